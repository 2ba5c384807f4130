/*
 * Shows one refund looked up by the refund id passed in the intent. onCreate binds the layout and
 * sends a GET; onRequestComplete recognises the reply by its tag, which is the request URL, and
 * passes the data to showRefundDetail to fill the views. getStatusName is static so that
 * RefundListActivity rows show the same status wording.
 */
package com.galvino.hardhittercharge.personinfo.fundList.fundDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserRefundDetailBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserRefundListBean;
import com.galvino.hardhittercharge.binding.RefundDetailBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * 退款详情，按退款单号查询。
 */
public class HHDUserFundRefundDetailActivity extends HHDBaseActivity {

    /**
     * Key for the refund id, shared by start and onCreate.
     */
    private static final String EXTRA_KEY = "USER_FUND_REFUND_DETAIL_ACTIVITY";
    private RefundDetailBinding binding;

    public static void start(Context context, String refundId) {
        Intent intent = new Intent(context, HHDUserFundRefundDetailActivity.class);
        intent.putExtra(EXTRA_KEY, refundId);
        context.startActivity(intent);
    }

    /**
     * Status 0 under review, 1 refunded, 2 rejected; also used by the refund list rows.
     */
    public static String getStatusName(int status) {
        // Any status other than 1 or 2, including unknown or negative values, is shown as under
        // review.
        if (status == 1) {
            return "已退款";
        } else if (status == 2) {
            return "已驳回";
        }
        return "审核中";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, so findViewById can locate the content container from
        // activity_refund_detail.
        binding = RefundDetailBinding.bind(findViewById(R.id.activity_refund_detail_content_view));
        getTitleBar().setTitle("退款详情");
        requestRefundDetail(getIntent().getStringExtra(EXTRA_KEY));
    }

    private void requestRefundDetail(String refundId) {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("refundId", refundId);
        // The URL is also passed as the request tag; onRequestComplete must compare against
        // exactly this string.
        String url = "https://service.example/api/web-payv2/payv2/app/order/refund/detail";
        sendRequest(url, url, HttpMethod.GET, HHDUserRefundDetailBean.class, builder.build());
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void showRefundDetail(HHDUserRefundListBean.RefundData data) {
        binding.refundStatusText.setText(getStatusName(data.getStatus()));
        binding.refundIdText.setText("退款单号：" + data.getRefundId());
        // The headline shows the applied amount as money out, e.g. 12.5 becomes "-12.50".
        binding.amountText.setText(String.format("-%.2f", data.getApplyAmount()));
        binding.applyAmountText.setText(String.format("申请金额：%.2f元", data.getApplyAmount()));
        // The refunded amount comes from getAmount and is shown separately from the applied
        // amount.
        binding.refundAmountText.setText(String.format("退款金额：%.2f元", data.getAmount()));
        // A null reason shows an empty label instead of "null".
        binding.refundReasonText.setText("退款原因：" + (data.getReason() == null ? "" : data.getReason()));
        // Times arrive in seconds.
        binding.createTimeText.setText("申请时间：" + TimeUtil.formatDateTime(data.getCreateTime() * 1000L));
        // A finish time of 0 or less means the refund is not finished yet, so the line is hidden.
        if (data.getFinishTime() > 0) {
            binding.finishTimeText.setText("完成时间：" + TimeUtil.formatDateTime(data.getFinishTime() * 1000L));
            binding.finishTimeText.setVisibility(View.VISIBLE);
        } else {
            binding.finishTimeText.setVisibility(View.GONE);
        }
        // The supplementary note block is shown only when the note is non-empty.
        if (TextUtils.isEmpty(data.getAppend())) {
            binding.refundAppendLayout.setVisibility(View.GONE);
        } else {
            binding.refundAppendLayout.setVisibility(View.VISIBLE);
            binding.refundAppendText.setText(data.getAppend());
        }
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        // Must match the URL literal used in requestRefundDetail, since the URL doubles as the
        // tag.
        if (TextUtils.equals("https://service.example/api/web-payv2/payv2/app/order/refund/detail", requestBean.getRequestTag())) {
            HHDUserRefundDetailBean bean = (HHDUserRefundDetailBean) requestBean;
            // A reply without data leaves the screen unfilled.
            if (bean.getData() != null) {
                showRefundDetail(bean.getData());
            }
        }
    }
}
