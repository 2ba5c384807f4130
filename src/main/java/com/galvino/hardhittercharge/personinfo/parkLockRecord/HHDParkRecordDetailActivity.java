/*
 * Shows the details of one parking order, using the order id passed in the intent, and fetches
 * everything again on every resume. The detail request goes out first. When its response arrives,
 * onRequestComplete sends the refund-detail and charge-session requests, and also the rate request
 * once the detail data is stored. Each response is matched by its request tag and fills a field
 * (refundDetail, rateItems, chargeSession) that the click listeners read later. Failures of the
 * refund and session requests are dropped silently, a rate failure hides the rate entry, and any
 * other failure goes to the base class.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.binding.OrderDetailBinding2;
import com.galvino.hardhittercharge.binding.ParkRateDialogBinding;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.parkRecord.HCParkFreeBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkFreeQuestionHandleProgressBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkRecordDetailBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkingChargeSessionBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDMoreChargeOrderDetailInfoActivity;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one parking order's details; its four requests share one callback pair and are told
 * apart only by request tag.
 */
public class HHDParkRecordDetailActivity extends HHDBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_detail;
    }

    // 订单号
    private String parkingOrderId = "";
    /**
     * View binding over the content view. It is created in onCreate before initListeners, and
     * every listener and response handler writes through it.
     */
    private OrderDetailBinding2 binding;
    /**
     * Holds the last detail response whose data was non-null. Only showOrderDetail sets it, so a
     * response without data leaves the earlier value in place.
     */
    private HHDParkRecordDetailBean parkRecordDetail;
    /**
     * Rows for the rate bottom sheet. It starts as an empty list, so the rate entry's click does
     * nothing until a rate response with data replaces this reference.
     */
    private List<HCParkFreeBean.HCParkFreeDataItemBean> rateItems = new ArrayList<>();
    /**
     * Non-null only when the refund-detail response carried data. The button text and the screen
     * the button opens both depend on this field.
     */
    private HHDParkFreeQuestionHandleProgressBean refundDetail;
    /**
     * Holds the whole last charge-session response, even when its data list is empty or null.
     */
    private HHDParkingChargeSessionBean chargeSession;

    /**
     * Called after each refund-detail response: it shows the question text when there is no refund
     * detail and the progress text when there is one.
     */
    private void updateRefundButtonText() {
        if (this.refundDetail == null) {
            this.binding.freeQuestion.setText(R.string.park_free_question);
        } else {
            binding.freeQuestion.setText(R.string.park_handle_progress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read under the same extra key that start() writes. The detail, session and refund
        // requests all send this id.
        this.parkingOrderId = getIntent().getStringExtra("parkingOrderId");
        this.binding = OrderDetailBinding2.bind(findViewById(R.id.activity_park_order_detail_content_view));

        getTitleBar().setTitle("占位详情");
        // Listeners are attached once here, but data is loaded in onResume, so the click handlers
        // read whatever the latest responses stored.
        initListeners();
    }

    /**
     * Launches this screen with the order id under the key that onCreate reads back.
     */
    public static void start(Context context, String parkingOrderId) {
        Intent intent = new Intent(context, HHDParkRecordDetailActivity.class);
        intent.putExtra("parkingOrderId", parkingOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again on each return from the screens this
        // one opens, so the whole request chain repeats each time.
        requestOrderDetail();
    }

    // 请求退款详情信息
    private void requestRefundDetail() {

        // The tag equals the URL string. onRequestComplete and onRequestFailed route responses by
        // comparing against this same literal, so changing one without the other breaks the
        // routing.
        String url = "https://www.platform.example/api/web-payv2/payv2/parking/refund/detail";
        String tag = "https://www.platform.example/api/web-payv2/payv2/parking/refund/detail";
        HttpMethod method = HttpMethod.GET;
        Class<? extends RequestBean> clazz = HHDParkFreeQuestionHandleProgressBean.class;
        // The parking order id is sent as the refund id parameter.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("parkingRefundId", this.parkingOrderId)
                .build();
        RequestConfig requestConfig = new RequestConfig();
        // Toasts are turned off, and onRequestFailed also ignores this tag, so an order with no
        // refund just keeps the question text on the button.
        requestConfig.setShowToast(false);
        sendRequestWithCallback(url, tag, method, clazz, params, requestConfig);
    }

    // 请求充电详情
    private void requestParkingSession() {
        String url = "https://www.platform.example/api/web-payv2/payv2/parking/order/session";
        String tag = "https://www.platform.example/api/web-payv2/payv2/parking/order/session";
        HttpMethod method = HttpMethod.POST;
        Class<? extends RequestBean> clazz = HHDParkingChargeSessionBean.class;
        // Asks for the charging sessions tied to this parking order. The response decides whether
        // the charge-detail views are shown.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("parkingOrderId", this.parkingOrderId)
                .build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowToast(false);
        sendRequestWithCallback(url, tag, method, clazz, params, requestConfig);
    }


    // 请求详情
    private void requestOrderDetail() {

        String url = "https://www.platform.example/api/web-payv2/payv2/parking/order/detail";
        String tag = "https://www.platform.example/api/web-payv2/payv2/parking/order/detail";
        HttpMethod method = HttpMethod.POST;
        Class<? extends RequestBean> clazz = HHDParkRecordDetailBean.class;
        // Sent on every resume. Its response starts the other three requests.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("parkingOrderId", this.parkingOrderId)
                .build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowToast(false);
        sendRequestWithCallback(url, tag, method, clazz, params, requestConfig);
    }

    // 请求费率
    private void requestRatePark(String rateParkId, String version) {
        String url = "https://www.platform.example/api/web-payv2/payv2/parking/order/ratepark";
        String tag = "https://www.platform.example/api/web-payv2/payv2/parking/order/ratepark";
        HttpMethod method = HttpMethod.POST;
        Class<? extends RequestBean> clazz = HCParkFreeBean.class;
        // The version travels as a string; the caller converts it with String.valueOf.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putString("rateParkId", rateParkId)
                .putString("version", version)
                .build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowToast(false);
        sendRequestWithCallback(url, tag, method, clazz, params, requestConfig);
    }

    private void initListeners() {
        this.binding.freeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a refund-detail response with data arrives, a click opens the question
                // screen; after that it opens the progress screen. Both get the same order id.
                if (refundDetail == null) {
                    HHDParkFreeQuestionActivity.start(HHDParkRecordDetailActivity.this, HHDParkRecordDetailActivity.this.parkingOrderId);
                } else {
                    // 展示处理进度
                    HHDParkApplyRefundHandleActivity.launch(HHDParkRecordDetailActivity.this, HHDParkRecordDetailActivity.this.parkingOrderId);
                }
            }
        });
        this.binding.parkRateEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list stays empty until a rate response with data arrives, so earlier clicks
                // are ignored.
                if (rateItems.size() > 0) {
                    showRateBottomSheet();
                }
            }
        });
        this.binding.chargeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChargeOrderDetail();
            }
        });
        // The arrow image does the same thing as the charge-detail view; the session handler shows
        // and hides the two together.
        this.binding.doubleArrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChargeOrderDetail();
            }
        });
    }


    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void showOrderDetail(HHDParkRecordDetailBean detail) {
        // Returning here leaves parkRecordDetail as it was. The caller then decides whether to
        // request rates from that stored value.
        if(detail.getData() == null) {
            return;
        }
        // 记录下当前的parkRecordDetail
        this.parkRecordDetail = detail;
        HHDParkRecordDetailBean.HHDParkRecordDetailDataBean data = detail.getData();
        this.binding.orderDetailIdValue.setText(detail.getData().getParkingOrderId());
        // Amounts are shown with two decimals and the yuan suffix, for example 12.5 becomes
        // "12.50元".
        this.binding.orderDetailParkTotalFree.setText(String.format("%.2f元", data.getParkingTotalAmount()));
        this.binding.orderDetailFreeTimeLength.setText(String.format("%.2f元", data.getReduceAmount()));
        this.binding.orderDetailRealFree.setText(String.format("%.2f元", data.getParkingPayAmount()));

        long feeBeginTime = data.getFeeBeginTime();
        // The server time is in seconds and the formatter takes milliseconds. Because feeBeginTime
        // is a long, multiplying by 1000 does not overflow.
        String feeBeginTimeStr = TimeUtil.formatDateTime(feeBeginTime * 1000);
        this.binding.orderDetailBeginTime.setText(feeBeginTimeStr);

        long feeEndTime = data.getFeeEndTime();
        String feeEndTimeStr = TimeUtil.formatDateTime(feeEndTime * 1000);
        this.binding.orderDetailEndTime.setText(feeEndTimeStr);

        long parkSeconds = data.getParkingTime();
        // The duration in seconds is narrowed to int for the formatter, for example 3900 stays
        // 3900. A long above about 2.1 billion would not survive the cast.
        String parkSecondStr = TimeUtil.formatDurationCn((int) parkSeconds);
        this.binding.orderDetailDriveInto.setText(parkSecondStr);

        long reduceSeconds = data.getReduceTime();
        String reduceSecondStr = TimeUtil.formatDurationCn((int) reduceSeconds);
        this.binding.orderDetailDriveOut.setText(reduceSecondStr);

        // These two views show the same begin and end times as the fields above, using the same
        // formatter.
        this.binding.orderDetailDeviceInfo.setText(TimeUtil.formatDateTime(data.getFeeBeginTime() * 1000L));
        this.binding.orderDetailDeviceInfoTitle.setText(TimeUtil.formatDateTime(data.getFeeEndTime() * 1000L));
    }

    /**
     * Builds a new dialog on every click. The adapter wraps the current rateItems list.
     */
    private void showRateBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        ParkRateDialogBinding binding = ParkRateDialogBinding.inflate(getLayoutInflater());
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        ParkRateAdapter adapter = new ParkRateAdapter(rateItems);
        binding.rateFeeList.setAdapter(adapter);

        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.show();

        try {
            // Clears the background of the Material bottom-sheet container so that only the
            // inflated layout's own background shows. Any exception here, including one from a
            // null view, is caught and printed, and the sheet stays open.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One session opens that order's detail by its session id. More than one opens the list screen
     * with all of them. An empty or null data list does nothing.
     */
    private void openChargeOrderDetail() {

        if (this.chargeSession.getData() != null) {
            if (this.chargeSession.getData().size() == 1) {
                // 进入当前的订单详情
                HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean item = this.chargeSession.getData().get(0);
                HHDChargeOrderDetailInfoActivity.start(this, item.getSessionId());
            } else if (this.chargeSession.getData().size() > 1) {
                // 跳转到订单列表页
                HHDMoreChargeOrderDetailInfoActivity.start(this, this.chargeSession.getData());
            }
        }

    }


    @Override
    public void onRequestComplete(RequestBean response, RequestConfig requestConfig) {
        // The base class handles the response before any tag is checked.
        super.onRequestComplete(response, requestConfig);
        // 当前的片位详情
        if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/detail", response.getRequestTag())) {
            // After showing the data, this fires the refund and session requests every time. The
            // rate request is sent only when a stored detail with data exists, and it uses that
            // detail's rate id and version.
            HHDParkRecordDetailBean detail = (HHDParkRecordDetailBean) response;
            showOrderDetail(detail);
            this.requestRefundDetail();
            this.requestParkingSession();
            if (this.parkRecordDetail != null && this.parkRecordDetail.getData() != null ) {
                this.requestRatePark(this.parkRecordDetail.getData().getRateParkId(), String.valueOf(this.parkRecordDetail.getData().getRateParkVersion()));
            }
        } else if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/refund/detail", response.getRequestTag())) {
            HHDParkFreeQuestionHandleProgressBean refundDetail = (HHDParkFreeQuestionHandleProgressBean) response;
            // A response without data clears the field, so the button falls back to the question
            // state.
            this.refundDetail = refundDetail.getData() != null ? refundDetail : null;
            this.updateRefundButtonText();
        } else if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/ratepark", response.getRequestTag())) {
            HCParkFreeBean rateParkResponse = (HCParkFreeBean)response;
            if (rateParkResponse.getData() != null) {
                // Replaces the list reference; the next bottom sheet builds its adapter from this
                // new list.
                this.rateItems = rateParkResponse.getData().getItems();
                this.binding.parkRateEntry.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/session", response.getRequestTag())) {
            HHDParkingChargeSessionBean chargeSession = (HHDParkingChargeSessionBean) response;
            this.chargeSession = chargeSession;
            // Null or empty data hides both views with INVISIBLE, which keeps their layout space.
            if (chargeSession.getData() != null && chargeSession.getData().size() > 0) {
                this.binding.chargeDetail.setVisibility(View.VISIBLE);
                this.binding.doubleArrowImg.setVisibility(View.VISIBLE);
            } else {
                this.binding.chargeDetail.setVisibility(View.INVISIBLE);
                this.binding.doubleArrowImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onRequestFailed(RequestBean response, RequestConfig requestConfig) {
        // Refund and session failures get no handling at all, not even from the base class. A rate
        // failure removes the entry with GONE. Every other failure, such as the detail request's,
        // goes to super.
        if (!TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/refund/detail", response.getRequestTag()) && !TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/session", response.getRequestTag())) {
            if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/ratepark", response.getRequestTag())) {
                this.binding.parkRateEntry.setVisibility(View.GONE);
            } else {
                super.onRequestFailed(response, requestConfig);
            }
        }
    }
}
