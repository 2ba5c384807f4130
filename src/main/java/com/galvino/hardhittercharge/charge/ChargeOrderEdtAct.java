/*
 * Runs the start-charge screen. onCreate reads charge_mode and, unless it is 1, requests the gun's
 * link status over HTTP; the start button checks the input, starts a one-second progress ticker on
 * launchHandler and sends a StartChargeRequest over the socket. A type 45 socket reply either
 * opens ChargeProgressAct and finishes, or shows the failure view, and the ticker fails the launch
 * after LAUNCH_TIMEOUT ticks. The rate button fetches the station detail and shows its rates in a
 * price dialog, and onDestroy unbinds the socket service unless a charge was started.
 */
package com.galvino.hardhittercharge.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galvino.hardhittercharge.bean.ChargeRateListResBean;
import com.galvino.hardhittercharge.bean.HHDChargerStatusBeen;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.station.HHDStationDetailBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.inbound.ChargeResultMsg;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.outbound.StartChargeRequest;
import com.galvino.hardhittercharge.station.HHDStationDetailActivity;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电下单页: 选择充电方式, 经 socket 发送启动充电指令.
 * mode 0 从 "charge_info"(8 位充电系统号 + 2 位枪号) 取终端, mode 1 取 ChargeSession.carInfo.
 */
public class ChargeOrderEdtAct extends SocketBaseActivity {
    /**
     * Each URL is also used as its request tag, so onRequestComplete matches replies by comparing
     * the tag with these constants.
     */
    private static final String GET_CHARGER_STATUS = "https://www.evpay.example/api/web-payv2/payv2/charger/status";
    private static final String GET_STATION_DETAIL = "https://www.station-api.example/api/web-station/station/findStationDetail";
    /**
     * 启动应答等待时长(秒), 与 sendMessage 的 90 s 应答超时一致.
     */
    private static final int LAUNCH_TIMEOUT = 90;

    private ChargeOrderViewHelper viewHelper;
    private boolean chargeStarted = false;
    /**
     * Ticks counted since the last startCharge, which resets it to 0.
     */
    private int launchSeconds;

