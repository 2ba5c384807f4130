package com.galvino.hardhittercharge.station;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.outbound.StartChargeRequest;
import com.galvino.hardhittercharge.socket.outbound.StopChargeRequest;

import org.robolectric.shadows.ShadowDialog;

import java.io.DataOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the station, points and collection job tests: a user of their own, logged in through the app. */
public final class HomeSteps {
    private HomeSteps() {
    }

    /** Tops the user's account up by 100 yuan, paid as the payment channel would report it. */
    public static void fund(String token) {
        AppHarness.server().markPaid(Wallet.order(token, 1, 10000));
    }

    /** Sends one message on the charging socket as the app does (106 start, 107 stop), waiting for an answer if one comes. */
    private static void chargeSocket(BaseMessage message, int type, boolean answered) {
        String[] address = System.getProperty("charge.standin").split(":");
        try (Socket socket = new Socket(address[0], Integer.parseInt(address[1]) + 1)) {
            MessageCodec.writeMessage(message, type, new DataOutputStream(socket.getOutputStream()));
            if (answered) {
                socket.getInputStream().read();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void startCharging(String token, String charger, int gun, int endType, int endCondition) {
        chargeSocket(new StartChargeRequest(1, token, charger, gun, 0, endType, endCondition), 106, true);
    }

    public static void stopCharging(String token, String charger, int gun) {
        chargeSocket(new StopChargeRequest(1, token, charger, gun, 0), 107, false);
    }

    /** From the launcher (agreement accepted before) through the login screen to the home screen's map tab. */
    public static HomeAct login(String phone) {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        return LoginSteps.loginHome(phone, Wallet.PASSWORD);
    }

    /**
     * Like AppHarness.waitFor, with the main looper's clock running as well, so that lists redraw after
     * their data change (a device draws frames all the time).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        AppHarness.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The root view of the showing dialog that holds a view with this id, or null. */
    public static View dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    public static View rowOf(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = rowOf(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return root instanceof RecyclerView ? ((ViewGroup) root).getChildAt(i) : found;
            }
        }
        return null;
    }

    /**
     * A user's reaction time: the app drops a second tap within 400 ms of wall-clock time (DebouncedClickListener),
     * and lists that load twice on opening (onCreateView and onResume) have both answers in by then.
     */
    public static void pauseBetweenTaps() {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A finger tap at a point of a view. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Posts a form to the stand-in and insists that it was taken. */
    public static JSONObject post(String path, String form) {
        JSONObject o = AppHarness.post(path, form);
        if (o.getIntValue("errorcode") != 0) {
            throw new IllegalStateException(path + ": " + o);
        }
        return o;
    }
}
