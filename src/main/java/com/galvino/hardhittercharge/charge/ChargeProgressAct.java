/*
 * Shows the live state of one charging gun and lets the user stop it over the socket connection.
 * onCreate fixes which station and gun this screen follows, either from the launch extras or from
 * the last charge-start message kept in ChargeSession, and shows that message at once if it
 * belongs to the same gun. After that, onResponse handles every socket message on the UI thread:
 * process messages for this gun refresh the numbers, a refused stop restores the status, and the
 * order message replaces this screen with the finish page.
 */
package com.galvino.hardhittercharge.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.socket.inbound.ChargeGunOfflineMessage;
import com.galvino.hardhittercharge.socket.inbound.ChargeOrderMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeParamMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeResultMsg;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.outbound.StopChargeRequest;
import com.galvino.hardhittercharge.ui.ChargeProgressView;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * 充电中界面: 显示 52 充电过程消息, 结束充电发送 107, 收到 55 订单消息后进入充电结束页.
 * 未指定终端时(start)取 ChargeSession.chargeStart 的终端.
 */
public class ChargeProgressAct extends SocketBaseActivity {
    private ChargeProgressView progressView;
    private TextView statusText, offlineTipText, electricityText, moneyText, timeText;
    private String stationId;
    private int gunId;

    /**
     * Passes no extras, so onCreate takes the station and gun from ChargeSession.chargeStart.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeProgressAct.class);
        context.startActivity(intent);
    }

    /**
     * The two extras are read back in onCreate; gunIndex is stored under "CHARGE_GUN_ID".
     */
    public static void launch(Activity activity, String stationId, int gunIndex) {
        Intent intent = new Intent(activity, ChargeProgressAct.class);
        intent.putExtra("CHARGE_STATION_ID", stationId);
        intent.putExtra("CHARGE_GUN_ID", gunIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_progress);
        setHeadTitle("充 电 中");
        progressView = findViewById(R.id.charging_progress_view);
        statusText = findViewById(R.id.charging_status_text);
        offlineTipText = findViewById(R.id.charging_offline_tip_text);
        electricityText = findViewById(R.id.charging_info_electricity_count_value);
        moneyText = findViewById(R.id.charging_info_money_value);
        timeText = findViewById(R.id.charging_info_time_value);
        findViewById(R.id.charging_stop_btn).setOnClickListener(this);

        stationId = getIntent().getStringExtra("CHARGE_STATION_ID");
        // Without the extra the gun defaults to 0.
        gunId = getIntent().getIntExtra("CHARGE_GUN_ID", 0);
        ChargeParamMsg last = ChargeSession.chargeStart;
        // The session's gun is used only when no station came in the intent; a gun extra passed
        // without a station is then replaced too.
        if (stationId == null && last != null) {
            stationId = last.getSystemID();
            gunId = last.getGunID();
        }
        ((TextView) findViewById(R.id.charging_info_pile_value)).setText(stationId + "充电系统");
        ((TextView) findViewById(R.id.charging_info_gun_value)).setText(gunId + "号充电枪");
        // The cached message is shown only when it is for the same station and gun, so opening
        // this screen for another gun starts without another gun's numbers.
        if (last != null && TextUtils.equals(stationId, last.getSystemID()) && gunId == last.getGunID()) {
            showProgress(last);
        }
    }

    /**
     * 电量为 0.01 kW·h, 金额为分.
     */
    private void showProgress(ChargeParamMsg msg) {
        progressView.setProgress(msg.getSoc());
        // Both values are divided by 100 and shown with two decimals, e.g. a total power of 1234
        // shows as "12.34" and a cost of 560 as "5.60".
        electricityText.setText(String.format("%.2f", msg.getTotalPower() / 100f));
        moneyText.setText(String.format("%.2f", msg.getTotalCost() / 100f));
        // The charge time is shown as the raw number, without unit conversion.
        timeText.setText(String.valueOf(msg.getTotalChargeTime()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.charging_stop_btn) {
            statusText.setText("正在结束充电");
            // Only the status text changes here; the screen stays until a refusal (45) or the
            // order message (55) arrives.
            sendMessage(true, new StopChargeRequest(1, UserSession.token, stationId, gunId, 1));
        }
    }

    @Override
    public void onResponse(int msgType, BaseMessage message) {
        // The base class gets each message first; view changes are then posted with runOnUiThread,
        // so all of them run on the UI thread.
        super.onResponse(msgType, message);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (msgType) {
                    // 充电过程
                    case 52:
                        ChargeParamMsg paramMsg = (ChargeParamMsg) message;
                        // Process messages for other stations or guns are ignored. A matching one
                        // hides the offline tip, because data is arriving again.
                        if (TextUtils.equals(stationId, paramMsg.getSystemID()) && gunId == paramMsg.getGunID()) {
                            offlineTipText.setVisibility(View.GONE);
                            showProgress(paramMsg);
                        }
                        break;
                    // 结束指令被拒绝
                    case 45:
                        ChargeResultMsg resultMsg = (ChargeResultMsg) message;
                        // A result of 0 changes nothing here; the screen waits for the end and
                        // order messages.
                        if (resultMsg.getResult() != 0) {
                            cancelHeartbeatTimeout();
                            statusText.setText("充电中");
                            ToastUtil.getInstance().showToast(resultMsg.getFailReason());
                        }
                        break;
                    case 20:
                        // An offline value of 1 shows the tip; any other value hides it.
                        offlineTipText.setVisibility(((ChargeGunOfflineMessage) message).getOffline() == 1 ? View.VISIBLE : View.GONE);
                        break;
                    // 充电结束
                    case 54:
                        statusText.setText("充电已结束");
                        break;
                    // 充电订单, 进入充电结束页
                    case 55:
                        // The order is handed to the finish page as a Serializable under
                        // "charge_finish_data", and this screen finishes so Back does not return
                        // to it.
                        cancelHeartbeatTimeout();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("charge_finish_data", (ChargeOrderMsg) message);
                        CommonAct.startWithArgs(ChargeProgressAct.this, ChargeFinishFragment.class, bundle);
                        finish();
                        break;
                }
            }
        });
    }
}
