/*
 * Checks collecting and un-collecting of charging guns and stations on three screens, comparing
 * what the screens show with the per-user state the test server keeps. Each test makes a new user
 * and seeds a finished charge or some collections through HomeSteps requests before any screen
 * opens. It then logs in and drives the screens. collected() reads one JSON array from that user's
 * server state, so waits can poll until a tap has reached the server. lastParams checks the exact
 * parameters the app sent for a cancel or a removal.
 */
package com.galvino.hardhittercharge.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.collection.HHDUserCollectionActivity;
import com.galvino.hardhittercharge.station.HomeSteps;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CollectionJobsTest {
    /**
     * Path prefix shared by the station and gun collection endpoints used with post and
     * lastParams.
     */
    private static final String ST = "/api/web-station/station/";

    /**
     * Reads one named array from the user's server state, such as "collectedGuns"; it is handled
     * as a List, so equals against Arrays.asList compares the ids in order.
     */
    private static List<?> collected(String phone, String what) {
        return AppHarness.server().userState(phone).getJSONArray(what);
    }

    /** The personal centre tab of the home screen. */
    private static HomeAct mine(String phone) {
        HomeAct home = HomeSteps.login(phone);
        // The tab is clicked by its label, then the wait holds until my_clt_act exists, which the
        // personal centre contains.
        AppHarness.click(home, "我的");
        HomeSteps.waitFor("personal centre", () -> home.findViewById(R.id.my_clt_act) != null);
        return home;
    }

    @Test
    public void gunIsCollectedAndUnCollectedFromItsChargeOrder() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        // The account is funded and a charging session is started by request before any screen
        // opens; the wait passes once the server holds exactly one charge order.
        HomeSteps.fund(token);
        HomeSteps.startCharging(token, "31000301", 2, 1, 1);
        HomeSteps.waitFor("session finished", () -> AppHarness.server().userState(phone).getJSONArray("chargeOrders").size() == 1);
        HomeAct home = HomeSteps.login(phone);
        View badge = home.findViewById(R.id.cl_actions);
        // The tap on the badge waits until it shows 已完成, so it opens the finished order's detail.
        HomeSteps.waitFor("finished session on the badge", () -> AppHarness.texts(badge).contains("已完成"));
        AppHarness.tap(badge);
        HHDChargeOrderDetailInfoActivity order = AppHarness.await(HHDChargeOrderDetailInfoActivity.class);
        HomeSteps.waitFor("order", () -> AppHarness.texts(order).contains("31000301"));

        View star = order.findViewById(R.id.charge_order_detail_gun_collection);
        AppHarness.tap(star);
        // The server is polled until the star tap has stored exactly one collected gun with that
        // id.
        HomeSteps.waitFor("gun collected", () -> collected(phone, "collectedGuns").equals(Arrays.asList("3100030102")));
        // getCreatedFromResId tells which drawable resource the ImageView now shows; this is
        // polled too, since the icon may update after the server state does.
        HomeSteps.waitFor("collected icon", () -> shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId() == R.drawable.icon_gun_collectioned);
        AppHarness.tap(star);
        // A second tap on the same star un-collects; the cancel request must then carry that same
        // single gun id.
        HomeSteps.waitFor("gun un-collected", () -> collected(phone, "collectedGuns").isEmpty());
        assertEquals("3100030102", AppHarness.server().lastParams(ST + "cancleGunCollect").get("gunIds"));
    }

    @Test
    public void collectionsScreenDropsUnselectedGunsAndUnCollectsTheStation() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        // Three requests seed one collected station and two collected guns before login, so the
        // collections screen has data on first load.
        HomeSteps.post(ST + "stationCollect", "stationId=310001&token=" + token);
        HomeSteps.post(ST + "gunCollect", "gunId=3100010101&token=" + token);
        HomeSteps.post(ST + "gunCollect", "gunId=3100010202&token=" + token);
        HomeAct home = mine(phone);
        RecyclerView items = home.findViewById(R.id.rv_items);
        // getChildAt(3) is the fourth laid-out child of the grid, not adapter position 3; it
        // matches only while every earlier item is laid out.
        AppHarness.tap(items.getChildAt(3));
        HHDUserCollectionActivity screen = AppHarness.await(HHDUserCollectionActivity.class);
        HomeSteps.waitFor("collected station", () -> AppHarness.texts(screen).contains("人民广场充电站"));

        AppHarness.click(screen, "收藏详情");
        HomeSteps.waitFor("gun sheet", () -> HomeSteps.dialogWith(R.id.save_button) != null);
        View sheet = HomeSteps.dialogWith(R.id.save_button);
        HomeSteps.waitFor("gun rows", () -> AppHarness.texts(sheet).contains("02号枪"));
        // The exact list fixes the order: the header, then each charging system followed by its
        // gun, then the save button; any extra or reordered row fails it.
        assertEquals(Arrays.asList("收藏终端", "1号充电系统", "01号枪", "2号充电系统", "02号枪", "保存"), AppHarness.texts(sheet));
        // Only 01 is selected before saving, so the save keeps 3100010101 and sends a cancel for
        // 3100010202 alone.
        AppHarness.click(sheet, "01号枪");
        AppHarness.click(sheet, "保存");
        HomeSteps.waitFor("unselected gun dropped", () -> collected(phone, "collectedGuns").equals(Arrays.asList("3100010101")));
        assertEquals("3100010202", AppHarness.server().lastParams(ST + "cancleGunCollect").get("gunIds"));

        AppHarness.click(screen, "取消收藏");
        // The confirm text warns that the station's piles and guns are un-collected along with it,
        // which the checks after 确定 confirm by finding both arrays empty.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHarness.texts(confirm).contains("取消收藏后，您在该场站下所收藏的充电桩和充电枪信息将同步取消收藏，是否继续操作？"));
        AppHarness.click(confirm, "确定");
        HomeSteps.waitFor("station un-collected", () -> collected(phone, "collectedStations").isEmpty());
        assertTrue(collected(phone, "collectedGuns").isEmpty());
        // The row goes away only after the list reloads, so this is polled rather than asserted
        // once.
        HomeSteps.waitFor("list emptied", () -> !AppHarness.texts(screen).contains("人民广场充电站"));
    }

    @Test
    public void favouritesListRemovesAStation() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        // Favourites use another endpoint: operate=1 adds the station here, and removing it
        // through the screen must send operate=2.
        HomeSteps.post("/api/web-pay/pay/app/station/favorite", "stationId=310002&operate=1&token=" + token);
        HomeAct home = mine(phone);
        AppHarness.tap(home.findViewById(R.id.my_clt_act));
        MineCommonAct favourites = AppHarness.await(MineCommonAct.class);
        HomeSteps.waitFor("favourites", () -> AppHarness.texts(favourites).contains("南京东路充电站"));
        // The pause comes before the star tap; the star, sta_clc_it, is found in the row located
        // by the station name rather than by position.
        HomeSteps.pauseBetweenTaps();
        AppHarness.tap(HomeSteps.rowOf(favourites.getWindow().getDecorView(), "南京东路充电站").findViewById(R.id.sta_clc_it));
        HomeSteps.waitFor("removed", () -> "取消收藏成功".equals(AppHarness.toast()));
        assertEquals("2", AppHarness.server().lastParams("/api/web-pay/pay/app/station/favorite").get("operate"));
        assertTrue(collected(phone, "collectedStations").isEmpty());
        HomeSteps.waitFor("row gone", () -> !AppHarness.texts(favourites).contains("南京东路充电站"));
    }
}
