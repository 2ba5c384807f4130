/*
 * Drives the balance, refund and fund-journal screens under Robolectric against the harness's HTTP
 * server, checking both what the screens show and what the server recorded. Each test first builds
 * its money state through Wallet's direct API calls, such as paid recharge orders and refunds made
 * without the app. It then logs in through Wallet.mine and walks the screens by their visible
 * text. The private helpers balance, submit and filter hold the waits these screens need: loaded
 * account data, the refund button's click guard and a finished type filter. Amounts go to the
 * server in fen and come back on screen in yuan.
 */
package com.galvino.hardhittercharge.personinfo.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.personinfo.account.Wallet;
import com.galvino.hardhittercharge.personinfo.fundList.HHDUserFundListActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundChargeDetailActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRechargeDetailActivity;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRefundDetailActivity;
import com.galvino.hardhittercharge.personinfo.refund.RefundListActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest {

    /**
     * Opens the balance screen from the Mine tab and returns only once both the balance and the
     * private refundConfig field are set, so later taps do not race those two loads.
     */
    private static UserBalanceActivity balance(String phone, String password) {
        HomeAct home = Wallet.mine(phone, password);
        AppHarness.click(home, "余额");
        UserBalanceActivity balance = AppHarness.await(UserBalanceActivity.class);
        AppHarness.waitFor("the account status and refund rule", () -> balance.userBalance != null
                && ReflectionHelpers.getField(balance, "refundConfig") != null);
        return balance;
    }

    /**
     * Clicks the refund sheet's submit button once its 400 ms guard against double clicks has passed,
     * the sheet dragged up to its full height.
     */
    private static void submit(View sheet) {
        BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        // 450 ms leaves 50 ms of margin over the 400 ms guard; the deadline is wall-clock time, so
        // waitFor keeps polling until real time has passed it.
        long ready = System.currentTimeMillis() + 450;
        AppHarness.waitFor("the double-click guard", () -> System.currentTimeMillis() > ready);
        AppHarness.tap(sheet.findViewById(R.id.refund_btn));
    }

    @Test
    public void refundRequestFollowsTheOperatorsFeeRuleAndTheRefundableAmount() {
        // A fresh user with one paid channel-2 recharge of 10000 fen, which the balance screen
        // should show as 100.00.
        String phone = Wallet.newUser();
        AppHarness.server().markPaid(Wallet.order(Wallet.token(phone, Wallet.PASSWORD), 2, 10000));
        UserBalanceActivity balance = balance(phone, Wallet.PASSWORD);
        assertTrue(AppHarness.texts(balance).contains("100.00"));
        // The refund rule is fetched for operator 10001, the same operator Wallet.token and
        // Wallet.order use.
        assertEquals("10001", AppHarness.server().lastParams(Wallet.V2 + "operator/getAccountRefundConfig").get("operatorId"));

        AppHarness.click(balance, "退款");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting with the amount box empty is refused by a toast before any request is sent.
        submit(sheet);
        assertEquals("请输入退款金额", AppHarness.toast());
        ((EditText) sheet.findViewById(R.id.refund_pop_et_custom_money)).setText("150");
        // 150 is above the 100.00 that can be refunded, so the sheet refuses it before any
        // request.
        submit(sheet);
        assertEquals("退款金额不可大于当前可退金额", AppHarness.toast());
        ((EditText) sheet.findViewById(R.id.refund_pop_et_custom_money)).setText("30.555");
        // Typing 30.555 keeps only two decimals: the box reads 30.55, the amount later sent and
        // booked as 3055 fen.
        assertEquals("30.55", ((EditText) sheet.findViewById(R.id.refund_pop_et_custom_money)).getText().toString());
        ((EditText) sheet.findViewById(R.id.refund_pop_et_reason)).setText("不再使用");
        // With a valid amount and reason, submit opens the fee confirmation instead of sending at
        // once; the 1.0% is the operator rule fetched when the screen opened.
        submit(sheet);
        Dialog fee = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(AppHarness.texts(fee.getWindow().getDecorView()).contains("退款手续费为1.0%,需充电用户承担,请确认是否继续退款?"));
        AppHarness.click(fee.getWindow().getDecorView(), "继续退款");

        // Only after confirming does the request go out; the server moves 3055 fen from balance to
        // transit, leaving 10000 − 3055 = 6945.
        AppHarness.waitForToast("申请成功");
        Map<String, String> sent = AppHarness.server().lastParams(Wallet.V2 + "app/order/refund");
        assertEquals("30.55", sent.get("amount"));
        assertEquals("不再使用", sent.get("reason"));
        JSONObject user = AppHarness.server().userState(phone);
        // The refund is booked against the logged-in user's own id.
        assertEquals(user.getString("userId"), sent.get("userId"));
        assertEquals(10000 - 3055, user.getLongValue("balance"));
        assertEquals(3055, user.getLongValue("transit"));
        assertTrue(AppHarness.texts(sheet).contains("退款申请已提交"));

        // The FAQ entry opens a dialog headed by its own question.
        AppHarness.click(balance, "申请退款后何时到账?");
        View answer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHarness.texts(answer).contains("申请退款后何时到账?"));
    }

    @Test
    public void refundDeclinedAtTheFeeOrRefusedByTheBackendIsNotMade() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        AppHarness.server().markPaid(Wallet.order(token, 2, 10000));
        UserBalanceActivity balance = balance(phone, Wallet.PASSWORD);
        // The screen has already loaded 100 as refundable when this direct 80 refund leaves only
        // 20 on the server, so a request for 50 passes the sheet's own check and reaches the
        // server.
        Wallet.call(Wallet.V2 + "app/order/refund", "token", token, "amount", "80", "reason", "");

        AppHarness.click(balance, "退款");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.refund_pop_et_custom_money)).setText("50");
        submit(sheet);
        // Cancelling the fee dialog sends nothing and leaves the submit button enabled for another
        // try.
        AppHarness.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "取消");
        assertTrue(sheet.findViewById(R.id.refund_btn).isEnabled());
        submit(sheet);
        AppHarness.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "继续退款");
        // The server refuses 50 against the 20 left, and the app shows the server's message.
        AppHarness.waitForToast("超出可退金额");
        assertEquals("50", AppHarness.server().lastParams(Wallet.V2 + "app/order/refund").get("amount"));
        // The only stored refund is the direct 80 one, so the refused request booked nothing, and
        // the button is usable again after the failure.
        assertEquals(1, AppHarness.server().userState(phone).getJSONArray("refunds").size());
        assertTrue(sheet.findViewById(R.id.refund_btn).isEnabled());
    }

    /** Picks a type in the journal's filter dialog and waits for the rows of that type alone. */
    private static void filter(HHDUserFundListActivity journal, String type) {
        AppHarness.tap(journal.findViewById(R.id.fund_list_current_type_title));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(type));
        // The four row-type labels; the wait ends once the chosen label shows at least twice and
        // none of the other three is on screen, so rows from the previous filter are gone.
        List<String> types = List.of("充电", "充值", "退款", "占位费");
        AppHarness.waitFor(type + " rows", () -> AppHarness.texts(journal).stream().filter(type::equals).count() > 1
                && AppHarness.texts(journal).stream().noneMatch(t -> !t.equals(type) && types.contains(t)));
    }

    @Test
    @Config(qualifiers = "h2400dp")
    public void fundJournalPagesFiltersAndOpensEachRowsDetail() {
        String phone = "13730000001";
        String token = Wallet.token(phone, "c123456");
        // Nine paid recharges of i × 100 fen, shown as +1.0 through +9.0, and then a direct 5 yuan
        // refund are added to the preset user's journal.
        for (int i = 1; i <= 9; i++) {
            AppHarness.server().markPaid(Wallet.order(token, 2, i * 100));
        }
        Wallet.call(Wallet.V2 + "app/order/refund", "token", token, "amount", "5", "reason", "");
        UserBalanceActivity balance = balance(phone, "c123456");
        AppHarness.click(balance, "明细");
        HHDUserFundListActivity journal = AppHarness.await(HHDUserFundListActivity.class);
        // The first journal request must carry this session's token and ask for page 1.
        Map<String, String> sent = Wallet.waitForRequest(Wallet.V2 + "order/journal/list");
        assertEquals("1", sent.get("page"));
        AppHarness.waitFor("the first page", () -> AppHarness.texts(journal).contains("+1.0"));
        assertTrue(AppHarness.texts(journal).contains("95.00"));
        // The first page shows the refund as 5.00元 and no parking-fee row yet.
        assertTrue(AppHarness.texts(journal).contains("5.00元"));
        assertFalse(AppHarness.texts(journal).contains("占位费"));

        ((SmartRefreshLayout) journal.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // Load-more is started directly; each poll idles the main looper by 100 ms so delayed work
        // runs, until the -12.34 charge row from page 2 shows.
        AppHarness.waitFor("the second page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppHarness.texts(journal).contains("-12.34");
        });
        // The second request asks for page 2, and the parking-fee label now appears among the
        // rows.
        assertEquals("2", AppHarness.server().lastParams(Wallet.V2 + "order/journal/list").get("page"));
        assertTrue(AppHarness.texts(journal).contains("占位费"));

        filter(journal, "退款");
        // Picking the refund filter sends type 3 with the journal request.
        assertEquals("3", AppHarness.server().lastParams(Wallet.V2 + "order/journal/list").get("type"));
        AppHarness.click(journal, "-5.0");
        HHDUserFundRefundDetailActivity refund = AppHarness.await(HHDUserFundRefundDetailActivity.class);
        String refundId = AppHarness.server().userState(phone).getJSONArray("refunds").getJSONObject(0).getString("refundId");
        // The -5.0 row's detail asks for the refund id the server stored for the direct refund.
        assertEquals(refundId, Wallet.waitForRequest(Wallet.V2 + "app/order/refund/detail").get("refundId"));
        AppHarness.waitFor("the refund", () -> AppHarness.texts(refund).contains("退款单号：" + refundId));
        // The detail shows 4.95 as the refunded amount, 0.05 below the 5 applied for.
        assertTrue(AppHarness.texts(refund).contains("退款金额：4.95元"));

        // Each type's rows open their own detail screen: charge rows show the session number,
        // recharge rows the deposit id the server stored.
        filter(journal, "充电");
        AppHarness.click(journal, "-12.34");
        assertTrue(AppHarness.texts(AppHarness.await(HHDUserFundChargeDetailActivity.class)).contains("S3100010101001"));
        filter(journal, "充值");
        AppHarness.click(journal, "+9.0");
        String deposit = AppHarness.server().userState(phone).getJSONArray("deposits").getJSONObject(0).getString("depositId");
        assertTrue(AppHarness.texts(AppHarness.await(HHDUserFundRechargeDetailActivity.class)).contains(deposit));
    }

    @Test
    public void refundRecordsListTheUsersRefundsAndOpenTheirDetail() {
        String phone = Wallet.newUser();
        String token = Wallet.token(phone, Wallet.PASSWORD);
        AppHarness.server().markPaid(Wallet.order(token, 2, 5000));
        // Two direct refunds, 12.5 and 20 yuan, and only the first has a reason.
        Wallet.call(Wallet.V2 + "app/order/refund", "token", token, "amount", "12.5", "reason", "多充了");
        Wallet.call(Wallet.V2 + "app/order/refund", "token", token, "amount", "20", "reason", "");
        HomeAct home = Wallet.mine(phone, Wallet.PASSWORD);
        // Item 4 of the Mine tab's list opens the refund records.
        AppHarness.tap(((RecyclerView) home.findViewById(R.id.rv_items)).findViewHolderForAdapterPosition(4).itemView);
        RefundListActivity refunds = AppHarness.await(RefundListActivity.class);
        AppHarness.waitFor("the refunds", () -> AppHarness.texts(refunds).contains("12.50元"));
        List<String> rows = AppHarness.texts(refunds);
        // The later 20.00 refund is listed before 12.50, and both are under review; the picked
        // indices skip each row's other texts.
        assertEquals(List.of("余额退款", "20.00元", "审核中", "余额退款", "12.50元", "审核中"),
                List.of(rows.get(1), rows.get(3), rows.get(4), rows.get(5), rows.get(7), rows.get(8)));
        // The records screen asks for page 1.
        assertEquals("1", AppHarness.server().lastParams(Wallet.V2 + "app/order/refund/list").get("page"));

        AppHarness.click(refunds, "12.50元");
        HHDUserFundRefundDetailActivity detail = AppHarness.await(HHDUserFundRefundDetailActivity.class);
        // The detail shows the refund's reason and the applied amount with two decimals.
        AppHarness.waitFor("the refund detail", () -> AppHarness.texts(detail).contains("退款原因：多充了"));
        assertTrue(AppHarness.texts(detail).contains("申请金额：12.50元"));
    }
}
