/*
 * Robolectric tests of the start-up screens against StandInServer, whose lastParams gives the
 * parameters of the latest request to a path. They cover a stored valid token going straight home
 * while the dictionary, operator and profile requests load, and a stored token or an auto-login
 * phone on the login screen. They also cover the agreement screen leading through the welcome
 * pager to login or, with a valid token, home. Each test sets device state through LoginSteps and
 * SharedPrefs before launching.
 */
package com.galvino.hardhittercharge.welcome;

import static com.galvino.hardhittercharge.login.LoginSteps.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    private final StandInServer server = AppHarness.server();

    @Test
    public void aValidStoredTokenLeadsHomeAfterTheDictionaryOperatorAndProfileLoad() {
        // Logging in first leaves a stored token. Clearing the cached profile and dictionary makes
        // the next launch fetch them again.
        LoginSteps.loginHome("13800138000", "a123456");
        Map<String, String> login = server.lastParams("/api/web-auth/auth/getTokenByMobile");
        String token = SharedPrefs.getInstance().getToken();
        UserSession.setPersonInfo(null);
        UserSession.setDicItems(null);

        launch(HomeAct.class);
        // The same map object means no new getTokenByMobile request was sent, so the stored token
        // was reused.
        assertSame(login, server.lastParams("/api/web-auth/auth/getTokenByMobile"));
        Map<String, String> dic = server.lastParams("/api/web-system/system/dic/dicitem/list");
        assertEquals("RECHARGE_SOURCE", dic.get("code"));
        assertEquals(token, dic.get("token"));
        assertEquals("10001", server.lastParams("/api/web-payv2/payv2/operator/info").get("operatorId"));
        assertEquals(token, server.lastParams("/api/web-payv2/payv2/user/information").get("token"));
        assertEquals("100001", UserSession.getPersonInfo().getData().getUserId());
        // The dictionary item is filled only after the response is handled, so the test polls for
        // it instead of asserting at once.
        AppHarness.waitFor("dictionary", () -> UserSession.getDicItem() != null);
    }

    @Test
    public void aRefusedSessionLeadsToTheLoginScreen() {
        SharedPrefs prefs = LoginSteps.device(true, false);
        prefs.setToken("not-a-token");
        // 3,600,000 ms is one hour and the login time is now, so by these values the token is
        // still within its lifetime and the app must try it on the profile request.
        prefs.setExpired(3_600_000L);
        prefs.setLoginTime(System.currentTimeMillis());
        launch(LoginAct.class);
        AppHarness.waitFor("profile asked with the stored token", () -> "not-a-token".equals(
                String.valueOf(server.lastParams("/api/web-payv2/payv2/user/information").get("token"))));

        // A fresh device with the auto-login flag and a phone sends that phone to getTokenByAuto
        // instead. Afterwards the stored phone is empty.
        prefs = LoginSteps.device(true, false);
        prefs.setIcl(true);
        prefs.setPhone("13600009999");
        launch(LoginAct.class);
        assertEquals("13600009999", server.lastParams("/api/web-auth/auth/getTokenByAuto").get("mobile"));
        assertEquals("", prefs.getPhone());
    }

    @Test
    public void agreeingOnTheFirstRunLeadsThroughTheWelcomePagesToLogin() {
        LoginSteps.device(false, true);
        HHDUserNoticeActivity notice = launch(HHDUserNoticeActivity.class);
        // Agreeing records the protocol acceptance and ends the first run before the welcome pager
        // opens.
        AppHarness.click(notice, "同意");
        WelcomeActivity welcome = AppHarness.await(WelcomeActivity.class);
        assertTrue(SharedPrefs.getInstance().isAgreeProtocol());
        assertFalse(SharedPrefs.getInstance().isFirst());

        View jump = welcome.findViewById(R.id.jump_img);
        ViewPager pages = welcome.findViewById(R.id.wel_viewpg);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(jump.getVisibility() != View.VISIBLE);
        // Moving to the last of the three pages (index 2) must reveal the jump image. Idling the
        // main looper for 100 ms runs the UI work that the page change posts.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, jump.getVisibility());
        // The jump image must be at least 40 dp on each side, which is 80 px at density 2.0.
        float finger = 40 * welcome.getResources().getDisplayMetrics().density;
        assertTrue(jump.getWidth() >= finger && jump.getHeight() >= finger);
        AppHarness.tap(jump);
        AppHarness.await(LoginAct.class);
    }

    @Test
    public void agreeingWithAValidStoredTokenContinuesHome() {
        LoginSteps.loginHome("13800138000", "a123456");
        String token = SharedPrefs.getInstance().getToken();
        // Only the agreement is cleared and the token stays valid. The notice screen therefore
        // shows first, and agreeing must then go home with a fresh profile load.
        SharedPrefs.getInstance().setAgreeProtocol(false);
        UserSession.setPersonInfo(null);

        HHDUserNoticeActivity notice = launch(HHDUserNoticeActivity.class);
        AppHarness.click(notice, "同意");
        AppHarness.await(HomeAct.class);
        assertEquals(token, server.lastParams("/api/web-payv2/payv2/user/information").get("token"));
        assertNotNull(UserSession.getPersonInfo());
    }
}
