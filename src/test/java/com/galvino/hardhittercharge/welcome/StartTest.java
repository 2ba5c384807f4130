/*
 * Drives a first launch under Robolectric: the launcher intent must resolve to SplishAct, and
 * starting it must lead to HHDUserNoticeActivity showing both the agree button and the
 * refuse-and-exit button.
 */
package com.galvino.hardhittercharge.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunLeadsFromTheLauncherToTheUserAgreement() {
        LoginSteps.device(false, true);
        Intent launch = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        assertEquals(SplishAct.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume on the splash screen, and await then yields the
        // notice screen that this leads to.
        Robolectric.buildActivity(SplishAct.class, launch).setup();

        HHDUserNoticeActivity notice = AppHarness.await(HHDUserNoticeActivity.class);
        assertTrue(AppHarness.texts(notice).contains("同意"));
        assertTrue(AppHarness.texts(notice).contains("不同意并退出"));
    }
}
