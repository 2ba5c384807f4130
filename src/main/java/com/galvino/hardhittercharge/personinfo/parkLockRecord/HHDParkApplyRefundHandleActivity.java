/*
 * Shows the handling progress of a parking refund application. launch passes the id as
 * "parkingOrderId". onCreate binds the views, attaches an adapter over progressList, and sends a
 * GET for the refund detail with a loading dialog shown and toasts turned off. When the reply
 * tagged with the detail URL arrives, buildProgressList sets the status header through
 * updateStatusUi and appends timeline entries newest first: an optional audit-finished step, then
 * the review step, then the submission step. It then refreshes the adapter. A failed request or a
 * null bean hides the whole bound layout.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.binding.RefundProgressBinding;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkFreeQuestionHandleProgressBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkFreeQuestionHandleProgressListBean;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class HHDParkApplyRefundHandleActivity extends HHDBaseActivity {

    private RefundProgressBinding binding;
    private RecyclerView recyclerView;
    /**
     * Holds the id from the launch intent, which is sent as "parkingRefundId" in the detail query.
     */
    private String parkingOrderId = "";

    private HHDParkFreeQuestionHandleProgressBean progressBean;

    /**
     * The adapter is built on this same list instance, so buildProgressList appends to it and then
     * only needs refreshData.
     */
    private List<HHDParkFreeQuestionHandleProgressListBean> progressList = new ArrayList<>();
    private ParkRefundProgressAdapter progressAdapter;

    public static void launch(Context context, String parkingOrderId) {
        Intent intent = new Intent(context, HHDParkApplyRefundHandleActivity.class);
        intent.putExtra("parkingOrderId", parkingOrderId);
        context.startActivity(intent);
    }

    private void requestRefundDetail() {
        LoadingDialog.showLoading(this,"");
        ParamMap paramMap = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("parkingRefundId", parkingOrderId)
                .build();
        RequestConfig requestConfig = new RequestConfig();
        // Toasts are off for this request; a failure is shown by hiding the content in
        // onRequestFailed.
        requestConfig.setShowToast(false);
        sendRequestWithCallback(
                "https://www.backend.example/api/web-payv2/payv2/parking/refund/detail",
                "https://www.backend.example/api/web-payv2/payv2/parking/refund/detail",
                HttpMethod.GET,
                HHDParkFreeQuestionHandleProgressBean.class,
                paramMap,
                requestConfig
        );
    }

    /**
     * Maps one reason code to its label, using the same codes "0" to "4" that
     * HHDParkFreeQuestionActivity submits; any other code gives an empty string.
     */
    private String getReasonText(String reasonCode) {
        switch (reasonCode) {
            case "0":
                return "驶入时间";
            case "1":
                return "驶出时间";
            case "2":
                return "占位时长";
            case "3":
                return "占位费单价";
            case "4":
                return "其他";
            default:
                return "";
        }
    }

    /**
     * Appends each code's label followed by ";" and then the free text; for example "0,4" with
     * "late" gives "驶入时间;其他;late", and an unknown code contributes a bare ";".
     */
    private String joinReasons(String reasonCodes, String otherReason) {
        StringBuilder sb = new StringBuilder();
        String[] reasons = reasonCodes.split(",");
        for (String code : reasons) {
            sb.append(getReasonText(code)).append(";");
        }
        sb.append(otherReason);
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parkingOrderId = getIntent().getStringExtra("parkingOrderId");
        binding = RefundProgressBinding.bind(findViewById(R.id.activity_park_refund_progress_content));
        getTitleBar().setTitle("处理进度");
        // The adapter is attached before the request is sent, so it exists when the response calls
        // refreshData.
        initAdapter();
        initListeners();
        requestRefundDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_refund_progress;
    }

    private void initAdapter() {
        recyclerView = binding.progressList;

        progressAdapter = new ParkRefundProgressAdapter(progressList);
        recyclerView.setAdapter(progressAdapter);
    }

    private void initListeners() {
    }

    /**
     * A result of 0 means still under review and highlights the audit step while greying the done
     * step; 1 and 2 both count as finished and highlight the done step; other values leave the
     * layout as it is.
     */
    private void updateStatusUi(int auditResult) {
        if (auditResult == 0) {
            //审核进行中
            binding.currentStatusValueView.setText("审核中");

            binding.applyRefundBorder.setVisibility(View.INVISIBLE);
            binding.authRefundImg.setVisibility(View.INVISIBLE);
            binding.authRefundTitle.setTextColor(Color.parseColor("#5BBBF5"));
            binding.authRefundTitle.setTextSize(16);
            binding.authRefundTitle.setTypeface(Typeface.DEFAULT_BOLD);

            binding.doneRefundBorder.setVisibility(View.INVISIBLE);
            binding.doneRefundImg.setVisibility(View.INVISIBLE);
            binding.doneRefundSolid.setBackgroundResource(R.drawable.round_10_d8);
            binding.doneRefundTitle.setTextColor(Color.parseColor("#999999"));

            binding.lineRight.setBackgroundResource(R.drawable.round_10_d8);
        } else if (auditResult == 1 || auditResult == 2) {
            //审核已完成
            binding.currentStatusValueView.setText("已完成");

            binding.doneRefundImg.setVisibility(View.INVISIBLE);
            binding.lineRight.setBackgroundColor(Color.parseColor("#5BBBF5"));
            binding.doneRefundTitle.setTextColor(Color.parseColor("#5BBBF5"));
            binding.doneRefundTitle.setTextSize(16);
            binding.doneRefundTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    private void buildProgressList() {
        if (progressBean == null) {
            ToastUtil.getInstance().showToast("获取数据出现问题");
            binding.getRoot().setVisibility(View.INVISIBLE);
            return;
        } else {
            // Stays 0 unless auditResult is 1 or 2, and is then used as the result of the review
            // and submit entries.
            int lastStatus = 0;
            if (progressBean.getData() != null) {

                HHDParkFreeQuestionHandleProgressBean.HHDParkFreeQuestionHandleProgressDataBean dataBean = progressBean.getData();

                HHDParkFreeQuestionHandleProgressBean.HHDHandleProgressRefundBean refund = dataBean.getRefund();
                String refundReason = "";
                String refundOtherReason = "";
                String applyTime = "";
                if (refund != null) {
                    updateStatusUi(refund.getAuditResult());

                    // Apply time arrives in seconds and is scaled to milliseconds as a long, e.g.
                    // 1700000000 becomes 1700000000000, which would overflow int arithmetic.
                    applyTime = TimeUtil.formatDateTime(refund.getApplyTime() * 1000L);
                    refundReason = refund.getRefundReason();
                    refundOtherReason = refund.getRefundOtherReason();

                    // Any nonzero result adds the finished entry first, so the list reads newest
                    // first; for a value other than 1 or 2 the entry gets no subtitle and
                    // lastStatus stays 0.
                    if (refund.getAuditResult() != 0) {
                        HHDParkFreeQuestionHandleProgressListBean bean = new HHDParkFreeQuestionHandleProgressListBean();
                        bean.setTitle("审核完成");
                        if(refund.getAuditResult() == 1){
                            bean.setSubTitle("商家审核通过");
                            lastStatus = 1;
                        }else if(refund.getAuditResult() == 2){
                            // A refusal shows the merchant's note when one is present, otherwise
                            // the default refusal text.
                            if(StringUtils.isEmpty(refund.getAuditAppend())){
                                bean.setSubTitle("商家审核拒绝");
                            }else {
                                bean.setSubTitle(refund.getAuditAppend());
                            }
                            lastStatus = 1;
                        }
                        bean.setTime(TimeUtil.formatDateTime(refund.getAuditTime() * 1000L));
                        bean.setResult(1);
                        bean.setStatus(2);
                        progressList.add(bean);
                    }
                }

                // Added whenever data exists, even with no refund; then the times are empty, and
                // joinReasons("", "") yields ";" for the submit entry.
                HHDParkFreeQuestionHandleProgressListBean reviewProgressBean = new HHDParkFreeQuestionHandleProgressListBean();
                reviewProgressBean.setTitle("审核中");
                reviewProgressBean.setSubTitle("您的服务单已申请成功,待商家审核");
                reviewProgressBean.setTime(applyTime);
                reviewProgressBean.setStatus(1);
                reviewProgressBean.setResult(lastStatus);

                progressList.add(reviewProgressBean);

                HHDParkFreeQuestionHandleProgressListBean submitProgressBean = new HHDParkFreeQuestionHandleProgressListBean();
                submitProgressBean.setTitle("提交申请");
                submitProgressBean.setSubTitle(joinReasons(refundReason, refundOtherReason));
                submitProgressBean.setTime(applyTime);
                submitProgressBean.setStatus(0);
                submitProgressBean.setResult(lastStatus);

                progressList.add(submitProgressBean);

            }
            // Also runs when data is null, leaving the list unchanged.
            progressAdapter.refreshData();

        }

    }


    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);
        LoadingDialog.dismissLoading();
        // Compares against the same URL string that was passed when the detail request was sent.
        if (TextUtils.equals("https://www.backend.example/api/web-payv2/payv2/parking/refund/detail", requestBean.getRequestTag())) {
            progressBean = (HHDParkFreeQuestionHandleProgressBean) requestBean;
            buildProgressList();
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        LoadingDialog.dismissLoading();
        // Hides all content rather than showing partial progress.
        binding.getRoot().setVisibility(View.INVISIBLE);
    }

}
