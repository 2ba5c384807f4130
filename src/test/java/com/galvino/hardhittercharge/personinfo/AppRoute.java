/*
 * Drives the app through its real screens the way a user would, for tests of the personal center.
 * home() clears stored preferences and launches the splash screen from the launcher intent. It
 * then keeps acting on whichever screen AppHarness.next() reports, passing the notice, the welcome
 * pager and the login form until the home screen appears. The other helpers start from the home
 * screen: they open the personal-center tab, reach rows in recycler views, drain recorded start
 * requests, find the latest dialog or web view, and feed a generated photo into a gallery pick.
 */
package com.galvino.hardhittercharge.personinfo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.personinfo.setting.HCSettingActivity;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.welcome.HHDUserNoticeActivity;
import com.galvino.hardhittercharge.welcome.SplishAct;
import com.galvino.hardhittercharge.welcome.WelcomeActivity;
import com.qdjyjt.charge.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The way from the launcher to the screens of the personal center, as a user goes it. */
public final class AppRoute {

    private AppRoute() {
    }

    /** Launches the app with no saved login, passes the first-run screens and logs in. */
    public static HomeAct home(String phone, String password) {
        // Both calls run for their effect before the app launches; their return values are not
        // used here.
        AppHarness.server();
        AppHarness.serveSocket();
        // With the preferences cleared there is no saved login, so the launch goes through the
        // notice, welcome and login screens that the loop below handles.
        SharedPrefs.getInstance().clear();
        Intent launch = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        Robolectric.buildActivity(SplishAct.class, launch).setup();
        Activity[] now = new Activity[1];
        // Each poll looks at the current screen and does one step on it; the wait ends only when a
        // HomeAct is current, so a screen not listed here is simply polled again.
        AppHarness.waitFor("the home screen", () -> {
            now[0] = AppHarness.next();
            if (now[0] instanceof HHDUserNoticeActivity) {
                AppHarness.click(now[0], "同意");
            } else if (now[0] instanceof WelcomeActivity) {
                ((ViewPager) now[0].findViewById(R.id.wel_viewpg)).setCurrentItem(2);
                // The jump image is tapped only after the pager has been moved to index 2, its
                // third page.
                AppHarness.tap(now[0].findViewById(R.id.jump_img));
            } else if (now[0] instanceof LoginAct) {
                AppHarness.type(now[0], R.id.login_user_name, phone);
                AppHarness.type(now[0], R.id.login_psw, password);
                AppHarness.tap(now[0].findViewById(R.id.bnLogin));
            }
            return now[0] instanceof HomeAct;
        });
        // The cast holds because the wait returned only once now[0] was a HomeAct.
        return (HomeAct) now[0];
    }

    /** The personal-center tab of the home screen. */
    public static View mineTab(HomeAct home) {
        // The tab is tapped first, so home_fragment_content then holds the personal-center content
        // rather than whatever tab was open before.
        AppHarness.tap(home.findViewById(R.id.nav_mine_rbtn));
        return home.findViewById(R.id.home_fragment_content);
    }

    public static HCSettingActivity settings(HomeAct home) {
        AppHarness.tap(mineTab(home).findViewById(R.id.user_info_id_setting_image));
        // await is expected to hand back the settings screen that the tap on the settings image
        // asked to start.
        return AppHarness.await(HCSettingActivity.class);
    }

    /** Taps one of the personal center's grid items (their labels are empty). */
    public static void gridItem(HomeAct home, int position) {
        RecyclerView items = mineTab(home).findViewById(R.id.rv_items);
        AppHarness.tap(row(items, position));
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Two waits are needed: first until the adapter holds more than position items (position 3
        // needs at least 4), then, after scrolling, until the holder is laid out, because
        // findViewHolderForAdapterPosition gives null for rows not on screen.
        AppHarness.waitFor("rows", () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        AppHarness.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the app has asked to start the activity since the last look (the asks are used up). */
    public static boolean started(Class<? extends Activity> cls) {
        boolean found = false;
        // Drains the queue of start requests, since each getNextStartedActivity call removes one,
        // so a later call to started() sees only newer requests; intents without a component never
        // match.
        for (Intent next; (next = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    public static View dialogView() {
        // Reads the decor view of the latest dialog that ShadowDialog recorded; with no dialog
        // shown yet this fails with a NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static WebView webView(Activity activity) {
        ViewGroup page = activity.findViewById(R.id.activity_base_web);
        // Only direct children of activity_base_web are searched; the first WebView among them is
        // returned, and null when there is none.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof WebView) {
                return (WebView) page.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        AppHarness.click(dialogView(), text);
    }

    /** Taps the view that opens the gallery, allows storage and picks a fresh photo there. */
    public static void pickPhoto(Activity activity, View opener) {
        // The storage permission is granted before the tap, so the permission check is already
        // passed when the opener runs.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHarness.tap(opener);
        // The tap is expected to have started an activity for result; pick keeps that request so
        // the result goes back under the same request code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The nanoTime suffix gives each call its own file name in the activity's cache directory.
        File photo = new File(activity.getCacheDir(), "gallery_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 48 bitmap compressed as JPEG at quality 90 yields a small but real image
            // file for the app to read.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Delivers RESULT_OK with the file's URI as data, as if the gallery had returned that
        // photo; idling the main looper then runs the work the result posted before this method
        // returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
