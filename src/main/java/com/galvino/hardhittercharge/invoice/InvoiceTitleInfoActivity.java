/*
 * Shows one invoice application: onCreate sends a GET for the invoice id taken from the intent,
 * onRequestComplete picks out that reply by its tag and passes the data to showInvoice, which
 * fills every bound view. When the reply carries a PDF URL, tapping the link downloads the file
 * into the app cache through FileDownloader and opens it with FileOpener once the listener sees
 * that URL finish. invoiceId is set in onCreate and later names the cached PDF, so openPdf depends
 * on onCreate having run.
 */
package com.galvino.hardhittercharge.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.FileOpener;
import com.galvino.hardhittercharge.baselibrary.log.network.FileDownloader;
import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener;
import com.galvino.hardhittercharge.bean.InvoiceDetailBean;
import com.galvino.hardhittercharge.bean.InvoiceTitleBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.binding.ActivityInvoiceTitleInfoBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * One invoice application with its title, amount, orders and dates. A finished invoice's PDF is
 * downloaded into the cache and opened with FileOpener.
 */
public class InvoiceTitleInfoActivity extends BaseActivity {

    /**
     * Serves as both the request URL and the request tag, so onRequestComplete compares the
     * reply's tag against this same constant.
     */
    private static final String INVOICE_DETAIL_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/getInvoiceDetail";

    private ActivityInvoiceTitleInfoBinding binding;

    /**
     * Indexed by the status the server sends: 0 applying, 1 finished, 2 rejected; showInvoice
     * leaves the status view untouched for any value outside 0..2.
     */
    private String[] statusTexts = {"申请中", "完成", "驳回"};

    /**
     * Read from the intent in onCreate and reused by openPdf for the cache file name, so opening
     * the same invoice twice uses the same path.
     */
    private String invoiceId;

