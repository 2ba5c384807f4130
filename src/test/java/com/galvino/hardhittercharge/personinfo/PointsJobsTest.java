/*
 * Checks the daily sign-in from the map screen. The first tap shows a dialog and a success toast
 * and adds 5 points to the user's server state. A second tap on the same screen is refused, and
 * the dialog's button leads to the points centre. The second test signs in, logs in again as the
 * same user and checks that the server's refusal leaves the points at 5.
 */
package com.galvino.hardhittercharge.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.personinfo.rewardPoint.RewardPointActivity;
import com.galvino.hardhittercharge.station.HomeSteps;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class PointsJobsTest {
    @Test
    public void dailySignInFromTheMapEarnsPointsOnceAndLeadsToThePointsCentre() {
        String phone = Wallet.newUser();
        HomeAct home = HomeSteps.login(phone);
        AppHarness.click(home, "签到");
        HomeSteps.waitFor("sign-in dialog", () -> HomeSteps.dialogWith(R.id.sign_point_text) != null);
        View dialog = HomeSteps.dialogWith(R.id.sign_point_text);
        assertTrue(AppHarness.texts(dialog).contains("+5 积分"));
        assertEquals("签到成功", AppHarness.toast());
        assertEquals(5, AppHarness.server().userState(phone).getIntValue("points"));

        HomeSteps.pauseBetweenTaps();
        AppHarness.click(home, "签到");
        // The second tap on the same screen is read straight away, with no wait, and its refusal
        // text differs from the one a fresh login gets in the next test.
        assertEquals("您已经签到过了,明天再来吧", AppHarness.toast());

        AppHarness.click(dialog, "去积分商城");
        RewardPointActivity centre = AppHarness.await(RewardPointActivity.class);
        HomeSteps.waitFor("points centre", () -> AppHarness.texts(centre).contains("签到送积分"));
        List<String> shown = AppHarness.texts(centre);
        // Passing shown.toString() as the message prints every text on the screen when an item is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("5", "已连续签到1天", "+5", "完善个人信息", "+10积分", "完善车辆信息", "+20积分")));
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedByTheServer() {
        String phone = Wallet.newUser();
        AppHarness.click(HomeSteps.login(phone), "签到");
        HomeSteps.waitFor("signed in", () -> "签到成功".equals(AppHarness.toast()));
        // Clearing the recorded toasts means the next wait can only pass on a toast raised by the
        // second sign-in, not by the first.
        ShadowToast.reset();
        AppHarness.click(HomeSteps.login(phone), "签到");
        HomeSteps.waitFor("refused", () -> "今日已签到".equals(AppHarness.toast()));
        assertEquals(5, AppHarness.server().userState(phone).getIntValue("points"));
    }
}
