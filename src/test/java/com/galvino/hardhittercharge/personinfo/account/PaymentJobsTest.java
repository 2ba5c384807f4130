/*
 * Drives the recharge flow under Robolectric against the fake server from AppHarness and checks
 * both the parameters the app sent and the deposit records the server keeps. Most tests log a user
 * in, open the top-up screen (MyAccountAty), pick an amount, move on to the pay-type screen and
 * confirm a channel. Alipay and UnionPay outcomes are preset through PayTask.setNextResult and
 * UPPayAssistEx.setNextResult. WeChat outcomes come from starting WXPayEntryActivity with a built
 * response intent. The last tests read the recharge-record list and detail screens, and the
 * private helpers at the end look up deposits and coupon records in the server's user state and
 * collect the yuan amounts a screen shows.
 */
package com.galvino.hardhittercharge.personinfo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.personinfo.balance.UserBalanceActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRechargeDetailActivity;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.wxapi.WXPayEntryActivity;
import com.qdjyjt.charge.R;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * Shared by the first three tests, which expect this user's server state to hold coupon C001
     * and 300 points; the user logs in with its own password rather than Wallet.PASSWORD.
     */
    private static final String POINTS_USER = "13730000000";

    private static MyAccountAty topUp(HomeAct home) {
        AppHarness.click(home, "我的账户");
        return loaded();
    }

    /** The top-up screen the app started, once its usable coupons have come in. */
    private static MyAccountAty loaded() {
        MyAccountAty account = AppHarness.await(MyAccountAty.class);
        // Waits until the coupons have loaded, so that amount clicks made afterwards show the
        // coupon deduction; the flag is private and is read by reflection.
        AppHarness.waitFor("the usable coupons", () -> ReflectionHelpers.<Boolean>getField(account, "hasCouponData"));
        return account;
    }

    /** A user of its own with a balance paid in by a recharge order, in fen. */
    private static String userWithBalance(long fen) {
        String phone = Wallet.newUser();
        // Places an order on channel 2 for the given fen and marks it paid on the server; markPaid
        // must report true, or the test fails during setup. For example, 2550 becomes the 25.50元
        // balance that the charge tab shows.
        assertTrue(AppHarness.server().markPaid(Wallet.order(Wallet.token(phone, Wallet.PASSWORD), 2, fen)));
        return phone;
    }

    private static String lastDeposit(String phone) {
        // Index 0 of deposits holds the newest order: in the UnionPay test it is the order that
        // the retry sends to deposite/delay.
        return AppHarness.server().userState(phone).getJSONArray("deposits").getJSONObject(0).getString("depositId");
    }

    @Test
    public void topUpWithCouponAndPointsAsksForAnOrderThatStaysUnpaid() {
        HomeAct home = Wallet.mine(POINTS_USER, "c123456");
        JSONObject before = AppHarness.server().userState(POINTS_USER);
        MyAccountAty account = topUp(home);
        assertEquals("10001", AppHarness.server().lastParams(Wallet.V2 + "config/getDepositConfig").get("operatorId"));
        assertEquals("1", AppHarness.server().lastParams("/api/web-coupon/coupon/rule/findCouponRecordList").get("status"));

        AppHarness.click(account, "100元");
        // Choosing 100元 applies coupon C001 as a deduction of -10.00元.
        assertTrue(AppHarness.texts(account).contains("-10.00元"));
        for (int i = 0; i < 4; i++) {
            AppHarness.tap(account.findViewById(R.id.pay_add_button));
        }
        // The next test already reaches 87.00 after three taps, and here a fourth tap still shows
        // 300 and 87.00, so the points stop at 300: 100 - 10 coupon - 3 points = 87.00.
        assertTrue(AppHarness.texts(account).contains("300"));
        assertTrue(AppHarness.texts(account).contains("87.00"));
        AppHarness.click(account, "立即充值");

        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        assertTrue(AppHarness.texts(pay).contains("87.00"));
        AppHarness.click(pay, "微信支付");
        AppHarness.click(pay, "确认支付");
        // The WeChat attempt ends at this toast before any order is placed, so the server's
        // deposit count does not change.
        assertEquals("您尚未安装微信,请选择其他支付方式", AppHarness.toast());
        assertEquals(0, AppHarness.server().userState(POINTS_USER).getJSONArray("deposits").size()
                - before.getJSONArray("deposits").size());

        AppHarness.click(pay, "支付宝支付");
        AppHarness.click(pay, "确认支付");
        AppHarness.waitForToast("支付取消");
        // All amounts are sent in fen: a bill of 10000 minus a coupon of 1000 and points worth 300
        // gives an amount of 8700, with 300 points counted as 300 fen.
        Map<String, String> sent = AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite");
        assertEquals("2", sent.get("channel"));
        assertEquals("10000", sent.get("billAmount"));
        assertEquals("8700", sent.get("amount"));
        assertEquals("1000", sent.get("couponAmount"));
        assertEquals("300", sent.get("pointsAmount"));
        assertEquals("300", sent.get("pointsNum"));
        JSONObject after = AppHarness.server().userState(POINTS_USER);
        assertEquals(couponRecord(after, "C001"), sent.get("couponRecordId"));
        // Cancelling in Alipay leaves the order at status 0, the balance unchanged, the points at
        // 300 and the pay screen open.
        assertEquals(0, after.getJSONArray("deposits").getJSONObject(0).getIntValue("status"));
        assertEquals(before.getLongValue("balance"), after.getLongValue("balance"));
        assertEquals(300, after.getIntValue("points"));
        assertFalse(pay.isFinishing());

        // A second try with WeChat on the same pending order is refused with a dialog that points
        // back to Alipay, and no new deposit is created.
        AppHarness.click(pay, "微信支付");
        AppHarness.click(pay, "确认支付");
        assertTrue(AppHarness.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("你上次使用的是支付宝支付,再次支付也只能使用支付宝支付"));
        assertEquals(after.getJSONArray("deposits").size(), AppHarness.server().userState(POINTS_USER).getJSONArray("deposits").size());
    }

    @Test
    public void clearingThePointsFieldDropsThePointsDeductionFromTheOrder() {
        HomeAct home = Wallet.mine(POINTS_USER, "c123456");
        MyAccountAty account = topUp(home);
        AppHarness.click(account, "100元");
        for (int i = 0; i < 3; i++) {
            AppHarness.tap(account.findViewById(R.id.pay_add_button));
        }
        assertTrue(AppHarness.texts(account).contains("87.00"));
        ((EditText) account.findViewById(R.id.pay_point_value_text_view)).setText("");
        AppHarness.waitFor("the amount without points", () -> AppHarness.texts(account).contains("90.00"));
        AppHarness.click(account, "立即充值");

        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        assertTrue(AppHarness.texts(pay).contains("90.00"));
        AppHarness.click(pay, "支付宝支付");
        AppHarness.click(pay, "确认支付");
        Map<String, String> sent = Wallet.waitForRequest(Wallet.V2 + "app/order/deposite");
        assertEquals("9000", sent.get("amount"));
        assertEquals("0", sent.get("pointsAmount"));
        assertEquals("0", sent.get("pointsNum"));
        AppHarness.waitForToast("支付取消");
    }

    @Test
    public void customAmountIsRequiredAndAnOrderTheCouponCoversIsPaidWithoutAChannel() {
        HomeAct home = Wallet.mine(POINTS_USER, "c123456");
        long before = AppHarness.server().userState(POINTS_USER).getLongValue("balance");
        MyAccountAty account = topUp(home);
        AppHarness.click(account, "其他金额");
        AppHarness.click(account, "立即充值");
        // With 其他金额 selected and the field still empty, the recharge is refused with this toast.
        assertEquals("请选择或输入充值金额", AppHarness.toast());
        EditText custom = account.findViewById(R.id.et_custom_money);
        custom.setText("0");
        // An amount of 0 is not accepted; the field is rewritten to 1.
        AppHarness.waitFor("the amount raised to 1", () -> "1".equals(custom.getText().toString()));
        custom.setText("5");
        // A top-up of 5 yuan is fully covered by a 5 yuan coupon, so 0.00 is left to pay.
        AppHarness.waitFor("the coupon for 5", () -> AppHarness.texts(account).contains("-5.00元"));
        assertTrue(AppHarness.texts(account).contains("0.00"));
        AppHarness.click(account, "立即充值");

        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        // No channel is picked, and the zero-amount order goes straight to the result screen.
        AppHarness.click(pay, "确认支付");
        CommonAct result = AppHarness.await(CommonAct.class);
        assertTrue(AppHarness.texts(result).contains("5.00"));
        assertEquals("0", AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite").get("amount"));
        JSONObject after = AppHarness.server().userState(POINTS_USER);
        // The server records this order with status 1 and credits the full 500 fen to the balance,
        // whereas the SDK-paid orders in the other tests stay at status 0.
        assertEquals(1, after.getJSONArray("deposits").getJSONObject(0).getIntValue("status"));
        assertEquals(before + 500, after.getLongValue("balance"));
    }

    @Test
    public void scanTabShowsTheBalanceInYuanAndUnionPayRetriesTheSameOrderUntilPaid() {
        String phone = userWithBalance(2550);
        HomeAct home = Wallet.home(phone, Wallet.PASSWORD);
        AppHarness.click(home, "充电");
        // The balance of 2550 fen appears on the charge tab as 25.50元, and tapping that text opens
        // the top-up screen.
        AppHarness.waitFor("the balance", () -> AppHarness.texts(home).contains("25.50元"));
        AppHarness.click(home, "25.50元");
        MyAccountAty account = loaded();
        AppHarness.click(account, "其他金额");
        ((EditText) account.findViewById(R.id.et_custom_money)).setText("30");
        AppHarness.waitFor("the custom amount", () -> AppHarness.texts(account).contains("30.00"));
        AppHarness.click(account, "立即充值");

        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        AppHarness.click(pay, "银联支付");
        AppHarness.click(pay, "确认支付");
        // Without a preset result, the UnionPay call ends in the cancel toast, yet the order on
        // channel 4 for 3000 fen has already been placed.
        AppHarness.waitForToast("用户取消了支付");
        String depositId = lastDeposit(phone);
        assertEquals("4", AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite").get("channel"));
        assertEquals("3000", AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite").get("billAmount"));

        // The retry resumes the pending order through deposite/delay with the same depositId
        // instead of placing another one, so deposits stays at 2 (the balance order plus this one)
        // and this order's status stays 0.
        UPPayAssistEx.setNextResult("success");
        AppHarness.click(pay, "确认支付");
        CommonAct result = AppHarness.await(CommonAct.class);
        assertEquals(depositId, AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite/delay").get("depositId"));
        assertTrue(AppHarness.texts(result).contains("30.00"));
        // A successful payment finishes both the pay screen and the top-up screen behind the
        // result screen.
        assertTrue(pay.isFinishing() && account.isFinishing());
        assertEquals(2, AppHarness.server().userState(phone).getJSONArray("deposits").size());
        assertEquals(0, AppHarness.server().userState(phone).getJSONArray("deposits").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void paidRechargeFromTheBalanceScreenShowsItsResultAndBackClosesTheEntryScreens() {
        String phone = userWithBalance(1000);
        HomeAct home = Wallet.home(phone, Wallet.PASSWORD);
        // Reaching the top-up screen through header image → mine screen → 余额 → 充值 sets the
        // recharge-from-entry flag in UserSession.
        AppHarness.tap(home.findViewById(R.id.main_page_header_img));
        CommonAct mine = AppHarness.await(CommonAct.class);
        Wallet.waitForRequest(Wallet.V2 + "user/getAccountStatus");
        AppHarness.click(mine, "余额");
        UserBalanceActivity balance = AppHarness.await(UserBalanceActivity.class);
        AppHarness.click(balance, "充值");
        assertTrue(UserSession.isRechargeFromEntry());
        MyAccountAty account = loaded();
        AppHarness.click(account, "20元");
        AppHarness.click(account, "立即充值");
        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        // With this preset result, Alipay reports success, and the result screen opens with the
        // 支付成功 toast.
        PayTask.setNextResult("9000");
        AppHarness.click(pay, "确认支付");

        CommonAct result = AppHarness.await(CommonAct.class);
        assertEquals("支付成功", AppHarness.toast());
        assertTrue(AppHarness.texts(result).contains("20.00"));
        assertTrue(pay.isFinishing() && account.isFinishing());
        assertEquals(0, AppHarness.server().userState(phone).getJSONArray("deposits").getJSONObject(0).getIntValue("status"));

        // Going back to home finishes the balance and mine screens at once and keeps home open;
        // the result screen is checked as finished only after the main looper has run another
        // second, and the entry flag is cleared by then.
        AppHarness.click(result, "返回首页");
        assertTrue(balance.isFinishing() && mine.isFinishing());
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(result.isFinishing());
        assertFalse(UserSession.isRechargeFromEntry());
    }

    @Test
    public void weChatResultDeliveredToItsEntryScreenShowsThePaymentOnlyWhenPaid() {
        String phone = Wallet.newUser();
        HomeAct home = Wallet.home(phone, Wallet.PASSWORD);
        AppHarness.click(home, "充值");
        MyAccountAty account = loaded();
        AppHarness.click(account, "50元");
        AppHarness.click(account, "立即充值");
        HHDSelectPayTypeActivity pay = AppHarness.await(HHDSelectPayTypeActivity.class);
        AppHarness.click(pay, "微信支付");
        // WeChat is not installed here: the order is asked for as the button does once it is.
        pay.createPayOrder(1);
        // Waits until the server holds exactly one deposit and UserSession.rechargeResult carries
        // that deposit's id as rcNum.
        AppHarness.waitFor("the WeChat order", () -> AppHarness.server().userState(phone).getJSONArray("deposits").size() == 1
                && UserSession.rechargeResult != null && lastDeposit(phone).equals(UserSession.rechargeResult.getRcNum()));
        assertEquals("1", AppHarness.server().lastParams(Wallet.V2 + "app/order/deposite").get("channel"));

        deliverWeChatResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", AppHarness.toast());
        // Drains every activity the app started and checks that none of them is the result screen,
        // so a cancelled WeChat payment shows only the toast and leaves the pay screen open.
        for (Intent started; (started = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            assertFalse(CommonAct.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        assertFalse(pay.isFinishing());

        // With ERR_OK, the same order opens the result screen for 50.00 and finishes the pay and
        // top-up screens.
        deliverWeChatResult(BaseResp.ErrCode.ERR_OK);
        CommonAct result = AppHarness.await(CommonAct.class);
        assertTrue(AppHarness.texts(result).contains("50.00"));
        assertTrue(pay.isFinishing() && account.isFinishing());
        assertEquals(0, AppHarness.server().userState(phone).getJSONArray("deposits").getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void rechargeOrdersListUnpaidFirstAndCancelResumeAndOpenThem() {
        String phone = userWithBalance(5000);
        String paid = lastDeposit(phone);
        String token = Wallet.token(phone, Wallet.PASSWORD);
        // After the paid 5000-fen balance order, an Alipay order of 2000 fen and a UnionPay order
        // of 3000 fen remain unpaid.
        String alipay = Wallet.order(token, 2, 2000);
        String unionPay = Wallet.order(token, 4, 3000);
        HomeAct home = Wallet.mine(phone, Wallet.PASSWORD);
        AppHarness.click(home, "充值记录");
        MineCommonAct orders = AppHarness.await(MineCommonAct.class);
        AppHarness.waitFor("the paid orders", () -> AppHarness.texts(orders).contains("50元"));
        // Unpaid orders are listed first, newest first (30 and 20), followed by the paid 50元
        // order.
        assertEquals(List.of("30元", "20元", "50元"), amounts(orders));

        // The first 取消订单 button belongs to the top row, which is the UnionPay order; the server
        // then records that order with status 2.
        AppHarness.click(orders, "取消订单");
        AppHarness.waitFor("the cancelled order gone", () -> amounts(orders).equals(List.of("20元", "50元")));
        assertEquals(unionPay, AppHarness.server().lastParams(Wallet.V2 + "app/order/deposit/cancel").get("depositId"));
        assertEquals(2, status(phone, unionPay));

        AppHarness.click(orders, "继续支付");
        // Continuing the Alipay order resumes it through deposite/delay by its depositId.
        assertEquals(alipay, Wallet.waitForRequest(Wallet.V2 + "app/order/deposite/delay").get("depositId"));
        AppHarness.waitForToast("");
        // Places an order outside the list while the list is open; the next continue, with a
        // preset Alipay result, reloads the list, which then shows that order as 10元.
        String placedMeanwhile = Wallet.order(token, 1, 1000);
        PayTask.setNextResult("9000");
        AppHarness.click(orders, "继续支付");
        AppHarness.waitFor("the reloaded list", () -> amounts(orders).equals(List.of("10元", "20元", "50元")));
        assertEquals(0, status(phone, alipay));
        assertEquals(0, status(phone, placedMeanwhile));

        // Tapping the paid row opens its detail screen, which shows the deposit id.
        AppHarness.click(orders, "50元");
        HHDUserFundRechargeDetailActivity detail = AppHarness.await(HHDUserFundRechargeDetailActivity.class);
        assertTrue(AppHarness.texts(detail).contains(paid));
    }

    @Test
    public void topUpOrdersOfYuanAndFenShowTheFenInTheListAndTheDetail() {
        String phone = userWithBalance(2550);
        Wallet.order(Wallet.token(phone, Wallet.PASSWORD), 2, 3050);
        HomeAct home = Wallet.mine(phone, Wallet.PASSWORD);
        AppHarness.click(home, "充值记录");
        MineCommonAct orders = AppHarness.await(MineCommonAct.class);
        AppHarness.waitFor("the orders", () -> amounts(orders).size() == 2);
        // The list shows fen amounts with one decimal, 3050 → 30.5元 and 2550 → 25.5元, unlike the
        // two-decimal 25.50元 on the charge tab.
        assertEquals(List.of("30.5元", "25.5元"), amounts(orders));

        AppHarness.click(orders, "25.5元");
        HHDUserFundRechargeDetailActivity detail = AppHarness.await(HHDUserFundRechargeDetailActivity.class);
        // The detail screen shows the same 25.5元 text in two places.
        assertEquals(2, Collections.frequency(AppHarness.texts(detail), "25.5元"));
    }

    /**
     * Returns the status of the deposit with that id in the server state, or -1 when no deposit
     * has that id.
     */
    private static int status(String phone, String depositId) {
        JSONArray deposits = AppHarness.server().userState(phone).getJSONArray("deposits");
        for (int i = 0; i < deposits.size(); i++) {
            if (depositId.equals(deposits.getJSONObject(i).getString("depositId"))) {
                return deposits.getJSONObject(i).getIntValue("status");
            }
        }
        return -1;
    }

    /**
     * Collects every shown text that ends in 元, in view order; the list tests compare these
     * against the expected rows, so any other such text on the screen would be counted too.
     */
    private static List<String> amounts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (String text : AppHarness.texts(activity)) {
            if (text.endsWith("元")) {
                out.add(text);
            }
        }
        return out;
    }

    /** Starts the WeChat result screen with the intent the WeChat app sends back through the SDK. */
    private static void deliverWeChatResult(int errCode) {
        // Serializes the response into extras, then adds the token, content, SDK version, sender
        // package and checksum extras; setup runs the activity's lifecycle so that it receives the
        // intent at once.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000standin";
        Intent intent = new Intent(AppHarness.app(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    /**
     * Returns the recordId of the user's coupon with that couponId, or null when there is none;
     * the first test compares it with the couponRecordId sent in the order.
     */
    private static String couponRecord(JSONObject user, String couponId) {
        JSONArray coupons = user.getJSONArray("coupons");
        for (int i = 0; i < coupons.size(); i++) {
            if (couponId.equals(coupons.getJSONObject(i).getString("couponId"))) {
                return coupons.getJSONObject(i).getString("recordId");
            }
        }
        return null;
    }
}