    /**
     * operable shows the edit and delete row.
     */
    public static void start(Activity activity, boolean operable, String invoiceId) {
        // The extra keys "operable" and "invoiceId" must match the ones onCreate reads.
        Intent intent = new Intent(activity, InvoiceTitleInfoActivity.class);
        intent.putExtra("operable", operable);
        intent.putExtra("invoiceId", invoiceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoiceTitleInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHeadTitle("发票详情");
        // A missing extra reads as false, so the edit and delete row stays hidden unless the
        // caller asks for it.
        binding.llOperate.setVisibility(getIntent().getBooleanExtra("operable", false) ? View.VISIBLE : View.GONE);

        invoiceId = getIntent().getStringExtra("invoiceId");
        // The token is read from UserSession when the request is built, so the user must already
        // be logged in.
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("invoiceId", invoiceId);
        sendRequestWithCallback(INVOICE_DETAIL_URL, INVOICE_DETAIL_URL, HttpMethod.GET, InvoiceDetailBean.class,
                builder.build(), new RequestConfig());
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        // Only the detail request is handled here; every reply still passes through the base class
        // first.
        if (TextUtils.equals(INVOICE_DETAIL_URL, requestBean.getRequestTag())) {
            // The cast holds because the request was sent with InvoiceDetailBean.class as its bean
            // type; a null data leaves the screen as laid out.
            InvoiceDetailBean.InvoiceDetailData data = ((InvoiceDetailBean) requestBean).getData();
            if (data != null) {
                showInvoice(data);
            }
        }
    }

    private void showInvoice(final InvoiceDetailBean.InvoiceDetailData data) {
        binding.tvInvoiceId.setText("发票编号：" + data.getInvoiceId());
        if (data.getStatus() >= 0 && data.getStatus() < statusTexts.length) {
            binding.tvInvoiceStatus.setText(statusTexts[data.getStatus()]);
        }
        // Only type 2 shows as an ordinary invoice; every other value shows as a special invoice.
        binding.tvInvoiceType.setText(data.getType() == 2 ? "发票类型：普通发票" : "发票类型：专用发票");

        InvoiceTitleBean.InvoiceTitleData title = data.getTitle();
        if (title != null) {
            // The title type is inferred from the tax number: empty or null means personal,
            // anything else means enterprise.
            binding.tvInvoiceTitle.setText(TextUtils.isEmpty(title.getTaxNumber()) ? "抬头类型：个人" : "抬头类型：企业");
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyName, "抬头名称：", title.getName());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvTaxNumber, "税号：", title.getTaxNumber());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyAddress, "公司地址：", title.getCompanyAddress());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyPhone, "公司电话：", title.getCompanyPhone());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyFax, "传真：", title.getCompanyFax());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyBank, "开户银行：", title.getCompanyBank());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvCompanyBankNumber, "银行账号：", title.getCompanyBankNumber());
            HHDInvoiceTitleInfoDetailActivity.showRow(binding.tvBankNumber, "账号：", title.getBankNumber());
        } else {
            // With no title object the whole company block is hidden instead of showing empty
            // rows.
            binding.llCompanyInfoBody.setVisibility(View.GONE);
        }

        // The amount is shown with two decimals, e.g. 12.5 becomes "12.50元".
        binding.tvSum.setText(String.format("发票金额：%.2f元", data.getAmount()));
        // Counts comma-separated order ids: "a,b,c" gives 3, an empty or null string gives 0, and
        // "a,b," gives 2 because split drops trailing empty pieces.
        binding.tvOrders.setText(String.format("关联订单：%d笔",
                TextUtils.isEmpty(data.getOrderIds()) ? 0 : data.getOrderIds().split(",").length));

        // The email text below is set either way; only its visibility depends on whether an email
        // exists.
        binding.llEmail.setVisibility(TextUtils.isEmpty(data.getEmail()) ? View.GONE : View.VISIBLE);
        binding.tvPapers.setText("接收邮箱：" + data.getEmail());
        // The click listener is attached even when the link is hidden, so it only fires when a PDF
        // URL exists.
        binding.tvPdf.setVisibility(TextUtils.isEmpty(data.getPdfUrl()) ? View.GONE : View.VISIBLE);
        binding.tvPdf.setText("查看电子发票");
        binding.tvPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPdf(data.getPdfUrl());
            }
        });

        // Times arrive in seconds; multiplying by 1000L turns them into milliseconds in long
        // arithmetic.
        binding.tvApplyDate.setText(TimeUtil.formatDateTime(data.getApplyTime() * 1000L));
        // A finish time of 0 or less means not finished yet and shows "--".
        binding.tvFinishDate.setText(data.getFinishTime() > 0 ? TimeUtil.formatDateTime(data.getFinishTime() * 1000L) : "--");
    }

    /**
     * The listener hears every download of the shared client; only this invoice's finished
     * download opens.
     */
    private void openPdf(String url) {
        // One file per invoice id in the app cache directory.
        final File file = new File(getCacheDir(), "invoice_" + invoiceId + ".pdf");
        // Progress reports the URL in OkHttp's normalised form.
        HttpUrl httpUrl = HttpUrl.parse(url);
        // If OkHttp cannot parse the URL, the raw string is kept, and the match in onProgress then
        // works only if the reported URL is identical.
        final String pdfUrl = httpUrl != null ? httpUrl.toString() : url;
        ToastUtil.getInstance().showToast("正在下载发票...");
        // The download uses the URL as given, while the comparison below uses its normalised form.
        FileDownloader.download(url, file.getAbsolutePath(), new ProgressListener() {
            // Guards against opening the file again if a finished download is reported more than
            // once.
            private boolean opened;

            @Override
            public void onProgress(String downloadUrl, long bytesRead, long contentLength, boolean done) {
                // Opens only when the download is done, has not been opened yet, and the reported
                // URL is this invoice's.
                if (done && !opened && TextUtils.equals(pdfUrl, downloadUrl)) {
                    opened = true;
                    FileOpener.openFile(InvoiceTitleInfoActivity.this, file, "pdf");
                }
            }
        });
    }
}
