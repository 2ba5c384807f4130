/*
 * Checks the parking-record screens under Robolectric against the harness server's preset orders
 * for one user. It covers the record list, a record's detail with its fees, rate sheet and linked
 * charge orders, filing a fee dispute, and viewing a dispute's progress. The detail helper logs
 * in, opens the list from home grid item 2, taps a row and builds the detail screen from the start
 * that tap made. It then waits for the rate-sheet entry, which arrives through its own request.
 * Disputes are checked through the server's stored parkRefunds, found by parking order id with
 * refundOf.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkingChargeSessionBean;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.AppRoute;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDMoreChargeOrderDetailInfoActivity;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParkRecordJobsTest {

    private static final String PHONE = "13700137000";
    private static final String V2 = "/api/web-payv2/payv2/parking/";

    /** Logs in, opens the parking records and the detail of the row at the position. */
    private static ActivityController<HHDParkRecordDetailActivity> detail(int position) {
        AppRoute.gridItem(AppRoute.home(PHONE, "c123456"), 2);
        HHDParkRecordListActivity list = AppHarness.await(HHDParkRecordListActivity.class);
        AppHarness.tap(AppRoute.row(list.findViewById(R.id.record_list), position));
        // The detail is returned as a controller so a test can pause and resume it later.
        ActivityController<HHDParkRecordDetailActivity> detail = LoginSteps.started(HHDParkRecordDetailActivity.class).setup();
        AppHarness.waitFor("the rate sheet entry", () -> AppHarness.texts(detail.get()).contains("收费标准"));
        return detail;
    }

    /**
     * Scans the server's stored disputes for the parking order; null means none was filed.
     */
    private static JSONObject refundOf(String parkingOrderId) {
        for (Object o : AppHarness.server().userState(PHONE).getJSONArray("parkRefunds")) {
            if (parkingOrderId.equals(((JSONObject) o).getString("parkingOrderId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void recordsListTheOrdersAndTheDetailShowsFeesAndLinkedChargeOrders() {
        AppRoute.gridItem(AppRoute.home(PHONE, "c123456"), 2);
        HHDParkRecordListActivity list = AppHarness.await(HHDParkRecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.record_list);
        // The list shows the user's three parking orders, and its request asked for page 1.
        AppHarness.waitFor("three records", () -> rows.getAdapter().getItemCount() == 3);
        assertTrue(AppHarness.texts(AppRoute.row(rows, 0)).contains("4.50元"));
        assertTrue(AppHarness.texts(AppRoute.row(rows, 1)).contains("3.00元"));
        assertTrue(AppHarness.texts(AppRoute.row(rows, 2)).contains("人民广场充电站"));
        assertEquals("1", AppHarness.server().lastParams(V2 + "order/list").get("page"));

        AppHarness.tap(AppRoute.row(rows, 2));
        HHDParkRecordDetailActivity detail = LoginSteps.started(HHDParkRecordDetailActivity.class).setup().get();
        // The rate entry above the charge link shows when its own answer comes and moves the link.
        AppHarness.waitFor("the charge link", () -> AppHarness.texts(detail).containsAll(List.of("充电详情", "收费标准")));
        List<String> shown = AppHarness.texts(detail);
        // The shown texts become the failure message, so a missing value is easy to find.
        assertTrue(shown.toString(), shown.containsAll(List.of("PK202501010001", "18.00元", "12.00元", "6.00元", "停车费用有疑问")));
        Map<String, String> rate = AppHarness.server().lastParams(V2 + "order/ratepark");
        // The rate sheet is asked for by the order's rate id and version.
        assertEquals("P1", rate.get("rateParkId"));
        assertEquals("1", rate.get("version"));

        AppHarness.click(detail, "充电详情");
        // The charge link starts the charge-order detail screen with the linked sessions in the
        // ChargeOrders extra, in their listed order.
        Intent more = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(HHDMoreChargeOrderDetailInfoActivity.class.getName(), more.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean> orders =
                (List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean>) more.getSerializableExtra("ChargeOrders");
        assertEquals("S202501010001", orders.get(0).getSessionId());
        assertEquals("S202501010002", orders.get(1).getSessionId());
    }

    @Test
    public void disputingAFeeSendsTheReasonsAndTurnsTheButtonToProgress() {
        // Row 1 belongs to order PK202501020001, which refundOf looks up below.
        ActivityController<HHDParkRecordDetailActivity> detail = detail(1);
        AppHarness.click(detail.get(), "停车费用有疑问");
        HHDParkFreeQuestionActivity question = AppHarness.await(HHDParkFreeQuestionActivity.class);
        ((CheckBox) question.findViewById(R.id.reason_select_type_park_drive_into)).setChecked(true);
        ((CheckBox) question.findViewById(R.id.reason_select_type_other)).setChecked(true);
        AppHarness.type(question, R.id.feedback_question_input_textView, "入场前地锁已经抬起");
        AppHarness.click(question, "提交");

        AppHarness.waitFor("the dispute to be sent", question::isFinishing);
        assertEquals("提交成功", AppHarness.toast());
        JSONObject refund = refundOf("PK202501020001");
        // The two checked reasons are sent together as one comma-joined refundReason, and the
        // typed text as refundOtherReason.
        assertEquals("0,4", refund.getString("refundReason"));
        assertEquals("入场前地锁已经抬起", refund.getString("refundOtherReason"));
        // The detail is paused and resumed before the check; the progress button is expected only
        // after that.
        detail.pause().resume();
        AppHarness.waitFor("the progress button", () -> AppHarness.texts(detail.get()).contains("查看处理进度"));
    }

    @Test
    public void progressOfAHandledDisputeShowsTheAuditResultAndTheReasons() {
        // Row 0's order already has a handled dispute.
        ActivityController<HHDParkRecordDetailActivity> detail = detail(0);
        AppHarness.waitFor("the progress button", () -> AppHarness.texts(detail.get()).contains("查看处理进度"));
        AppHarness.click(detail.get(), "查看处理进度");
        HHDParkApplyRefundHandleActivity progress = AppHarness.await(HHDParkApplyRefundHandleActivity.class);
        RecyclerView steps = progress.findViewById(R.id.progress_list);
        // Steps run latest first: the finished audit with its remark, the review, then the
        // submission with its reasons joined by semicolons.
        assertTrue(AppHarness.texts(AppRoute.row(steps, 0)).containsAll(List.of("审核完成", "占位时长以地锁记录为准")));
        assertTrue(AppHarness.texts(AppRoute.row(steps, 1)).contains("审核中"));
        assertTrue(AppHarness.texts(AppRoute.row(steps, 2)).containsAll(List.of("提交申请", "占位时长;其他;充电结束即驶离")));
        assertTrue(AppHarness.texts(progress).contains("已完成"));
        // The progress screen asks for the dispute by its parkingRefundId.
        assertEquals("PK202501030001", AppHarness.server().lastParams(V2 + "refund/detail").get("parkingRefundId"));
    }

    @Test
    public void aDisputeNeedsAReasonAndOtherNeedsItsText() {
        AppHarness.click(detail(2).get(), "停车费用有疑问");
        HHDParkFreeQuestionActivity question = AppHarness.await(HHDParkFreeQuestionActivity.class);
        AppHarness.click(question, "提交");
        // Submitting with no reason checked is refused.
        assertEquals("请选择原因", AppHarness.toast());
        ((CheckBox) question.findViewById(R.id.reason_select_type_other)).setChecked(true);
        AppHarness.type(question, R.id.feedback_question_input_textView, "   ");
        AppHarness.click(question, "提交");
        // With "other" checked, blank text is refused with its own message and the screen stays
        // open.
        assertEquals("请输入申请原因!", AppHarness.toast());
        assertFalse(question.isFinishing());
        // Neither refused submit stored a dispute for row 2's order.
        assertNull(refundOf("PK202501010001"));
    }
}
