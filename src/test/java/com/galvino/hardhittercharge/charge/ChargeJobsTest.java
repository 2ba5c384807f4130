/*
 * Logs in through the splash and login screens against a StandInServer, then drives
 * scan-to-charge, parking-lock lowering, charge start and stop, bookings, charge records and
 * balance prompts end to end. A deque of ActivityControllers serves as the back stack: open waits
 * for the app to start a given screen and push moves the one below through pause and stop, while
 * back pops the top and restarts the one beneath. Checks read both the screens' texts and what the
 * app sent, taking socket frames past a mark by type and the last request parameters per path. run
 * pumps the main looper until each awaited condition holds.
 */
package com.galvino.hardhittercharge.charge;

import static com.galvino.hardhittercharge.AppHarness.app;
import static com.galvino.hardhittercharge.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDMoreChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.parkLockRecord.HHDParkRecordDetailActivity;
import com.galvino.hardhittercharge.personinfo.stabook.BookStationAct;
import com.galvino.hardhittercharge.personinfo.stabook.MyBookAct;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.station.HHDStationDetailActivity;
import com.galvino.hardhittercharge.station.HomeSteps;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.welcome.SplishAct;
import com.huawei.hms.hmsscankit.RemoteView;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Scan-to-charge over the charging socket, parking locks and bookings, run from login against the
 * stand-in, with the screens brought to the front and back as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {
    /**
     * Login phones whose per-user state the server holds, read back through userState; balance
     * prompts show BOOKER with 5.00, and RECORDS has enough charge orders for two list pages plus
     * a parking order with two sessions.
     */
    private static final String CHARGER = "13700137001", BOOKER = "13700137002", RECORDS = "13700137004";
    /**
     * Head is the screen in front: push and peek work on the head. A screen that has finished
     * stays here until the next push stops, destroys and drops it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private StandInServer server;
    /**
     * Set by home and read by balance, so balance reflects whoever logged in last.
     */
    private String phone;

    @Before
    public void setUp() {
        // Each test gets its own server from AppHarness; sent marks and lastParams read only this
        // instance.
        server = AppHarness.server();
        // These statics are read by the waits below, so they must start false and null here or a
        // test could pass a wait on a flag it never set.
        SocketBaseActivity.handshakeSuccess = false;
        ChargeSession.connected = ChargeSession.booked = ChargeSession.charging = false;
        ChargeSession.booking = null;
        ChargeSession.chargeStart = null;
        ChargeSession.carInfo = null;
        // The charging status list is a singleton's field and lives beyond the activities of one
        // test, so it is emptied as well.
        ChargingStatusManager.getInstance().dataList.clear();
    }

    /** Runs the main looper, its clock going with the wall clock, until the condition holds. */
    private static void run(String what, BooleanSupplier condition) {
        // Thirty seconds of wall time before the wait fails with its label.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // Real time passes first so the socket thread and server can answer, then the
                // looper's clock moves by the same 20 ms, which lets delayed posts on the main
                // thread fire as they would on a device.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on; only the condition or the
                // deadline ends it.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the app to start the screen and brings it to the front. */
    private <T extends Activity> T open(Class<T> cls) {
        // A one-element array, because the lambda cannot assign a local of this method.
        Intent[] next = new Intent[1];
        run(cls.getSimpleName(), () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            // Started intents for other classes, or with no component, are taken off the queue and
            // dropped, so each open consumes everything queued before its match.
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            // Stores the match for the build below and ends the wait once one is found.
            return (next[0] = i) != null;
        });
        // The screen is built with the very intent the app sent, so its extras reach it.
        return push(Robolectric.buildActivity(cls, next[0]));
    }

    private <T extends Activity> T push(ActivityController<T> screen) {
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            // Order follows Android: the screen below pauses, the new one is created and resumed
            // by setup, and only then is the one below stopped.
            below.pause();
        }
        screen.setup();
        if (below != null) {
            below.stop();
        }
        // The && means only finishing screens are stopped and destroyed; destroy returns its
        // controller, so the test is then true and they are removed. This runs before the push, so
        // the new screen is never dropped.
        screens.removeIf(c -> c.get().isFinishing() && c.stop().destroy() != null);
        screens.push(screen);
        return screen.get();
    }

    /** The screen in front has finished: the one below comes back, then it is destroyed. */
    private void back() {
        // Needs a screen below; with only one in the deque, peek returns null and the resume
        // throws.
        ActivityController<? extends Activity> top = screens.pop();
        top.pause();
        // The screen below comes back before the popped one is stopped and destroyed, the order
        // Android uses when an activity finishes.
        screens.peek().restart().resume();
        top.stop().destroy();
        // Runs work the resumed screen posted, so the caller sees its state at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeAct home(String phone) {
        this.phone = phone;
        // Mark taken before login so the handshake ack, a type 1 frame, is found among frames sent
        // from here on.
        int before = sent();
        AppHarness.serveSocket();
        LoginSteps.device(true, false);
        // The splash is the launch screen, so it is built directly; every later screen is reached
        // through open.
        push(Robolectric.buildActivity(SplishAct.class));
        // Waits for the splash to start the login screen on its own.
        LoginAct login = open(LoginAct.class);
        AppHarness.type(login, R.id.login_user_name, phone);
        AppHarness.type(login, R.id.login_psw, "c123456");
        AppHarness.tap(login.findViewById(R.id.bnLogin));
        HomeAct home = open(HomeAct.class);
        run("socket handshake", () -> SocketBaseActivity.handshakeSuccess);
        // The socket thread acks the handshake after handing it to the screen: wait for the ack.
        run("handshake ack", () -> !sent(before, 1).isEmpty());
        return home;
    }

    /** The user's balance at the stand-in, as the app writes it. */
    private String balance() {
        // The server keeps the balance in hundredths: 500 becomes 5.00 and 0 becomes 0.00, the
        // form the charge tab shows.
        return String.format("%.2f", server.userState(phone).getLongValue("balance") / 100.0);
    }

    /** From the scan-to-charge tab through the balance prompt to the scanner. */
    private HHDScanCodeActivity scanner(HomeAct home) {
        AppHarness.tap(home.findViewById(R.id.nav_charge_rbtn));
        String balance = balance() + "元";
        // The balance text appears only after the tab's request returns, so it is awaited before
        // the prompt is triggered.
        run("balance", () -> texts(home).contains(balance));
        AppHarness.click(home, "扫码充电");
        // This confirms the prompt shown for a nonzero balance; a zero balance shows a top-up
        // prompt instead, as aZeroBalanceIsSentToTopUp checks.
        AppRoute.clickInDialog("继续充电");
        return open(HHDScanCodeActivity.class);
    }

    private static void scan(Activity scanner, String text) {
        // The scanner view sits as the first child of the rim frame; the assertion requires
        // deliver to report that the text was accepted.
        FrameLayout rim = scanner.findViewById(R.id.rim);
        assertTrue(((RemoteView) rim.getChildAt(0)).deliver(text));
    }

    private static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An absent or dismissed dialog yields an empty list, so a contains check inside run just
        // keeps waiting.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }


    private int sent() {
        // The count of socket messages so far, used as a mark for the method below.
        return server.socketMessages().size();
    }

    /** Fields of the frames of a type the app sent since the mark. */
    private List<JSONObject> sent(int mark, int type) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = server.socketMessages();
        // Only frames after the mark are looked at, so frames from login or earlier steps are not
        // counted; a frame with no type reads as 0 and never matches.
        for (JSONObject m : all.subList(mark, all.size())) {
            if (m.getIntValue("type") == type) {
                // Each kept entry is the frame's fields object, whose keys are numeric strings
                // such as "3"; fastjson returns integer fields as longs here, hence 2L in the
                // checks.
                out.add(m.getJSONObject("fields"));
            }
        }
        return out;
    }

    /** Starts charging from the order page and waits for the progress screen. */
    private ChargeProgressAct startCharge(ChargeOrderEdtAct order, String mode, int input, String value) {
        // Starting goes out over the socket service, so the page must have bound it before the
        // start button can send anything.
        run("order bound", () -> order.socketService != null);
        // A null mode keeps the page's default condition and types nothing.
        if (mode != null) {
            AppHarness.click(order, mode);
            AppHarness.type(order, input, value);
        }
        AppHarness.click(order, "启动充电");
        return open(ChargeProgressAct.class);
    }

    private static boolean shown(Activity screen, int id) {
        // isShown is true only when the view and every ancestor are visible, so a hidden parent
        // also makes this false.
        return screen.findViewById(id).isShown();
    }

    @Test
    public void scanningAFreeGunLeadsThroughTheChecksToTheChargeOrderPage() {
        HHDScanCodeActivity scanner = scanner(home(CHARGER));
        // The ten digits are used as charger 31000301 and gun 02, as the userScaned parameters
        // below show.
        scan(scanner, "3100030102");

        ChargeOrderEdtAct order = open(ChargeOrderEdtAct.class);
        run("link state", () -> texts(order).contains("车辆已连接"));
        assertTrue(texts(order).contains("31000301充电系统--2充电终端"));
        // The scanner finishes once the order page is started; push destroys it on a later push.
        assertTrue(scanner.isFinishing());
        assertEquals("3100030102", server.lastParams("/api/web-payv2/payv2/operator/sameOrigin").get("chargerGunId"));
        Map<String, String> lock = server.lastParams("/api/web-payv2/payv2/parking/userScaned");
        assertEquals("31000301", lock.get("chargerId"));
        assertEquals("02", lock.get("gunId"));
    }

    @Test
    public void scanRefusesMalformedForeignAndOfflineCodes() {
        HHDScanCodeActivity scanner = scanner(home(CHARGER));
        // Eight digits are refused at once without a request, so no wait is needed here.
        scan(scanner, "31000301");
        assertTrue(dialog().contains("无法获取终端信息"));
        AppRoute.clickInDialog("确认");

        scan(scanner, "9900000101");
        // A code of another operator is refused only after the same-origin request returns, hence
        // the wait.
        run("foreign refusal", () -> dialog().contains("非所属运营商终端"));
        AppRoute.clickInDialog("确认");

        scan(scanner, "3100040101");
        run("offline refusal", () -> dialog().contains("充电机离线,无法进行充电!"));
        // The offline refusal comes from a status request made with the code's first eight digits;
        // the scanner stays open for another try.
        assertEquals("31000401", server.lastParams("/api/web-payv2/payv2/charger/status").get("chargerId"));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aLinkWhoseGunNumberIsNotDigitsIsRefusedAndTheScannerStays() {
        HHDScanCodeActivity scanner = scanner(home(CHARGER));
        scan(scanner, "https://qr.example/s?g=31000301AB");
        // The link's gun part holds letters, and the refusal comes synchronously as for the short
        // code.
        assertTrue(dialog().contains("无法获取终端信息"));
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void chargeTabOpensTheOrderPageForAPluggedInCar() {
        HomeAct home = home(CHARGER);
        // Mark after login, so the handshake ack is not counted with the car info ack.
        int mark = sent();

        // The server sends the app a plug-in for gun 1 of charger 31000201 under this phone;
        // plugIn reports whether that succeeded.
        assertTrue(server.plugIn("31000201", 1, CHARGER));
        run("car connected", () -> ChargeSession.connected);
        AppHarness.tap(home.findViewById(R.id.nav_charge_rbtn));

        ChargeOrderEdtAct order = open(ChargeOrderEdtAct.class);
        assertTrue(texts(order).contains("沪AF90901"));
        assertTrue(texts(order).contains("31000201充电系统--1充电终端"));
        assertTrue(texts(order).contains("车辆已连接"));
        // Opening the order page clears the connected flag, so the tab would not open a second one
        // for the same plug-in.
        assertFalse(ChargeSession.connected);
        run("car info ack", () -> !sent(mark, 1).isEmpty());
        // Exactly one ack after the mark, so the car info is acknowledged once.
        assertEquals(1, sent(mark, 1).size());
    }

    @Test
    public void lowerTheParkingLockThenChargeFromTheLockScreenAndTheMapMenu() {
        // Frames come only as the clock goes on. Unpaused, each frame of the lock screen's endless
        // pulse moves the clock on, and on a slow machine the whole lowering passed in its setup.
        ShadowChoreographer.setPaused(true);
        HomeAct home = home(CHARGER);
        int mark = sent();
        scan(scanner(home), "3100010102");
        HHDParkingLockActivity lock = open(HHDParkingLockActivity.class);
        // Lowering first shows the parking rate rule, fetched with the station id 310001, the
        // first six digits of the scanned code.
        AppHarness.tap(lock.findViewById(R.id.icon_lock_downing));
        run("rate rule", () -> dialog().contains("占位费规则"));
        assertTrue(dialog().contains("1. 非充电服务占位将会收取占位费 \n2. 充电服务可免费占位2小时"));
        assertEquals("310001", server.lastParams("/api/web-payv2/payv2/parking/parkingRate").get("stationId"));
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.content_pop_close_icon));

        run("lock lowered", () -> shown(lock, R.id.lock_down_success_content_view));
        // Type 101 carries the token, charger and gun; type 104 carries charger, gun and a field
        // "5" the test expects as 1.
        JSONObject watch = sent(mark, 101).get(0), lower = sent(mark, 104).get(0);
        assertEquals(UserSession.token, watch.get("2"));
        assertEquals("31000101", watch.get("3"));
        assertEquals(2L, watch.get("4"));
        assertEquals("31000101", lower.get("2"));
        assertEquals(2L, lower.get("3"));
        assertEquals(1L, lower.get("5"));
        AppHarness.click(lock, "去充电");
        ChargeOrderEdtAct order = open(ChargeOrderEdtAct.class);
        assertTrue(texts(order).contains("31000101充电系统--2充电终端"));
        // The order page is finished by hand and then popped, as if the user left it, bringing
        // home back in front.
        order.finish();
        back();

        AppHarness.tap(home.findViewById(R.id.nav_sta_rbtn));
        // The map tab's scan button needs the camera permission; it shows the balance prompt as
        // the charge tab does.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        AppHarness.tap(home.findViewById(R.id.main_page_scan_code_view));
        assertTrue(dialog().contains("当前账户可用余额为" + balance() + "元，是否继续?"));
        AppRoute.clickInDialog("继续充电");
        scan(open(HHDScanCodeActivity.class), "3100010102");
        run("lock menu", () -> dialog().contains("降锁并充电"));
        // Pops the scanner while the lock menu dialog stays up, so the dialog's button is tapped
        // over home.
        back();
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.icon_again_back_charge_down_lock));
        // The lock was already lowered in the first half, so this path only reports that and goes
        // to the order page.
        assertEquals("已降当前锁", AppHarness.toast());
        order = open(ChargeOrderEdtAct.class);
        assertTrue(texts(order).contains("31000101充电系统--2充电终端"));

        ChargeProgressAct progress = startCharge(order, null, 0, null);
        // Waits until no text reads 0.00, showing progress has arrived before stopping.
        run("progress", () -> !texts(progress).contains("0.00"));
        AppHarness.click(progress, "结束充电");
        open(CommonAct.class);
        // Ending the charge closes the parking order: status 1 and its sessionIds holding the
        // charge order's session.
        JSONObject parking = server.userState(CHARGER).getJSONArray("parkingOrders").getJSONObject(0);
        assertEquals(1, parking.getIntValue("status"));
        assertEquals(server.userState(CHARGER).getJSONArray("chargeOrders").getJSONObject(0).getString("sessionId"),
                parking.getString("sessionIds"));
    }

    @Test
    public void startingSendsTheChosenModeAndShowsARefusal() {
        scan(scanner(home(CHARGER)), "3100010202");
        ChargeOrderEdtAct order = open(ChargeOrderEdtAct.class);
        run("link state", () -> texts(order).contains("车辆未连接"));
        run("order bound", () -> order.socketService != null);
        // Mark after binding so only this test's start frames are counted.
        int mark = sent();
        AppHarness.click(order, "按金额");
        AppHarness.click(order, "启动充电");
        // The amount mode with no input is refused with a toast and sends nothing, so the single
        // start frame below comes from the second tap.
        assertEquals("请输入充电条件", AppHarness.toast());

        AppHarness.type(order, R.id.radio_mny_input, "5");
        AppHarness.click(order, "启动充电");
        run("refusal", () -> shown(order, R.id.charge_launch_fail_view));
        assertTrue(texts(order).contains("车辆未连接，请插好充电枪"));
        assertTrue(texts(order).contains("重新启动"));
        List<JSONObject> starts = sent(mark, 106);
        assertEquals(1, starts.size());
        assertEquals("31000102", starts.get(0).get("3"));
        assertEquals(2L, starts.get(0).get("4"));
        assertEquals(2L, starts.get(0).get("6"));
        // The 5 typed is sent as 500, in the same hundredths the balance uses; field "6" is the
        // value the test expects for the amount mode.
        assertEquals(500L, starts.get(0).get("7"));
    }

    @Test
    public void progressShowsAsItArrivesAndStoppingLeadsToTheSummary() {
        HomeAct home = home(CHARGER);
        scan(scanner(home), "3100020101");
        int mark = sent();
        ChargeProgressAct progress = startCharge(open(ChargeOrderEdtAct.class), "按电量", R.id.radio_engy_input, "60");
        assertTrue(texts(progress).contains("31000201充电系统"));
        TextView energy = progress.findViewById(R.id.charging_info_electricity_count_value);
        // Two waits: first for any energy above zero, then for a larger value, proving progress
        // keeps arriving and is drawn each time.
        run("first progress", () -> Float.parseFloat(energy.getText().toString()) > 0);
        String first = energy.getText().toString();
        run("later progress", () -> Float.parseFloat(energy.getText().toString()) > Float.parseFloat(first));
        assertTrue(ChargeSession.charging);
        // Leaving the progress screen keeps the charge going and brings home back with its
        // in-charging entry.
        back();
        run("charging entry", () -> shown(home, R.id.in_charging_con));
        AppHarness.click(home, "充电中");
        progress = open(ChargeProgressAct.class);
        AppHarness.click(progress, "结束充电");

        CommonAct finish = open(CommonAct.class);
        // The stop frame is type 107 with charger in "3" and gun in "4".
        JSONObject stop = sent(mark, 107).get(0);
        assertEquals("31000201", stop.get("3"));
        assertEquals(1L, stop.get("4"));
        JSONObject bill = server.userState(CHARGER).getJSONArray("chargeOrders").getJSONObject(0);
        // The summary shows the server's bill to two decimals with its units.
        assertTrue(texts(finish).contains(bill.getBigDecimal("totalCost").setScale(2) + "元"));
        assertTrue(texts(finish).contains(bill.getBigDecimal("totalEnergy").setScale(2) + "kw·h"));
        assertTrue(texts(finish).contains("31000201充电系统"));
        run("charging over", () -> !ChargeSession.charging);
        run("charging entry gone", () -> !shown(home, R.id.in_charging_con));
    }

    @Test
    public void everyCallerReachesTheProgressScreenAndTheEndComesBackToHome() {
        HomeAct home = home("13700137005");
        // The scanner is popped before the order page is opened, so the order page opens over
        // home.
        scan(scanner(home), "3100030101");
        back();
        startCharge(open(ChargeOrderEdtAct.class), "按时间", R.id.radio_time_input, "8");
        back();
        // From here each way in must lead to the same running charge rather than a new order.
        run("charging", () -> ChargeSession.charging);

        AppHarness.tap(home.findViewById(R.id.nav_sta_rbtn));
        AppHarness.tap(home.findViewById(R.id.nav_charge_rbtn));
        // Switching tabs away and back makes the charge tab open the progress screen.
        assertTrue(texts(open(ChargeProgressAct.class)).contains("31000301充电系统"));
        back();
        run("map badge", () -> shown(home, R.id.cl_actions));
        AppHarness.tap(home.findViewById(R.id.cl_actions));
        assertTrue(texts(open(ChargeProgressAct.class)).contains("1号充电枪"));
        back();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        AppHarness.tap(home.findViewById(R.id.main_page_scan_code_view));
        AppRoute.clickInDialog("继续充电");
        // Scanning the gun that is charging goes straight to progress.
        scan(open(HHDScanCodeActivity.class), "3100030101");
        assertTrue(texts(open(ChargeProgressAct.class)).contains("31000301充电系统"));
        back();
        HomeSteps.pauseBetweenTaps();
        AppHarness.tap(home.findViewById(R.id.main_page_scan_code_view));
        AppRoute.clickInDialog("继续充电");
        // The other gun of the same charger still opens an order page, which is closed at once;
        // the charge entry stays shown.
        scan(open(HHDScanCodeActivity.class), "3100030102");
        open(ChargeOrderEdtAct.class).finish();
        back();
        assertTrue(shown(home, R.id.in_charging_con));

        // No stop is tapped: open waits for the app to start the end screen by itself, after which
        // home drops the charge entry.
        CommonAct finish = open(CommonAct.class);
        assertTrue(texts(finish).contains("充 电 结 束"));
        assertTrue(texts(finish).contains("31000301充电系统"));
        run("charging entry gone", () -> !shown(home, R.id.in_charging_con));
    }

    /** Picks a time in the booking screen's chooser: the user turns its wheels and confirms. */
    private static void pickTime(BookStationAct book, int field, int minutesFromNow) {
        // Target time from now; the chooser takes only year to minute, so seconds are dropped.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesFromNow);
        AppHarness.tap(book.findViewById(field));
        // Tapping the field opens the chooser as the latest dialog.
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((DatePicker) chooser.findViewById(R.id.date_chooser_date)).updateDate(
                time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        TimePicker clock = chooser.findViewById(R.id.date_chooser_time);
        clock.setHour(time.get(Calendar.HOUR_OF_DAY));
        clock.setMinute(time.get(Calendar.MINUTE));
        AppHarness.click(chooser.getWindow().getDecorView(), "确定");
    }

    /** The station detail of 淮海中路, opened from the map's list sheet. */
    private HHDStationDetailActivity stationDetail(HomeAct home) {
        // The list sheet is opened only after a location fix; the test grants the location
        // permission before login for this.
        run("located", () -> LocationManager.getInstance().location != null);
        AppHarness.click(home, "列表");
        run("station list", () -> HomeSteps.dialogWith(R.id.rv_station_list) != null);
        View sheet = HomeSteps.dialogWith(R.id.rv_station_list);
        ((TextView) sheet.findViewById(R.id.et_search)).setText("淮海");
        run("station found", () -> texts(sheet).contains("淮海中路充电站"));
        AppHarness.click(sheet, "淮海中路充电站");
        HHDStationDetailActivity detail = open(HHDStationDetailActivity.class);
        run("detail", () -> texts(detail).contains("淮海中路充电站"));
        return detail;
    }

    private BookStationAct book(HHDStationDetailActivity detail) {
        AppHarness.click(detail, "预约");
        BookStationAct book = open(BookStationAct.class);
        // Booking and its duplicate check go over the socket, so the binding is awaited.
        run("book bound", () -> book.socketService != null);
        return book;
    }

    @Test
    public void bookASpotFromAStationsDetailThenFollowAndCancelItFromTheHomeHeadPanel() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeAct home = home(BOOKER);
        int mark = sent();
        HHDStationDetailActivity detail = stationDetail(home);
        BookStationAct book = book(detail);
        pickTime(book, R.id.arrive_time_et, 30);
        // Leaving 20 minutes ahead is before arriving 30 minutes ahead, so booking is refused with
        // a toast and nothing is sent.
        pickTime(book, R.id.out_time_et, 20);
        AppHarness.click(book, "预约");
        assertEquals("到达时间不能晚于离开时间", AppHarness.toast());
        pickTime(book, R.id.out_time_et, 90);
        ((SeekBar) book.findViewById(R.id.soc_rm)).setProgress(40);
        AppHarness.click(book, "预约");
        CommonAct done = open(CommonAct.class);
        List<JSONObject> requests = sent(mark, 109);
        assertEquals(1, requests.size());
        JSONObject request = requests.get(0);
        assertEquals("310003", request.get("3"));
        // Leave at 90 minutes minus arrive at 30 is 60 minutes, so the two times sent differ by
        // 3600 seconds.
        assertEquals(3600L, request.getLongValue("8") - request.getLongValue("6"));
        // Field "7" carries the seek bar's 40.
        assertEquals(40L, request.get("7"));
        // The booking is kept in ChargeSession once the reply arrives, and the done screen shows
        // its id, charger, gun and spot.
        run("booking kept", () -> ChargeSession.booking != null);
        String bookId = ChargeSession.booking.getBookId();
        assertTrue(texts(done).containsAll(Arrays.asList("预 约 成 功", bookId, "31000301充电系统",
                ChargeSession.booking.getGunId() + "号充电枪", ChargeSession.booking.getCarPortNum())));
        AppHarness.click(done, "完成");
        back();

        BookStationAct again = book(detail);
        AppHarness.click(again, "预约");
        // A second booking while one exists is refused with a toast.
        run("duplicate refused", () -> AppHarness.toast().equals("不能重复预约"));
        again.finish();
        back();
        detail.finish();
        back();
        run("booked entry", () -> shown(home, R.id.in_apt_con));

        AppHarness.click(home, "预约");
        MyBookAct mine = open(MyBookAct.class);
        assertTrue(texts(mine).contains(bookId));
        String left = texts(mine).get(0);
        // The first text is the countdown; the assertion message shows the actual text when it
        // fails.
        assertTrue(left, left.startsWith("00:4"));
        // Waits for the countdown text to change, proving it ticks.
        run("countdown", () -> !texts(mine).get(0).equals(left));
        run("cancel bound", () -> mine.socketService != null);
        AppHarness.click(mine, "取消预约");
        run("cancelled", mine::isFinishing);
        // Cancelling sends a type 111 frame carrying the booking id and clears the booked flag.
        assertEquals(bookId, sent(mark, 111).get(0).get("2"));
        assertFalse(ChargeSession.booked);
    }

    @Test
    public void aZeroBalanceIsSentToTopUp() {
        HomeAct home = home("13700137003");
        AppHarness.tap(home.findViewById(R.id.nav_charge_rbtn));
        run("balance", () -> texts(home).contains("0.00元"));
        AppHarness.click(home, "扫码充电");
        // A zero balance gets a top-up prompt instead of the continue prompt, and its button leads
        // to the account screen.
        assertTrue(dialog().contains("当前账户可用余额为0元,请前往充值！"));
        AppRoute.clickInDialog("充值");
        open(MyAccountAty.class);
    }

    @Test
    public void theOlderScannerAndChargeDetailWorkWhenStarted() {
        HomeAct home = home(CHARGER);
        // This scanner is started by hand, since the test reaches it only this way.
        home.startActivity(new Intent(home, ScanCodeActivity.class));
        ScanCodeActivity older = open(ScanCodeActivity.class);
        // The link carries the charger and gun inside an encoded redirect parameter, which the
        // scanner reads to open the order for charger 31000301, gun 2.
        String url = "https://qr.example/s?redirect_uri=" + URLEncoder.encode(
                "https://h5.example/c?operatorId=10001&chargerId=31000301&gunId=2");
        assertTrue(((QRCodeView) older.findViewById(R.id.scan_view)).deliver(url));
        assertTrue(texts(open(ChargeOrderEdtAct.class)).contains("31000301充电系统--2充电终端"));
        home.startActivity(new Intent(home, ChargeDetailActivity.class));
        // The charge detail screen must stay open when started with no extras.
        assertFalse(open(ChargeDetailActivity.class).isFinishing());
    }

    @Test
    public void chargeRecordsPageOnAndOpenTheirDetail() {
        HomeAct home = home(RECORDS);
        AppRoute.mineTab(home);
        AppHarness.tap(home.findViewById(R.id.charge_hst_act));
        Activity records = open(MineCommonAct.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // A page holds ten rows; the list fills after the first request returns.
        run("first page", () -> list.getAdapter().getItemCount() == 10);
        JSONObject third = server.userState(RECORDS).getJSONArray("chargeOrders").getJSONObject(2);
        // Rows follow the server's charge order list, so row three matches the third order.
        assertTrue(texts(list.getChildAt(2)).contains(third.getString("stationName")));
        AppHarness.tap(list.getChildAt(2).findViewById(R.id.order_item_con));
        Activity detail = open(HHDChargeOrderDetailInfoActivity.class);
        run("detail", () -> texts(detail).contains(third.getString("sessionId")));
        // The cost is a float turned to text, as in 12.5元.
        assertTrue(texts(detail).contains(third.getFloatValue("totalCost") + "元"));
        AppHarness.tap(detail.findViewById(R.id.charge_order_detail_gun_collection));
        run("collected", () -> AppHarness.toast().equals("收藏成功"));
        assertTrue(server.userState(RECORDS).getJSONArray("collectedGuns").contains("3100030102"));
        back();
        ((SmartRefreshLayout) records.findViewById(R.id.chargere_records_freshLayout)).autoLoadMore();
        // Loading more asks for page 2 and adds three rows, to thirteen.
        run("second page", () -> list.getAdapter().getItemCount() == 13);
        assertEquals("2", server.lastParams("/api/web-payv2/payv2/order/charge/list").get("page"));
    }

    @Test
    public void aParkingWithTwoChargesOpensTheSeveralOrdersDetail() {
        HomeAct home = home(RECORDS);
        JSONObject parking = server.userState(RECORDS).getJSONArray("parkingOrders").getJSONObject(0);
        // As a row of the parking records list (HHDParkRecordListActivity) opens it.
        HHDParkRecordDetailActivity.start(home, parking.getString("parkingOrderId"));
        Activity detail = open(HHDParkRecordDetailActivity.class);
        // The charge details button shows only once the parking detail has loaded its sessions.
        run("sessions", () -> shown(detail, R.id.chage_detail));
        AppHarness.click(detail, "充电详情");
        Activity orders = open(HHDMoreChargeOrderDetailInfoActivity.class);
        RecyclerView list = orders.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] ids = parking.getString("sessionIds").split(",");
        View first = list.getChildAt(0);
        // The first row shows the second id of the comma-separated list, so rows run in the
        // reverse order of that field.
        assertTrue(texts(first).contains(ids[1]));
        // The first row opens expanded, so its collect button can be tapped without expanding it.
        assertTrue(first.findViewById(R.id.order_detail_info_view).isShown());
        AppHarness.tap(first.findViewById(R.id.charge_order_detail_gun_collection));
        run("collected", () -> AppHarness.toast().equals("收藏成功"));
        assertTrue(server.userState(RECORDS).getJSONArray("collectedGuns").contains("3100010101"));
    }

    @Test
    public void aLowBalanceIsAdvisedButMayGoOnToScan() {
        HomeAct home = home(BOOKER);
        AppHarness.tap(home.findViewById(R.id.nav_charge_rbtn));
        run("balance", () -> texts(home).contains("5.00元"));
        AppHarness.click(home, "扫码充电");
        // A low but nonzero balance gets advice, and continuing still reaches the scanner.
        assertTrue(dialog().contains("当前账户可用余额为5.00元,建议您及时充值！"));
        AppRoute.clickInDialog("继续充电");
        open(HHDScanCodeActivity.class);
    }
}
