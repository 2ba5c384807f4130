/*
 * A single Robolectric test that starts the local backend and the bound socket service, then
 * launches the manifest's launcher activity. It keeps idling the main looper and starting whatever
 * activity the app asks for next, until 8 seconds pass with no new screen. For each screen reached
 * it prints the visible texts and, if the window has been laid out, writes a PNG to target/screens
 * numbered in order of appearance.
 */
package com.galvino.hardhittercharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program under Robolectric, its host here: the stand-in backend, then BaseApplication
 * and the manifest's launcher activity, following the screens the app opens by itself. Each screen's
 * visible texts are printed and a PNG of it is written to target/screens/. Run it with the start
 * command in README.md; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {
    /**
     * Counts the screens shown and gives each PNG its two-digit prefix, for example 03-HomeAct.png
     * for the third.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // server() sets the backend address property, so it has to run before any activity is
        // built.
        AppHarness.server();
        System.out.println("stand-in backend on " + System.getProperty("charge.standin"));
        // The binding is registered before launch, so activities that bind SocketService receive
        // this instance.
        AppHarness.serveSocket();
        Intent launch = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        show(activity);
        // Each new screen pushes the deadline 8 s further, so a chain of screens the app opens on
        // its own is followed until it settles.
        long quietUntil = System.nanoTime() + 8_000_000_000L;
        while (System.nanoTime() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity next = AppHarness.next();
            if (next != null) {
                activity = next;
                show(activity);
                quietUntil = System.nanoTime() + 8_000_000_000L;
            }
            Thread.sleep(50);
        }
        System.out.println("The app waits on " + activity.getClass().getSimpleName() + " for the user.");
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        screen++;
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        for (String text : AppHarness.texts(activity)) {
            System.out.println("   " + text);
        }
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so such a screen gets no picture.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + png.getPath() + ")");
        }
    }
}