    /**
     * The Handler is created without a Looper argument, so it uses the creating thread's Looper;
     * here that is the main thread, where its ticks update views.
     */
    private Handler launchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is a tick. startCharge posts it, and showLaunchFail, onResponse and
            // onDestroy remove it.
            if (msg.what != 1) {
                return;
            }
            launchSeconds++;
            if (launchSeconds < LAUNCH_TIMEOUT) {
                // Integer percent: after 45 ticks 45 * 100 / 90 = 50, and after 1 tick 100 / 90 =
                // 1.
                viewHelper.setProgress(launchSeconds * 100 / LAUNCH_TIMEOUT);
                sendEmptyMessageDelayed(1, 1000);
            } else {
                // On the 90th tick no further tick is posted, and showLaunchFail also removes any
                // tick still pending.
                showLaunchFail("启动超时,请重试");
            }
        }
    };

    /**
     * The bundle's extras are copied first, so a charge_mode key inside the bundle is overwritten
     * by mode.
     */
    public static void start(Activity activity, Bundle bundle, int mode) {
        Intent intent = new Intent(activity, ChargeOrderEdtAct.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("charge_mode", mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_order_edt);
        setHeadTitle("启 动 充 电");
        viewHelper = new ChargeOrderViewHelper(this);
        viewHelper.setEnabled(true);
        // Defaults to 0 when the extra is absent, so a plain intent behaves as mode 0.
        int mode = getIntent().getIntExtra("charge_mode", 0);
        viewHelper.onStateChanged(mode, getIntent().getExtras());
        // Mode 1 skips the status request and shows the vehicle as connected at once.
        if (mode == 1) {
            viewHelper.getLinkStateText().setText("车辆已连接");
        } else {
            requestChargerStatus();
        }
    }

    private void requestChargerStatus() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("gunId", String.valueOf(viewHelper.getTerminalNo()));
        builder.putString("chargerId", viewHelper.getChargeNo());
        builder.putString("token", UserSession.token);
        // The tag passed here is what onRequestComplete compares, and HHDChargerStatusBeen.class
        // is the type it casts the reply to.
        sendRequest(GET_CHARGER_STATUS, GET_CHARGER_STATUS, HttpMethod.GET, HHDChargerStatusBeen.class, builder.build());
    }

    private void requestRates() {
        ParamMap.Builder builder = new ParamMap.Builder();
        // 电站编号为充电系统号的前 6 位
        builder.putString("stationId", viewHelper.getChargeNo().substring(0, 6));
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        sendRequest(GET_STATION_DETAIL, GET_STATION_DETAIL, HttpMethod.GET, HHDStationDetailBean.class, builder.build());
    }

    private void startCharge() {
        viewHelper.hideKeyboard();
        int value = viewHelper.getInputValue(this);
        // -10 and -11 are the helper's rejection results for empty and for malformed input; both
        // return before the ticker starts or any message is sent.
        if (value == -10) {
            ToastUtil.getInstance().showToast("请输入充电条件");
            return;
        }
        if (value == -11) {
            ToastUtil.getInstance().showToast("请输入正确的数值");
            return;
        }
        // Reset before the first tick is posted, so a relaunch counts from 0 again.
        launchSeconds = 0;
        viewHelper.setProgress(0);
        viewHelper.showLaunching();
        // The ticker starts before the request goes out, so the timeout also covers the wait for
        // the reply.
        launchHandler.sendEmptyMessageDelayed(1, 1000);
        // controlType 1: 启动充电; endType 为充电方式, endCondition 为对应的值
        StartChargeRequest request = new StartChargeRequest(1, UserSession.token, viewHelper.getChargeNo(),
                viewHelper.getTerminalNo(), 1, viewHelper.getChargeType(), value);
        sendMessage(true, request);
    }

    private void showLaunchFail(String reason) {
        // Stops the ticker first, so a late tick cannot overwrite the failure view with progress.
        launchHandler.removeMessages(1);
        viewHelper.hideLaunchingIfEnabled();
        viewHelper.setLaunchFailed(TextUtils.isEmpty(reason) ? "启动失败" : reason, "重新启动");
        viewHelper.showLaunchFail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_charge_btn:
                startCharge();
                break;
            case R.id.launch_fail_relaunch_button:
                // Hides the failure view before retrying, so only the launching state shows.
                findViewById(R.id.charge_launch_fail_view).setVisibility(View.GONE);
                startCharge();
                break;
            case R.id.electricity_rate_fee_show_button:
                requestRates();
                break;
        }
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);
        if (TextUtils.equals(GET_CHARGER_STATUS, bean.getRequestTag())) {
            HHDChargerStatusBeen.StatusBeen data = ((HHDChargerStatusBeen) bean).getData();
            if (data != null && data.getLinkChecker() != null) {
                // Status 0 shows not connected and any other value shows connected; null data or a
                // null linkChecker leaves the text unchanged.
                viewHelper.getLinkStateText().setText(data.getLinkChecker().getStatus() == 0 ? "车辆未连接" : "车辆已连接");
            }
        } else if (TextUtils.equals(GET_STATION_DETAIL, bean.getRequestTag())) {
            HHDStationDetailBean detailBean = (HHDStationDetailBean) bean;
            // If either part is missing, the method stops here with a toast, so fillRateList never
            // receives a null list.
            if (detailBean.getData() == null || detailBean.getData().getRates() == null) {
                ToastUtil.getInstance().showToast("无法获取电价信息");
                return;
            }
            List<ChargeRateListResBean.DataBean> rateList = new ArrayList<>();
            // fillRateList receives the rate bands and the empty rateList, and that list is then
            // passed to showPriceDialog.
            HHDStationDetailActivity.fillRateList(detailBean.getData().getRates(), rateList);
            HHDStationDetailActivity.showPriceDialog(this, rateList);
        }
    }

    @Override
    public void onResponse(int msgType, BaseMessage message) {
        super.onResponse(msgType, message);
        // View changes are posted to the main thread with runOnUiThread, whatever thread delivered
        // the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 45: 充电指令控制结果
                if (msgType == 45) {
                    ChargeResultMsg resultMsg = (ChargeResultMsg) message;
                    // Every type 45 reply, success or failure, cancels the heartbeat timeout
                    // before the result is checked.
                    cancelHeartbeatTimeout();
                    // Result 0 is success; any other value is shown as a failure with the
                    // message's fail reason.
                    if (resultMsg.getResult() == 0) {
                        launchHandler.removeMessages(1);
                        viewHelper.setProgress(100);
                        // 在 finish 前设置, onDestroy 不再取消监听, 由充电中界面接收后续消息
                        chargeStarted = true;
                        ChargeProgressAct.launch(ChargeOrderEdtAct.this, viewHelper.getChargeNo(), viewHelper.getTerminalNo());
                        finish();
                    } else {
                        showLaunchFail(resultMsg.getFailReason());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so that none runs against a destroyed activity.
        launchHandler.removeMessages(1);
        // Unbinds only when no charge was started, which includes after a timeout or failure and
        // when the user leaves early.
        if (!chargeStarted) {
            unbindSocketService();
            Log.d("ChargeOrderEdtAct", "onDestroy: 清理监听");
        }
    }
}
