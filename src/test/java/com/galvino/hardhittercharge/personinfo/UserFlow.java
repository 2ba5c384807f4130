package com.galvino.hardhittercharge.personinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginSteps;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Steps the profile and invoice tests share: log in from the launcher, answer the gallery. */
public final class UserFlow {
    public static final String PHONE = "13711110011", PASSWORD = "k123456";

    private UserFlow() {
    }

    /** Launcher → splash → login → home, as on a phone that agreed before. */
    public static HomeAct login() {
        return LoginSteps.loginHome(PHONE, PASSWORD);
    }

    /** Answers the gallery the activity opened with a picture file made here. */
    public static File pickImage(Activity activity, int color) throws IOException {
        Intent gallery = sentForResult(activity, Intent.ACTION_PICK).intent;
        File file = new File(activity.getCacheDir(), "gallery_" + color + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    private static ShadowActivity.IntentForResult sentForResult(Activity caller, String what) {
        ShadowActivity.IntentForResult sent;
        do {
            sent = shadowOf(caller).getNextStartedActivityForResult();
        } while (!what.equals(sent.intent.getComponent() != null ? sent.intent.getComponent().getClassName() : sent.intent.getAction()));
        return sent;
    }

    /** Hands the result a finished activity set back to the activity that started it for a result. */
    public static void deliver(Activity caller, Activity finished) {
        ShadowActivity.IntentForResult sent = sentForResult(caller, finished.getClass().getName());
        shadowOf(caller).receiveResult(sent.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Taps the row of a list view that shows the text, as AdapterView delivers it. */
    public static void clickRow(AdapterView<?> list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + AppHarness.texts(list));
    }

    /** The first view of the class in the tree. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
