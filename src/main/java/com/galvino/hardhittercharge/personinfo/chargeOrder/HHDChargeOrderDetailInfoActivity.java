/*
 * Shows one charge session's details and lets the user collect or uncollect its charging gun.
 * start() puts the session id in the intent, and onCreate reads it and sends the detail request.
 * onRequestComplete routes each response by comparing its request tag with the three endpoint
 * URLs. The detail response fills the views, derives gunId and stores orderDetail; gun taps do
 * nothing until then. A collect or cancel success flips the stored flag and redraws the icon, with
 * orderDetail, gunId and gunCollected as the state these callbacks share.
 */
package com.galvino.hardhittercharge.personinfo.chargeOrder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDChargeOrderDetailInfoBean;
import com.galvino.hardhittercharge.binding.ChargeOrderDetailBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * 充电订单详情
 */
public class HHDChargeOrderDetailInfoActivity extends HHDBaseActivity {

    /**
     * Key under which start() stores the session id and onCreate reads it back.
     */
    private static final String EXTRA_KEY = "SESSION_ID";
    private ChargeOrderDetailBinding binding;
    private String sessionId;
    /**
     * Built in showOrderDetail from the charger id and gun number; null until the detail arrives.
     */
    private String gunId;
    private HHDChargeOrderDetailInfoBean orderDetail;
    /**
     * Cached by refreshGunIcon; the tap handler uses it to choose between collecting and
     * cancelling.
     */
    private boolean gunCollected;

    public static void start(Context context, String sessionId) {
        Intent intent = new Intent(context, HHDChargeOrderDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY, sessionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void cancelGunCollect() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        // The cancel endpoint takes the id under gunIds, while collectGun sends it under gunId.
        builder.put("gunIds", gunId);//充电桩枪id
        ParamMap paramMap = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://www.ev-platform.example/api/web-station/station/cancleGunCollect";
        // The URL is passed both as the address and as the second argument. onRequestComplete
        // compares getRequestTag() with the same URL string, so both places must change together.
        sendRequestWithCallback(url, url, HttpMethod.POST, RequestBean.class, paramMap, requestConfig);
    }

    private void requestOrderDetail() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        // The session id from the intent is sent as orderId.
        builder.put("orderId", sessionId);
        ParamMap paramMap = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://www.ev-platform.example/api/web-payv2/payv2/order/getChargeDetail";
        sendRequestWithCallback(url, url, HttpMethod.GET, HHDChargeOrderDetailInfoBean.class, paramMap, requestConfig);
    }

    private void collectGun() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        builder.put("gunId", gunId);
        ParamMap paramMap = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://www.ev-platform.example/api/web-station/station/gunCollect";
        sendRequestWithCallback(url, url, HttpMethod.POST, RequestBean.class, paramMap, requestConfig);
    }

    /**
     * 根据收藏状态刷新枪图标
     */
    private void refreshGunIcon(){
        // Reads the flag from the stored response rather than keeping it elsewhere, so the
        // setGunCollected calls in onRequestComplete take effect here. The value 1 means collected
        // and anything else means not collected.
        gunCollected = orderDetail.getData().getGunCollected() == 1;
        if (gunCollected) {
            binding.gunCollection.setImageResource(R.drawable.icon_gun_collectioned);
        } else {
            binding.gunCollection.setImageResource(R.drawable.icon_gun_uncollectioned);
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void showOrderDetail(HHDChargeOrderDetailInfoBean bean) {
        // A response without data leaves orderDetail and gunId unset, so gun taps keep doing
        // nothing.
        if(bean.getData() == null){
            return;
        }
        this.orderDetail = bean;
        // The gun number is zero-padded to two digits and appended to the charger id: charger "A1"
        // with gun 3 gives "A103", and with gun 12 gives "A112".
        gunId = bean.getData().getChargerId() + String.format("%02d", bean.getData().getGunId());
        binding.idValue.setText(bean.getData().getSessionId());//订单id
        binding.operation.setText(bean.getData().getOperatorName());//运营商
        binding.station.setText(bean.getData().getStationName());//充电站点
        binding.systemId.setText(bean.getData().getChargerId());//系统编码
        binding.gunId.setText(bean.getData().getGunName());//枪号
        binding.allFree.setText(bean.getData().getTotalCost() + "元");//总费用
        binding.electricFree.setText(bean.getData().getTotalElecCost() + "元");//电费
        binding.serviceFree.setText(bean.getData().getTotalServiceCost() + "元");//服务费
        binding.electricCount.setText(bean.getData().getTotalEnergy() + "kW•h"); //总电量
        binding.startSoc.setText(bean.getData().getStartSoc() + "%");//开始SOC
        binding.endSoc.setText(bean.getData().getStopSoc() + "%");//结束SOC
        // Begin and end times are taken as seconds and multiplied by 1000L to give the
        // milliseconds that TimeUtil formats.
        binding.startTime.setText(TimeUtil.formatDateTime(bean.getData().getBeginTime() * 1000L));//开始时间
        binding.endTime.setText(TimeUtil.formatDateTime(bean.getData().getEndTime() * 1000L));//结束时间
        binding.userId.setText(bean.getData().getUserId());//用户id
        binding.vinId.setText(bean.getData().getVehicleVin());//车号
        refreshGunIcon();
    }

    @Override
    public void onRequestComplete(RequestBean result, RequestConfig config) {
        super.onRequestComplete(result, config);
        if(TextUtils.equals("https://www.ev-platform.example/api/web-payv2/payv2/order/getChargeDetail", result.getRequestTag())){
            showOrderDetail((HHDChargeOrderDetailInfoBean) result);
        } else if(TextUtils.equals("https://www.ev-platform.example/api/web-station/station/gunCollect", result.getRequestTag())){
            // The local flag is set to match the server change instead of fetching the detail
            // again.
            orderDetail.getData().setGunCollected(1);
            refreshGunIcon();
            ToastUtil.getInstance().showToast("收藏成功");
        } else if(TextUtils.equals("https://www.ev-platform.example/api/web-station/station/cancleGunCollect", result.getRequestTag())){
            orderDetail.getData().setGunCollected(0);
            refreshGunIcon();
            ToastUtil.getInstance().showToast("取消成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitle("充电订单详情");
        // The binding covers only the content view below the title bar.
        binding = ChargeOrderDetailBinding.bind(findViewById(R.id.activity_charge_order_detail_content_view));
        sessionId = (String) getIntent().getExtras().getSerializable(EXTRA_KEY);

        requestOrderDetail();//下载订单详情

        // Until the detail loads, a tap sends nothing.
        binding.gunCollection.setOnClickListener(v -> {
            if (orderDetail == null) {
                return;
            }
            // gunCollected reflects the last refreshGunIcon, so a tap requests the opposite of the
            // icon currently shown.
            if (gunCollected) {
                cancelGunCollect();
            } else {
                collectGun();
            }
        });
    }

}
