/*
 * Robolectric tests of the home screen after login. They cover switching the four tabs and the
 * station map/list toggle, pressing back twice to exit, and home getting the socket listener back
 * after another screen lets it go while a charge starts and stops. They also check that the
 * personal center's header entries and grid items each open the expected activity or hosted
 * fragment. All tests share the backend from AppHarness.server() and log in through LoginSteps,
 * resetting the static flags they rely on first. Screens the app starts are mostly checked from
 * the shadow application's started-intent queue rather than launched.
 */
package com.galvino.hardhittercharge.activity;

import static com.galvino.hardhittercharge.login.LoginSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.charge.ChargeFinishFragment;
import com.galvino.hardhittercharge.charge.ChargeHomeFragment;
import com.galvino.hardhittercharge.charge.ChargeOrderEdtAct;
import com.galvino.hardhittercharge.charge.ChargeOrderListFragment;
import com.galvino.hardhittercharge.charge.ChargeProgressAct;
import com.galvino.hardhittercharge.invoice.MineInvoiceAct;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.news.NewsFragment;
import com.galvino.hardhittercharge.personinfo.FavoriteStationFragment;
import com.galvino.hardhittercharge.personinfo.MineCenterFragment;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.personinfo.SuggestionFeedbackFragment;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.account.RechargeOrderFragment;
import com.galvino.hardhittercharge.personinfo.balance.UserBalanceActivity;
import com.galvino.hardhittercharge.personinfo.collection.HHDUserCollectionActivity;
import com.galvino.hardhittercharge.personinfo.coupon.HHDCouponActivity;
import com.galvino.hardhittercharge.personinfo.feedback.FeedbackActivity;
import com.galvino.hardhittercharge.personinfo.parkLockRecord.HHDParkRecordListActivity;
import com.galvino.hardhittercharge.personinfo.refund.RefundListActivity;
import com.galvino.hardhittercharge.personinfo.rewardPoint.RewardPointActivity;
import com.galvino.hardhittercharge.personinfo.setting.HCSettingActivity;
import com.galvino.hardhittercharge.personinfo.userinfo.HHDUserInfoActivity;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.socket.outbound.StartChargeRequest;
import com.galvino.hardhittercharge.socket.outbound.StopChargeRequest;
import com.galvino.hardhittercharge.station.StationListFragment;
import com.galvino.hardhittercharge.station.StationMapFragment;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * server() starts the backend only on its first call, so every test instance talks to the same
     * server.
     */
    private final StandInServer server = AppHarness.server();

    /**
     * Idling first commits the fragment transactions a click queued; the method returns the first
     * visible fragment, or null.
     */
    private static Fragment shown(HomeAct home) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theFourTabsAndTheStationListShowTheirPagesAndBackTwiceExits() {
        // ChargeSession.charging is static and outlives a test within the JVM, so it is cleared
        // before logging in.
        ChargeSession.charging = false;
        HomeAct home = LoginSteps.loginHome("13800138000", "a123456");
        // The map tab shows first; it is kept so assertSame can prove returning to "电站" reuses it
        // rather than recreating it.
        StationMapFragment map = (StationMapFragment) shown(home);
        AppHarness.click(home, "充电");
        assertTrue(shown(home) instanceof ChargeHomeFragment);
        AppHarness.click(home, "资讯");
        assertTrue(shown(home) instanceof NewsFragment);
        // News comes from the backend asynchronously, so waitFor polls until the item's text
        // appears.
        AppHarness.waitFor("news", () -> AppHarness.texts(home).contains("新站上线：人民广场充电站"));
        AppHarness.click(home, "我的");
        assertTrue(shown(home) instanceof MineCenterFragment);
        AppHarness.click(home, "电站");
        assertSame(map, shown(home));

        View list = home.findViewById(R.id.sta_left_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        AppHarness.tap(list);
        assertTrue(shown(home) instanceof StationListFragment);
        AppHarness.tap(home.findViewById(R.id.sta_left_map));
        assertSame(map, shown(home));

        // The first back only shows a toast and keeps home alive; a second back right after it
        // finishes home and kills the process, as ShadowProcess records.
        home.onBackPressed();
        assertEquals("再按一次退出应用", AppHarness.toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theSocketListenerComesBackToHomeWhenAnotherScreenLetsItGo() {
        ChargeSession.charging = false;
        // Cleared so the wait below sees this test's handshake, not a flag left by an earlier
        // test.
        SocketBaseActivity.handshakeSuccess = false;
        LoginSteps.login("13700137000", "c123456");
        // Home is driven through its controller so the test can step its lifecycle by hand.
        ActivityController<HomeAct> homeC = started(HomeAct.class).setup();
        HomeAct home = homeC.get();
        AppHarness.waitFor("handshake", () -> SocketBaseActivity.handshakeSuccess);
        JSONObject handshake = null;
        // The loop overwrites on every match, so the last socket message of type 96 is the one
        // checked.
        for (JSONObject m : server.socketMessages()) {
            if (m.getIntValue("type") == 96) {
                handshake = m;
            }
        }
        // Field "2" of that message must carry the session token; if none matched, handshake is
        // null and this line throws.
        assertEquals(UserSession.token, handshake.getJSONObject("fields").getString("2"));

        // The scan step's order screen binds the socket, then is left without charging.
        Bundle scanned = new Bundle();
        scanned.putString("charge_info", "3100030102");
        // The steps follow a real hand-off: home pauses, the order screen starts, and home stops.
        // After back, the order screen pauses, and home restarts and resumes before the order
        // screen stops and is destroyed. The order screen therefore lets go of the socket only
        // after home has resumed.
        homeC.pause();
        ChargeOrderEdtAct.start(home, scanned, 0);
        ActivityController<ChargeOrderEdtAct> order = started(ChargeOrderEdtAct.class).setup();
        homeC.stop();
        order.get().onBackPressed();
        order.pause();
        homeC.restart().start().resume();
        order.stop().destroy();

        // A charge runs on the account (the frames the order and progress screens send).
        home.sendMessage(false, new StartChargeRequest(1, UserSession.token, "31000301", 2, 1, 0, 0));
        View charging = home.findViewById(R.id.in_charging_con);
        AppHarness.waitFor("charging entry", () -> charging.getVisibility() == View.VISIBLE);
        AppHarness.tap(charging);
        Intent progress = started(ChargeProgressAct.class).getIntent();
        // The extras must carry the station "31000301" and gun 2 given in the start frame.
        assertEquals("31000301", progress.getStringExtra("CHARGE_STATION_ID"));
        assertEquals(2, progress.getIntExtra("CHARGE_GUN_ID", 0));
        home.sendMessage(false, new StopChargeRequest(1, UserSession.token, "31000301", 2, 1));
        Intent finish = started(CommonAct.class).getIntent();
        // Stopping must open CommonAct hosting ChargeFinishFragment with finish data, after which
        // the charging entry hides again.
        assertEquals(ChargeFinishFragment.class, finish.getSerializableExtra("ARG_SHOW_TYPE"));
        assertNotNull(finish.getSerializableExtra("charge_finish_data"));
        AppHarness.waitFor("charging entry gone", () -> charging.getVisibility() == View.GONE);
    }

    @Test
    public void thePersonalCenterShowsTheUserAndOpensEachEntry() {
        // With booked false, the appointment entry later only shows the "暂无预约" toast and starts
        // nothing.
        ChargeSession.booked = false;
        HomeAct home = LoginSteps.loginHome("13700137000", "c123456");
        AppHarness.click(home, "我的");
        View mine = shown(home).getView();
        // The profile arrives over HTTP, so the test waits for the user's name before checking the
        // id and the token sent with both profile requests.
        AppHarness.waitFor("profile", () -> AppHarness.texts(mine).contains("小刚"));
        assertTrue(AppHarness.texts(mine).contains("100003"));
        assertEquals(UserSession.token, server.lastParams("/api/web-payv2/payv2/user/information").get("token"));
        assertEquals(UserSession.token, server.lastParams("/api/web-payv2/payv2/user/getAccountStatus").get("token"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_center_reward_point_view).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_center_coupon_view).getVisibility());

        // Each pair gives a view id to tap and the screen it must open; fragment classes are
        // expected inside MineCommonAct, as assertOpened checks.
        Object[][] entries = {
                {R.id.user_head_img, HHDUserInfoActivity.class}, {R.id.my_act, MyAccountAty.class},
                {R.id.charge_hst_act, ChargeOrderListFragment.class}, {R.id.trans_hst_act, RechargeOrderFragment.class},
                {R.id.my_invoice_act, MineInvoiceAct.class}, {R.id.my_clt_act, FavoriteStationFragment.class},
                {R.id.server_ptc_act, BaseWebActivity.class}, {R.id.sug_fb_act, SuggestionFeedbackFragment.class},
                {R.id.user_info_id_setting_image, HCSettingActivity.class},
                {R.id.mine_center_reward_point_view, RewardPointActivity.class},
                {R.id.mine_center_coupon_view, HHDCouponActivity.class},
                {R.id.mine_center_balance_view, UserBalanceActivity.class}};
        // assertOpened takes the next started intent off the queue, so each tap is checked only
        // against the intent it caused.
        for (Object[] entry : entries) {
            AppHarness.tap(mine.findViewById((Integer) entry[0]));
            assertOpened(entry[1]);
        }
        // The expected screens by adapter position: 10 items, three of them opening
        // BaseWebActivity, and the adapter count must match.
        Class<?>[] grid = {ChargeOrderListFragment.class, RechargeOrderFragment.class, HHDParkRecordListActivity.class,
                HHDUserCollectionActivity.class, RefundListActivity.class, MineInvoiceAct.class, BaseWebActivity.class,
                BaseWebActivity.class, BaseWebActivity.class, FeedbackActivity.class};
        RecyclerView items = mine.findViewById(R.id.rv_items);
        assertEquals(grid.length, items.getAdapter().getItemCount());
        for (int i = 0; i < grid.length; i++) {
            // Scrolling and then idling lays out the holder; findViewHolderForAdapterPosition
            // returns null for a position that has not been laid out.
            items.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            AppHarness.tap(items.findViewHolderForAdapterPosition(i).itemView);
            Intent opened = assertOpened(grid[i]);
            // Position 6 is the first web entry; it is launched for real, and the URL its web view
            // loaded must serve a page containing the "process" heading.
            if (i == 6) {
                BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, opened).setup().get();
                String url = shadowOf(AppRoute.webView(web)).getLastLoadedUrl();
                assertTrue(url, AppHarness.page(url).contains("<h3>process</h3>"));
            }
        }

        // The home screen's own location request may still be queued when no location was known.
        shadowOf(AppHarness.app()).clearNextStartedActivities();
        // Because the earlier start queue was cleared, the null check below proves that this tap
        // itself started nothing.
        AppHarness.tap(mine.findViewById(R.id.my_apt_act));
        assertEquals("暂无预约", AppHarness.toast());
        assertNull(shadowOf(AppHarness.app()).getNextStartedActivity());
        AppHarness.tap(mine.findViewById(R.id.version_act));
        // The version check goes over the network, so the test polls until the backend records the
        // token on getLastVersion.
        AppHarness.waitFor("version asked", () -> UserSession.token.equals(
                server.lastParams("/api/web-payv2/payv2/app/getLastVersion").get("token")));
    }

    /** The screen an entry started: an activity, or a fragment in the personal center's host. */
    private static Intent assertOpened(Object screen) {
        // Fragment screens open as MineCommonAct with the fragment class in ARG_SHOW_TYPE_MINE,
        // and activities open by their own component; a tap that started nothing fails with the
        // screen named.
        Intent intent = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertNotNull("nothing opened for " + screen, intent);
        if (Fragment.class.isAssignableFrom((Class<?>) screen)) {
            assertEquals(MineCommonAct.class.getName(), intent.getComponent().getClassName());
            assertEquals(screen, intent.getSerializableExtra("ARG_SHOW_TYPE_MINE"));
        } else {
            assertEquals(((Class<?>) screen).getName(), intent.getComponent().getClassName());
        }
        // The intent is returned so a caller can launch the same screen, as the web entry check
        // does.
        return intent;
    }
}
