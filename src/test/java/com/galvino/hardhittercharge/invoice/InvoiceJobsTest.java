/*
 * Drives the invoice screens end to end under Robolectric, starting from a logged-in home screen
 * and going through the invoice list, an invoice's detail and PDF, applying for an invoice from
 * charge orders, and managing invoice titles. Helpers build the path in steps: invoices() opens
 * the list, detail() opens one record from it, and applyFor() goes through the charge-order
 * picker. Tests check the screen texts, the parameters the server last received per endpoint
 * (lastParams), and the per-user JSON the server holds (state). Waits poll conditions with
 * AppHarness.waitFor, and idle() advances the main looper where a list needs time to refresh.
 */
package com.galvino.hardhittercharge.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.baselibrary.activity.PdfViewerActivity;
import com.galvino.hardhittercharge.invoice.fragment.SimpleInvoiceInfoFragment;
import com.galvino.hardhittercharge.login.LoginSteps;
import com.galvino.hardhittercharge.personinfo.UserFlow;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {
    /**
     * Endpoint prefix for invoice calls; lastParams is keyed by the full path, e.g. V2 +
     * "getUserInvoiceList".
     */
    private static final String V2 = "/api/web-payv2/payv2/invoice/";

    /** FileProvider keeps the paths of the first test's data folder; each test here has its own. */
    @Before
    public void forgetFileProviderPaths() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Home → 我的 → 我的发票, with the first page of records shown. */
    private static MineInvoiceAct invoices() {
        // The 75.80元 record is the one the detail tests open later.
        return invoices(UserFlow.login(), "75.80元");
    }

    /**
     * Expects the home screen to be showing; amount must be a text on the first page of records,
     * because the wait only ends once that text appears.
     */
    private static MineInvoiceAct invoices(HomeAct home, String amount) {
        AppHarness.click(home, "我的");
        AppHarness.tap(home.findViewById(R.id.my_invoice_act));
        MineInvoiceAct act = AppHarness.await(MineInvoiceAct.class);
        // Waiting on a record's text, rather than just the activity, means the list request has
        // come back and been rendered.
        AppHarness.waitFor("records", () -> AppHarness.texts(act).contains(amount));
        return act;
    }

    /**
     * Runs the looper in 100 ms slices so tasks posted in one slice run before the next; the loop
     * rounds up, e.g. 250 runs t = 0, 100, 200, which is three slices or 300 ms, and 0 runs none.
     */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Returns the named array from the server's stored state for the account UserFlow.PHONE, which
     * is what the screens should mirror.
     */
    private static JSONArray state(String list) {
        return AppHarness.server().userState(UserFlow.PHONE).getJSONArray(list);
    }

    /**
     * Counts the items of the first RecyclerView that UserFlow.find locates under root.
     */
    private static int count(View root) {
        return UserFlow.find(root, RecyclerView.class).getAdapter().getItemCount();
    }

    @Test
    public void recordsComeTenAPageAndTheNextOnLoadMore() {
        MineInvoiceAct act = invoices();
        View records = act.findViewById(R.id.refreshLayout);
        // The first page holds exactly ten records, matching the page and size sent just below.
        assertEquals(10, count(records));
        Map<String, String> sent = AppHarness.server().lastParams(V2 + "getUserInvoiceList");
        assertEquals("1", sent.get("page"));
        assertEquals("10", sent.get("size"));
        assertTrue(AppHarness.texts(act).containsAll(Arrays.asList("专", "完成")));

        ((SmartRefreshLayout) records).autoLoadMore();
        // The server's total is read after load-more is triggered; the list equals it only if two
        // pages cover every record.
        int all = state("invoices").size();
        AppHarness.waitFor("page 2", () -> {
            // Idling inside the condition lets the load-more request's callbacks run between
            // polls.
            idle(100);
            return count(records) == all;
        });
        assertEquals("2", AppHarness.server().lastParams(V2 + "getUserInvoiceList").get("page"));
    }

    private static InvoiceTitleInfoActivity detail() {
        return detail(invoices(), "75.80元");
    }

    /**
     * Clicking the amount text opens that record; "查看电子发票" is only waited on once the detail has
     * loaded.
     */
    private static InvoiceTitleInfoActivity detail(MineInvoiceAct act, String amount) {
        AppHarness.click(act, amount);
        InvoiceTitleInfoActivity detail = AppHarness.await(InvoiceTitleInfoActivity.class);
        AppHarness.waitFor("detail", () -> AppHarness.texts(detail).contains("查看电子发票"));
        return detail;
    }

    /**
     * Drains every queued started-activity intent and keeps the last one that is either
     * ACTION_VIEW or aimed at PdfViewerActivity; other intents are dropped. Because && binds
     * tighter than ||, the component check only applies to intents that are not ACTION_VIEW. The
     * one-element array lets the lambda hand back the match.
     */
    private static Intent opened(String what) {
        Intent[] found = new Intent[1];
        AppHarness.waitFor(what, () -> {
            Intent next;
            while ((next = shadowOf(AppHarness.app()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction()) || next.getComponent() != null
                        && next.getComponent().getClassName().equals(PdfViewerActivity.class.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void anInvoiceShowsItsDetailAndOpensItsPdf() throws Exception {
        InvoiceTitleInfoActivity detail = detail();
        assertTrue(AppHarness.texts(detail).containsAll(Arrays.asList("完成", "发票编号：K0011",
                "抬头名称：上海刚强贸易有限公司", "税号：91310000000000011X", "发票金额：75.80元", "关联订单：2笔",
                "接收邮箱：xiaogang@example.com")));
        // The detail is requested by the invoice number shown on screen.
        assertEquals("K0011", AppHarness.server().lastParams(V2 + "getInvoiceDetail").get("invoiceId"));

        AppHarness.click(detail, "查看电子发票");
        Intent view = opened("pdf viewer");
        assertEquals("application/pdf", view.getType());
        // The PDF is written to the cache directory as invoice_<number>.pdf; this path only maps
        // to a content URI because the @Before step dropped earlier tests' cached FileProvider
        // paths.
        File file = new File(detail.getCacheDir(), "invoice_K0011.pdf");
        assertEquals(FileProvider.getUriForFile(detail, "busCharge", file), view.getData());
        // Reading the file as US-ASCII is enough to check the "%PDF-" header and the plain text
        // drawn into it.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Invoice K0011 amount 75.80)"));
    }

    @Test
    public void withoutAPdfAppTheBuiltInViewerOpensIt() {
        InvoiceTitleInfoActivity detail = detail();
        // With activity checking on, startActivity throws when no installed activity handles the
        // intent, so the PDF has no outside app and the app must fall back to its own viewer.
        shadowOf(AppHarness.app()).checkActivities(true);
        AppHarness.click(detail, "查看电子发票");
        Intent viewer = opened("built-in viewer");
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // More than 100 bytes means the viewer received a file that was actually written.
        assertTrue(new File(viewer.getStringExtra("filePath")).length() > 100);
    }

    @Test
    public void anIssuedInvoiceWithoutAnEmailStillOpensItsPdf() {
        // A second account whose issued invoice has no email.
        HomeAct home = LoginSteps.loginHome("13800138000", "a123456");
        InvoiceTitleInfoActivity detail = detail(invoices(home, "56.80元"), "56.80元");
        assertTrue(AppHarness.texts(detail).contains("发票编号：I0001"));
        // The email row stays hidden, yet the PDF still opens below.
        assertFalse(detail.findViewById(R.id.ll_email).isShown());
        AppHarness.click(detail, "查看电子发票");
        assertEquals("application/pdf", opened("pdf viewer").getType());
    }

    /** 申请开票 → the charge orders, with the one showing the text ticked, → 下一步. */
    private static AddInvoiceInfoActivity applyFor(String order) {
        MineInvoiceAct act = invoices();
        AppHarness.click(act, "申请开票");
        ChargeRecordActivity records = AppHarness.await(ChargeRecordActivity.class);
        // The order list loads after the screen opens, so its text is waited on before clicking.
        AppHarness.waitFor("orders", () -> AppHarness.texts(records).contains("订单号：" + order));
        // Clicking the order number ticks that order before moving on.
        AppHarness.click(records, "订单号：" + order);
        AppHarness.click(records, "下一步");
        return AppHarness.await(AddInvoiceInfoActivity.class);
    }

    @Test
    public void anInvoiceIsAppliedForFromChargeOrdersWithASavedTitle() {
        MineInvoiceAct act = invoices();
        AppHarness.click(act, "申请开票");
        ChargeRecordActivity records = AppHarness.await(ChargeRecordActivity.class);
        AppHarness.waitFor("orders", () -> AppHarness.texts(records).contains("订单号：S1100110002"));
        AppHarness.click(records, "开始日期");
        Calendar from = Calendar.getInstance();
        // A start date three days back filters out the older order S1100110002 while keeping
        // S1100110003.
        from.add(Calendar.DAY_OF_MONTH, -3);
        DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based like Calendar.MONTH, so the fields pass straight
        // through.
        pick.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        AppHarness.tap(pick.getButton(DialogInterface.BUTTON_POSITIVE));
        // The old order vanishing shows that the filtered list has been reloaded.
        AppHarness.waitFor("orders since", () -> !AppHarness.texts(records).contains("订单号：S1100110002"));
        assertTrue(AppHarness.texts(records).contains("订单号：S1100110003"));
        AppHarness.click(records, "订单号：S1100110003");
        AppHarness.click(records, "下一步");
        AddInvoiceInfoActivity apply = AppHarness.await(AddInvoiceInfoActivity.class);
        // 12.50元 is the total of the single ticked order.
        assertTrue(AppHarness.texts(apply).contains("12.50元"));
        AppHarness.click(apply, "选择抬头");
        // Choosing a title reopens the invoice screen, this time as a picker.
        MineInvoiceAct select = AppHarness.await(MineInvoiceAct.class);
        AppHarness.waitFor("titles", () -> AppHarness.texts(select).contains("上海刚强贸易有限公司"));
        AppHarness.click(select, "上海刚强贸易有限公司");
        UserFlow.deliver(apply, select);
        // The chosen title fills the form, so its tax number shows once UserFlow.deliver has run.
        assertEquals("91310000000000011X", ((EditText) apply.findViewById(R.id.tv_tax_number)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_email)).setText("gang@example.com");
        AppHarness.click(apply, "提交");
        AppHarness.waitForToast("提交成功");

        // The new invoice is expected at index 0, ahead of the older ones.
        JSONObject invoice = state("invoices").getJSONObject(0);
        assertEquals("S1100110003", invoice.getString("orderIds"));
        // compareTo is used because BigDecimal.equals also compares scale: 12.50 is not equal to
        // 12.5, but compareTo returns 0.
        assertEquals(0, invoice.getBigDecimal("amount").compareTo(new BigDecimal("12.5")));
        assertEquals("上海刚强贸易有限公司", invoice.getJSONObject("title").getString("name"));
        assertEquals("gang@example.com", invoice.getString("email"));
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    @Test
    public void applyingRefusesAWrongEmailAndAnOrderInvoicedBefore() {
        AddInvoiceInfoActivity apply = applyFor("S1100110002");
        ((EditText) apply.findViewById(R.id.tv_company_name)).setText("上海刚强贸易有限公司");
        ((EditText) apply.findViewById(R.id.tv_tax_number)).setText("91310000000000011X");
        ((EditText) apply.findViewById(R.id.et_email)).setText("gang@");
        AppHarness.click(apply, "提交");
        // The bad email is caught on the device, with a synchronous toast and no wait.
        assertEquals("请输入正确的电子邮箱", AppHarness.toast());

        int before = state("invoices").size();
        ((EditText) apply.findViewById(R.id.et_email)).setText("gang@example.com");
        AppHarness.click(apply, "提交");
        // The server refuses an order already invoiced, and the toast names it.
        AppHarness.waitForToast("订单S1100110002已开票");
        // Nothing is added to the server's invoices, and the form stays open so it can be
        // corrected.
        assertEquals(before, state("invoices").size());
        assertFalse(apply.isFinishing());
    }

    /**
     * Linear search of the server's titles by name; returns the first match, or null when none has
     * that name.
     */
    private static JSONObject title(String name) {
        for (Object o : state("invoiceTitles")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Waits until the titles tab shows what the stand-in holds, with the name shown or not. */
    private static void reloaded(MineInvoiceAct act, String name, boolean shown) {
        // Ready once the titles fragment has a view, its list count equals the server's title
        // count, and the name's presence matches shown; until the fragment has a view it keeps
        // polling.
        AppHarness.waitFor("titles", () -> {
            idle(100);
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (f instanceof SimpleInvoiceInfoFragment && f.getView() != null) {
                    return count(f.getView()) == state("invoiceTitles").size() && AppHarness.texts(act).contains(name) == shown;
                }
            }
            return false;
        });
    }

    @Test
    public void titlesAreAddedEditedAndDeleted() {
        MineInvoiceAct act = invoices();
        AppHarness.click(act, "发票抬头");
        reloaded(act, "上海刚强贸易有限公司", true);
        AppHarness.click(act, "添加发票抬头");
        AddInvoiceInfoActivity add = AppHarness.await(AddInvoiceInfoActivity.class);
        // "个人" is chosen, and the title is later stored with type 2 and an empty tax number.
        AppHarness.click(add, "个人");
        ((EditText) add.findViewById(R.id.tv_company_name)).setText("王小明");
        AppHarness.click(add, "提交");
        AppHarness.waitFor("saved", add::isFinishing);
        // The list screen gets the add screen's result before it is checked for a reload.
        UserFlow.deliver(act, add);
        reloaded(act, "王小明", true);
        assertEquals(2, title("王小明").getIntValue("type"));
        assertEquals("", title("王小明").getString("taxNumber"));

        AppHarness.click(act, "上海刚强贸易有限公司");
        HHDInvoiceTitleInfoDetailActivity detail = AppHarness.await(HHDInvoiceTitleInfoDetailActivity.class);
        assertTrue(AppHarness.texts(detail).contains("税号：91310000000000011X"));
        AppHarness.click(detail, "编辑");
        AddInvoiceInfoActivity edit = AppHarness.await(AddInvoiceInfoActivity.class);
        assertEquals("上海刚强贸易有限公司", ((EditText) edit.findViewById(R.id.tv_company_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_company_phone)).setText("021-62220011");
        AppHarness.click(edit, "提交");
        AppHarness.waitFor("edited", edit::isFinishing);
        // Results are passed back one screen at a time: edit to detail, then detail to list.
        UserFlow.deliver(detail, edit);
        UserFlow.deliver(act, detail);
        assertEquals("021-62220011", title("上海刚强贸易有限公司").getString("companyPhone"));
        // Editing keeps the company title's type at 1.
        assertEquals(1, title("上海刚强贸易有限公司").getIntValue("type"));

        reloaded(act, "王小明", true);
        AppHarness.click(act, "王小明");
        HHDInvoiceTitleInfoDetailActivity gone = AppHarness.await(HHDInvoiceTitleInfoDetailActivity.class);
        AppHarness.click(gone, "删除");
        // The delete asks for confirmation in a dialog, so "确定" is looked up in that dialog's
        // window.
        AppHarness.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppHarness.waitFor("deleted", gone::isFinishing);
        UserFlow.deliver(act, gone);
        reloaded(act, "王小明", false);
        // The server no longer holds the deleted title.
        assertEquals(null, title("王小明"));
    }

    @Test
    public void aTitleWithoutNameOrASpecialOneWithoutCompanyDetailsIsRefused() {
        MineInvoiceAct act = invoices();
        AppHarness.click(act, "发票抬头");
        reloaded(act, "上海刚强贸易有限公司", true);
        AppHarness.click(act, "添加发票抬头");
        AddInvoiceInfoActivity add = AppHarness.await(AddInvoiceInfoActivity.class);
        AppHarness.click(add, "提交");
        // An empty name is refused before anything else is checked.
        assertEquals("请输入抬头名称", AppHarness.toast());
        AppHarness.click(add, "专用发票");
        ((EditText) add.findViewById(R.id.tv_company_name)).setText("上海某某有限公司");
        ((EditText) add.findViewById(R.id.tv_tax_number)).setText("91310000000000022X");
        AppHarness.click(add, "提交");
        // A name and tax number alone are not enough for "专用发票"; the other company fields are
        // required too.
        assertEquals("专用发票请填写完整的公司信息", AppHarness.toast());
        // Neither refusal stored a title, and the form stays open.
        assertEquals(null, title("上海某某有限公司"));
        assertFalse(add.isFinishing());
    }
}
