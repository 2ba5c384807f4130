package com.galvino.hardhittercharge.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.welcome.SplishAct;
import com.qdjyjt.charge.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the start, login and home tests share: stored state on the device, the launcher, typing, toasts. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** The device's stored state: agreement, first run, and no session or credentials. */
    public static SharedPrefs device(boolean agreed, boolean firstRun) {
        AppHarness.server();
        SharedPrefs prefs = SharedPrefs.getInstance();
        prefs.clear();
        prefs.setIcl(false);
        prefs.setAgreeProtocol(agreed);
        prefs.setFirst(firstRun);
        return prefs;
    }

    /** Starts the app from its launcher and waits for the screen it leads to. */
    public static <T extends Activity> T launch(Class<T> expected) {
        shadowOf(AppHarness.app()).clearNextStartedActivities();
        Intent launch = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        Robolectric.buildActivity(SplishAct.class, launch).setup();
        return AppHarness.await(expected);
    }

    /** Waits for the app to start the activity and hands back its (unstarted) controller. */
    public static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent[] found = new Intent[1];
        AppHarness.waitFor(cls.getSimpleName(), () -> {
            Intent intent = shadowOf(AppHarness.app()).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !cls.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(AppHarness.app()).getNextStartedActivity();
            }
            return (found[0] = intent) != null;
        });
        return Robolectric.buildActivity(cls, found[0]);
    }

    /** From a fresh start through the password login, the socket service served; the app then starts home. */
    public static void login(String phone, String password) {
        device(true, false);
        LoginAct login = launch(LoginAct.class);
        AppHarness.type(login, R.id.login_user_name, phone);
        AppHarness.type(login, R.id.login_psw, password);
        AppHarness.serveSocket();
        AppHarness.click(login, "登录");
    }

    public static HomeAct loginHome(String phone, String password) {
        login(phone, password);
        return AppHarness.await(HomeAct.class);
    }
}
