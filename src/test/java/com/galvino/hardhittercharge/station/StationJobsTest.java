/*
 * Tests the home map, its station card, the station list sheet, the station detail, route
 * navigation, favourites and the charging badge. Each test logs in a user of its own through
 * HomeSteps, acts as a finger would, and checks both the screens and what the harness server
 * recorded. The class runs on a 1800dp-tall screen so every list row is laid out as a RecyclerView
 * child and can be read. The two card tests use a 720dp height to check the card fits above the
 * tabs. The charging tests open sessions over the charging socket before logging in, and stop them
 * in finally blocks so the charger is free for other tests.
 */
package com.galvino.hardhittercharge.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.charge.ChargeProgressAct;
import com.galvino.hardhittercharge.charge.ChargingStatusManager;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.ui.mainpage.HHDStationInfoView;
import com.galvino.hardhittercharge.util.LocationManager;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class StationJobsTest {
    /**
     * Common prefix of the station request paths whose parameters the tests read from the server.
     */
    private static final String ST = "/api/web-station/station/";

    /** Home's map tab with the stand-in's stations drawn. */
    private HomeAct map() {
        // Home is ready only once the map's station query was sent and a location is known; the
        // extra second of main-looper time lets the markers be drawn.
        HomeAct home = HomeSteps.login(Wallet.newUser());
        HomeSteps.waitFor("stations on the map", () -> AppHarness.server().lastParams(ST + "findUnionStationsForMap") != null
                && LocationManager.getInstance().location != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /** Taps the marker of a station given by its map (GCJ-02) coordinates, as a finger would. */
    private void tapStation(HomeAct home, double lat, double lng) {
        MapView mapView = home.findViewById(R.id.station_map);
        // Markers sit at BD-09 positions, so the GCJ-02 coordinates are converted before
        // projecting to a screen point; the tap lands 5 pixels above that point.
        double[] bd = LocationManager.gcj02ToBd09(lat, lng);
        Point p = mapView.getMap().getProjection().toScreenLocation(new LatLng(bd[0], bd[1]));
        HomeSteps.tap(mapView, p.x, p.y - 5);
    }

    /** The gun count that a 快 / 慢 label stands beside. */
    private static String countBeside(View root, String label) {
        // The count is the label's next sibling in the same parent, e.g. "0/2" beside the fast
        // label.
        View shown = AppHarness.find(root, label);
        ViewGroup pair = (ViewGroup) shown.getParent();
        return ((TextView) pair.getChildAt(pair.indexOfChild(shown) + 1)).getText().toString();
    }

    /**
     * Uses a phone-sized screen so the card's place above the tab bar is tested under real
     * constraints.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void mapMarkerOpensTheStationCardAndTheCardOpensTheDetail() {
        HomeAct home = map();
        Map<String, String> sent = AppHarness.server().lastParams(ST + "findUnionStationsForMap");
        assertEquals("10001", sent.get("operatorId"));
        // These coordinates are the station whose detail is then requested as 310002.
        tapStation(home, 31.238935, 121.484586);
        HomeSteps.waitFor("station card", () -> AppHarness.texts(home).contains("南京东路充电站"));
        assertEquals("310002", AppHarness.server().lastParams(ST + "findStationDetailForMap").get("stationId"));
        List<String> texts = AppHarness.texts(home);
        assertTrue(texts.toString(), texts.contains("上海市黄浦区南京东路300号") && texts.contains("商场") && texts.contains("卫生间"));

        View card = home.findViewById(R.id.sta_name_sd);
        // Climbs from the station name up to the enclosing card view, which both the layout checks
        // and the taps work on.
        while (!(card instanceof HHDStationInfoView)) {
            card = (View) card.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect(), tabs = new Rect();
        assertTrue(card.getGlobalVisibleRect(shown));
        home.findViewById(R.id.nav_tab_rg).getGlobalVisibleRect(tabs);
        // Card fully visible (visible height equals its height) and not covered by the tab bar.
        assertEquals(card.getHeight(), shown.height());
        assertTrue(shown.bottom <= tabs.top);
        assertEquals("0/2", countBeside(card, "快 "));
        assertEquals("0/0", countBeside(card, "慢 "));
        AppHarness.tap(card.findViewById(R.id.ll_navigation));
        Intent navigation = AppHarness.await(MineCommonAct.class).getIntent();
        // Navigation opens MineCommonAct with the fragment class as an extra and the station
        // address as the target.
        assertEquals(NavigationFragment.class, navigation.getSerializableExtra("ARG_SHOW_TYPE_MINE"));
        assertEquals("上海市黄浦区南京东路300号", navigation.getStringExtra("TARGET_ADDRESS"));

        // A tap on the card away from its buttons opens the station detail.
        HomeSteps.tap(card, 10, 10);
        HHDStationDetailActivity detail = AppHarness.await(HHDStationDetailActivity.class);
        assertEquals("310002", detail.getIntent().getStringExtra("STATION_DETAIL_ACTIVITY"));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void stationCardShowsItsDistanceOnAPhoneSetToGerman() {
        Locale before = Locale.getDefault();
        // German formatting uses a comma as the decimal separator; the distance must still be a
        // number followed by a metre or kilometre unit. The default locale is restored in finally,
        // as it is JVM-wide.
        Locale.setDefault(Locale.GERMANY);
        try {
            HomeAct home = map();
            tapStation(home, 31.238935, 121.484586);
            HomeSteps.waitFor("station card", () -> AppHarness.texts(home).contains("南京东路充电站"));
            String distance = ((TextView) home.findViewById(R.id.sta_dis_tv)).getText().toString();
            assertTrue(distance, distance.matches("[0-9.,]+(米|千米)"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theVersionOfferAndTheLocationRefusalOnStartEachCloseWithTheirOwnButton() {
        // Clearing the known location makes the home screen ask for location permission, as on a
        // first start.
        LocationManager.getInstance().location = null; // a fresh start: no location known yet
        HomeAct home = LoginSteps.loginHome(Wallet.newUser(), Wallet.PASSWORD);
        HomeSteps.waitFor("the version offer", () -> ShadowDialog.getLatestDialog() != null
                && AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本1.1.0"));
        Dialog offer = ShadowDialog.getLatestDialog();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(ask.requestedPermissions));
        // Denies the request through the activity's own callback, which opens a refusal dialog
        // above the version offer.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(refusal.getWindow().getDecorView()).contains("权限获取失败"));

        AppHarness.click(refusal.getWindow().getDecorView(), "取消");
        assertFalse(refusal.isShowing());
        AppHarness.click(offer.getWindow().getDecorView(), "以后再说");
        assertFalse("以后再说 left the version offer open", offer.isShowing());
        // Once both are closed, no dialog with an alert title may remain showing.
        assertNull(HomeSteps.dialogWith(R.id.alert_title));
    }

    /** One value per shown row of the station list sheet, read from the row's view with this id. */
    private List<String> rows(View sheet, int id) {
        // Reads only the rows the RecyclerView has laid out; the tall test screen makes that all
        // of them.
        RecyclerView list = sheet.findViewById(R.id.rv_station_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static void assertSorted(List<String> values, boolean descending) {
        for (int i = 1; i < values.size(); i++) {
            // Values such as "1.2km" lose the suffix before parsing; descending needs each value
            // at least the next, ascending at most.
            double a = Double.parseDouble(values.get(i - 1).replace("km", "")), b = Double.parseDouble(values.get(i).replace("km", ""));
            assertTrue(values.toString(), descending ? a >= b : a <= b);
        }
    }

    @Test
    public void listSheetSortsByPriceDistanceAndIdleGunsAndSearchesByName() {
        HomeAct home = map();
        AppHarness.click(home, "列表");
        HomeSteps.waitFor("station list", () -> HomeSteps.dialogWith(R.id.rv_station_list) != null);
        // The list sheet first loads with an empty keyword.
        assertEquals("", AppHarness.server().lastParams(ST + "findUnionStations").get("keyword"));
        View sheet = HomeSteps.dialogWith(R.id.rv_station_list);
        assertEquals(4, rows(sheet, R.id.sta_name_sd).size());

        AppHarness.click(sheet, "空闲");
        // The first tap on the idle sort gives this order; the second reverses it, moving 人民广场充电站
        // from first to last.
        assertEquals(Arrays.asList("人民广场充电站", "淮海中路充电站", "南京东路充电站", "西藏中路充电站"), rows(sheet, R.id.sta_name_sd));
        AppHarness.click(sheet, "空闲");
        assertEquals("人民广场充电站", rows(sheet, R.id.sta_name_sd).get(3));
        AppHarness.click(sheet, "价格");
        // Price sorts descending on the first tap and ascending on the second; the first distance
        // tap sorts descending.
        assertSorted(rows(sheet, R.id.tv_price), true);
        AppHarness.click(sheet, "价格");
        assertSorted(rows(sheet, R.id.tv_price), false);
        AppHarness.click(sheet, "距离");
        assertSorted(rows(sheet, R.id.sta_dis_tv), true);

        EditText search = sheet.findViewById(R.id.et_search);
        search.setText("南京");
        // Filtering is awaited, as the rows change only after the new text is handled.
        HomeSteps.waitFor("one match", () -> rows(sheet, R.id.sta_name_sd).equals(Arrays.asList("南京东路充电站")));
        search.setText("虹桥");
        HomeSteps.waitFor("no match", () -> rows(sheet, R.id.sta_name_sd).isEmpty());
        assertTrue(AppHarness.texts(sheet).contains("暂无充电站"));
        search.setText("");
        HomeSteps.waitFor("all again", () -> rows(sheet, R.id.sta_name_sd).size() == 4);

        // rowOf returns the whole row, so the count is read from this station's own row.
        assertEquals("0/2", countBeside(HomeSteps.rowOf(sheet, "淮海中路充电站"), "慢 "));
        AppHarness.click(sheet, "淮海中路充电站");
        assertEquals("310003", AppHarness.await(HHDStationDetailActivity.class).getIntent().getStringExtra("STATION_DETAIL_ACTIVITY"));
    }

    /** The station detail, opened from the map's list sheet. */
    private HHDStationDetailActivity detail(String phone, String station) {
        HomeAct home = HomeSteps.login(phone);
        // Only the location is awaited before opening the list here.
        HomeSteps.waitFor("map", () -> LocationManager.getInstance().location != null);
        AppHarness.click(home, "列表");
        HomeSteps.waitFor("station list", () -> HomeSteps.dialogWith(R.id.rv_station_list) != null);
        AppHarness.click(HomeSteps.dialogWith(R.id.rv_station_list), station);
        HHDStationDetailActivity detail = AppHarness.await(HHDStationDetailActivity.class);
        HomeSteps.waitFor("detail", () -> AppHarness.texts(detail).contains(station));
        return detail;
    }

    /** The collect / un-collect action of the detail's title bar. */
    private static ImageView collectAction(View view) {
        // The first ImageView with a click listener, searched depth first through the title bar,
        // is the collect action.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = collectAction(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looked up again after each tap, since the title bar may rebuild its views.
     */
    private static ImageView collectAction(HHDStationDetailActivity detail) {
        return collectAction(detail.getTitleBar());
    }

    @Test
    public void detailShowsTariffsFacilitiesAndGunsAndCollects() {
        String phone = Wallet.newUser();
        HHDStationDetailActivity detail = detail(phone, "人民广场充电站");
        List<String> shown = AppHarness.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("上海市黄浦区人民大道120号地下停车场", "免费停车", "24小时营业", "休息室",
                "元/度", "5元/小时", "021-63000001", "00:00 - 24:00", "地下二层B区充电")));
        // Both guns are counted "0/2" here, so the text appears twice.
        assertEquals(2, Collections.frequency(shown, "0/2"));
        String price = ((TextView) detail.findViewById(R.id.tv_price)).getText().toString();

        AppHarness.click(detail, "价格详情");
        List<String> rates = AppHarness.texts(HomeSteps.dialogWith(R.id.electricity_rate_fee_list_view));
        // From the 谷 entry on, each period is a label, a time range and three numbers, where the
        // first equals the sum of the other two, e.g. 0.950000 = 0.350000 + 0.600000.
        assertEquals(Arrays.asList("谷", "00:00~08:00", "0.950000", "0.350000", "0.600000", "平", "08:00~10:00", "1.500000", "0.700000", "0.800000",
                "峰", "10:00~15:00", "1.850000", "1.050000", "0.800000", "平", "15:00~18:00", "1.500000", "0.700000", "0.800000",
                "尖", "18:00~21:00", "2.050000", "1.250000", "0.800000", "平", "21:00~24:00", "1.500000", "0.700000", "0.800000"),
                rates.subList(rates.indexOf("谷"), rates.size()));
        // BigDecimal comparison ignores scale, so a card price of "1.5" still matches "1.500000"
        // in the table.
        assertTrue(price, rates.stream().anyMatch(r -> r.contains(".") && new BigDecimal(r).compareTo(new BigDecimal(price)) == 0));

        ImageView collect = collectAction(detail);
        assertEquals(R.drawable.icon_station_uncollectioned, shadowOf(collect.getDrawable()).getCreatedFromResId());
        AppHarness.tap(collect);
        // The server must list 310001 among the collected stations before the icon check, so the
        // toggle is tied to the request and not only to the view.
        HomeSteps.waitFor("collected", () -> AppHarness.server().userState(phone).getJSONArray("collectedStations").contains("310001"));
        HomeSteps.waitFor("collected icon", () -> shadowOf(collectAction(detail).getDrawable()).getCreatedFromResId() == R.drawable.icon_station_collectioned);
        AppHarness.tap(collectAction(detail));
        HomeSteps.waitFor("un-collected", () -> AppHarness.server().userState(phone).getJSONArray("collectedStations").isEmpty());
        HomeSteps.waitFor("icon back", () -> shadowOf(collectAction(detail).getDrawable()).getCreatedFromResId() == R.drawable.icon_station_uncollectioned);
    }

    @Test
    public void detailOfAStationWithoutHoursOrParkingFeeShowsDashesAndFree() {
        HHDStationDetailActivity detail = detail(Wallet.newUser(), "淮海中路充电站");
        List<String> shown = AppHarness.texts(detail);
        assertTrue(shown.toString(), shown.contains("---") && shown.contains("免费"));
        // This station has two slow guns and no fast ones, the reverse of 南京东路充电站.
        assertEquals("0/2", countBeside(detail.getWindow().getDecorView(), "慢 "));
        assertEquals("0/0", countBeside(detail.getWindow().getDecorView(), "快 "));
    }

    @Test
    public void navigationDrawsTheRouteAndHandsItToAnInstalledMapApp() {
        HHDStationDetailActivity detail = detail(Wallet.newUser(), "南京东路充电站");
        AppHarness.tap(detail.findViewById(R.id.activity_station_detail_navgation_button));
        MineCommonAct nav = AppHarness.await(MineCommonAct.class);
        NavigationFragment fragment = (NavigationFragment) nav.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NavigationFragment).findFirst().get();
        // The route is computed asynchronously, so the test waits for its overlay before reading
        // routeLine.
        HomeSteps.waitFor("route", () -> fragment.routeOverlay != null);
        LatLng user = LocationManager.getInstance().location;
        double[] station = LocationManager.gcj02ToBd09(31.238935, 121.484586);
        assertEquals(user, fragment.routeLine.getStarting().getLocation());
        // Terminal latitude must match the converted station within 1e-9; the distance must be
        // within 5 of calculateDistance between the two points.
        assertEquals(station[0], fragment.routeLine.getTerminal().getLocation().latitude, 1e-9);
        assertEquals(LocationManager.calculateDistance(user, new LatLng(station[0], station[1])), fragment.routeLine.getDistance(), 5);
        assertTrue(fragment.routeOverlay.getOverlayOptions().stream().anyMatch(o -> o instanceof PolylineOptions));

        AppHarness.click(nav, "开始导航");
        // With no map app installed, starting navigation offers only a store download.
        View noApp = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHarness.texts(noApp).contains("未安装百度、腾讯或高德地图，去应用商店下载"));
        AppHarness.click(noApp, "取消");

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing a package with Baidu Map's name makes it appear as a choice in the next
        // dialog.
        shadowOf(AppHarness.app().getPackageManager()).installPackage(baidu);
        AppHarness.click(nav, "开始导航");
        AppHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百 度 地 图");
        Intent handOff = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", handOff.getPackage());
        // The handed-off URI carries the BD-09 station point and the address as the destination,
        // in driving mode.
        assertEquals("baidumap://map/direction?origin=latlng:31.2304,121.4737|name:当前位置&destination=latlng:" + station[0] + ","
                + station[1] + "|name:上海市黄浦区南京东路300号&mode=driving", handOff.getData().toString());
    }

    /** The favourite icon of a station's row on the station list tab, after the list has redrawn. */
    private static ImageView favouriteIcon(HomeAct home, String station) {
        // Gives the list 100 ms to redraw after a toggle before its row is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return HomeSteps.rowOf(home.getWindow().getDecorView(), station).findViewById(R.id.clc_it_img);
    }

    @Test
    public void stationListTabTogglesAFavourite() {
        String phone = Wallet.newUser();
        HomeAct home = HomeSteps.login(phone);
        AppHarness.tap(home.findViewById(R.id.sta_left_list));
        HomeSteps.waitFor("station list tab", () -> AppHarness.texts(home).contains("西藏中路充电站"));
        assertEquals(R.drawable.uncollect, shadowOf(favouriteIcon(home, "南京东路充电站").getDrawable()).getCreatedFromResId());
        // The app drops a second tap within 400 ms, and this list loads twice on opening, so a
        // pause is needed first.
        HomeSteps.pauseBetweenTaps();
        // Taps the icon's parent, the view that takes the click.
        AppHarness.tap(((View) favouriteIcon(home, "南京东路充电站").getParent()));
        HomeSteps.waitFor("favourite", () -> "操作成功".equals(AppHarness.toast()));
        // Adding sends operate "1"; removing below sends "2".
        assertEquals("1", AppHarness.server().lastParams("/api/web-pay/pay/app/station/favorite").get("operate"));
        assertEquals(Arrays.asList("310002"), AppHarness.server().userState(phone).getJSONArray("collectedStations"));
        assertEquals(R.drawable.collect, shadowOf(favouriteIcon(home, "南京东路充电站").getDrawable()).getCreatedFromResId());

        // Clears the earlier success toast so the next wait can only pass on the removal's own
        // toast.
        ShadowToast.reset();
        AppHarness.tap(((View) favouriteIcon(home, "南京东路充电站").getParent()));
        HomeSteps.waitFor("favourite off", () -> "操作成功".equals(AppHarness.toast()));
        assertEquals("2", AppHarness.server().lastParams("/api/web-pay/pay/app/station/favorite").get("operate"));
        assertTrue(AppHarness.server().userState(phone).getJSONArray("collectedStations").isEmpty());
        assertEquals(R.drawable.uncollect, shadowOf(favouriteIcon(home, "南京东路充电站").getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chargingBadgeShowsTheRunningSessionAndOpensItsProgress() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        HomeSteps.fund(token);
        // Starts gun 1 and funds the account first; the session is open before login so home finds
        // it on start, and finally stops it.
        HomeSteps.startCharging(token, "31000301", 1, 0, 0);
        try {
            HomeAct home = HomeSteps.login(phone);
            View badge = home.findViewById(R.id.cl_actions);
            HomeSteps.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
            List<String> shown = AppHarness.texts(badge);
            assertEquals("充电中", shown.get(1));
            // The badge shows a percentage of at least 30, then the state text.
            assertTrue(shown.toString(), shown.get(0).matches("\\d+%") && Integer.parseInt(shown.get(0).replace("%", "")) >= 30);
            // The manager keys the gun as "01" together with the charger number.
            assertTrue(ChargingStatusManager.getInstance().hasActiveGun("01", "31000301"));

            AppHarness.tap(badge);
            Intent progress = shadowOf(AppHarness.app()).getNextStartedActivity();
            assertEquals(ChargeProgressAct.class.getName(), progress.getComponent().getClassName());
            assertEquals("31000301", progress.getStringExtra("CHARGE_STATION_ID"));
            assertEquals(1, progress.getIntExtra("CHARGE_GUN_ID", 0));
        } finally {
            HomeSteps.stopCharging(token, "31000301", 1);
        }
    }

    @Test
    public void chargingBadgeCountsSeveralSessionsAndAFinishedOneOpensItsOrder() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        HomeSteps.fund(token);
        // The gun 2 session is the one that finishes by itself, as the wait for one charge order
        // and the later order check show; gun 1 keeps running.
        HomeSteps.startCharging(token, "31000301", 2, 1, 1);
        HomeSteps.startCharging(token, "31000301", 1, 0, 0);
        try {
            HomeSteps.waitFor("short session finished", () -> AppHarness.server().userState(phone).getJSONArray("chargeOrders").size() == 1);
            String finished = AppHarness.server().userState(phone).getJSONArray("chargeOrders").getJSONObject(0).getString("sessionId");
            HomeAct home = HomeSteps.login(phone);
            View badge = home.findViewById(R.id.cl_actions);
            HomeSteps.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE);
            // With more than one session the badge shows only their count.
            assertEquals(Arrays.asList("2"), AppHarness.texts(badge));

            AppHarness.tap(badge);
            View sheet = HomeSteps.dialogWith(R.id.rv_charge_list);
            HomeSteps.waitFor("session rows", () -> AppHarness.texts(sheet).size() > 1);
            List<String> rows = AppHarness.texts(sheet);
            assertTrue(rows.toString(), rows.containsAll(Arrays.asList("31000301 系统-1枪", "31000301 系统-2枪", "充电电量：0.01 kW·h")));
            // Tapping the finished gun 2 row opens its order, matched by the session id read from
            // the server.
            AppHarness.tap(HomeSteps.rowOf(sheet, "31000301 系统-2枪").findViewById(R.id.tv_gun_state));
            Intent order = shadowOf(AppHarness.app()).getNextStartedActivity();
            assertEquals(HHDChargeOrderDetailInfoActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(finished, order.getStringExtra("SESSION_ID"));
        } finally {
            // Only gun 1 needs stopping, since gun 2's session has already ended.
            HomeSteps.stopCharging(token, "31000301", 1);
        }
    }
}
