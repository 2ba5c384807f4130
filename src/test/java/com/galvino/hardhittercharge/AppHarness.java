package com.galvino.hardhittercharge;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.net.ServerAddress;
import com.galvino.hardhittercharge.socket.SocketService;
import com.qdjyjt.charge.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as Android would under Robolectric: the stand-in backend from stubs/server on this
 * machine, started activities launched in turn, the socket service bound, the main looper run
 * while answers come in from the network.
 */
public final class AppHarness {
    private static StandInServer server;
    private static SocketService socketService;

    private AppHarness() {
    }

    /** The stand-in backend, started once, with the app's setting pointed at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            for (int attempt = 0; server == null; attempt++) {
                int port = freePort();
                try {
                    server = StandInServer.start(port);
                    System.setProperty(ServerAddress.PROPERTY, "127.0.0.1:" + port);
                } catch (IOException e) {
                    if (attempt > 20) throw new IllegalStateException(e);
                }
            }
        }
        return server;
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Binds SocketService for the activities that ask for it, as the system does for a local service. */
    public static SocketService serveSocket() {
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), SocketService.class), service.onBind(new Intent()));
        return socketService = service;
    }

    /** The end of the app's process ends its socket service: no later test hears from it. */
    static void endSocket() {
        if (socketService != null) {
            ((SocketService.LocalBinder) socketService.onBind(new Intent())).attachListener(null);
            socketService.setCallback(null);
            socketService.disconnect();
            socketService = null;
        }
    }

    /** Runs the main looper until the condition holds, while the network answers on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The activity the app asked to start last, started as the system would, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start the given activity and starts it. */
    public static <T extends Activity> T await(Class<T> cls) {
        Activity[] started = new Activity[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent intent = shadowOf(app()).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && !intent.getComponent().getClassName().equals(cls.getName())) {
                shadowOf(app()).getNextStartedActivity();
                return false;
            }
            return intent != null && (started[0] = next()) != null;
        });
        return cls.cast(started[0]);
    }

    /** The texts of the visible text views of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast (the app shows them in its own base_lay_toast view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvToast)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Posts a form to the stand-in's HTTP API directly (a test's own set-up) and reads its JSON answer. */
    public static JSONObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty(ServerAddress.PROPERTY) + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return JSON.parseObject(bytes.toString(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page as a web view gets it: its body, which must come with 200. */
    public static String page(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertTrue(url + " answers " + c.getResponseCode(), c.getResponseCode() == 200);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the visible view that shows the text (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no visible view shows \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /**
     * Taps a view as a finger would: after a frame is drawn and the view is scrolled into sight, it
     * is shown, has a size and lies within the screen.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " lies outside the screen", view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The visible view that shows the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
