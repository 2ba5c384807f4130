/*
 * Shows a verification code screen used for activation (mode 0) or for password recovery (modes 1
 * and 3). The mode lives in a static field, which start sets and onCreate reads again from the
 * intent. A 75-second countdown starts when the screen opens and again after each successful code
 * request. A timer thread lowers the counter and posts to a main-thread handler, which updates the
 * resend button. The complete button either activates with the code or checks the code and then
 * opens RefindPassword.
 */
package com.galvino.hardhittercharge.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VerificationBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.PersonInfoAct;
import com.galvino.hardhittercharge.ui.CountdownButtonUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

public class PutVerificationAct extends BaseActivity {
    // 请求类型：-1 默认，0 激活，1 找回密码
    public static int requestType = -1;

    private String phoneNum; // 手机号或邮箱

    private TextView codeInput;
    private String code;
    private Button getCodeButton, completeButton;
    private TextView phoneNumView;

    /**
     * The mode goes into both the intent extra and the static field.
     */
    public static void start(Activity activity, String phoneNumber, int requestType) {
        Intent intent = new Intent(activity, PutVerificationAct.class);
        intent.putExtra("phone_num", phoneNumber);
        intent.putExtra("request_type", requestType);
        PutVerificationAct.requestType = requestType;
        activity.startActivity(intent);
    }

    private void initViews() {
        setHeadTitle("输入验证码");
        phoneNumView = findViewById(R.id.phone_num_vrf);
        codeInput = findViewById(R.id.vrf_code_et);
        getCodeButton = findViewById(R.id.get_vef_btn);
        completeButton = findViewById(R.id.complete_btn);
        // Any other mode leaves the button text and the phone view as the layout defines them.
        if (requestType == 0) { // 激活
            completeButton.setText("激        活");
            phoneNumView.setText(phoneNum);
        } else if (requestType == 1) { // 忘记密码
            completeButton.setText("下  一  步");
            phoneNumView.setText(phoneNum + " 用户");
        } else if (requestType == 3) {
            completeButton.setText("下  一  步");
            phoneNumView.setText(phoneNum);
        }

        CountdownButtonUtil.bind(this, getCodeButton, completeButton);
    }

    Timer timer = new Timer();
    /**
     * Written on the timer thread and read on the main thread by the handler, hence volatile.
     */
    volatile int countdownSeconds = 75;

    @SuppressLint("HandlerLeak")
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first tick runs at once and shows 74. Each second after that lowers the count by
            // one, and it reaches 0 about 74 s later, which re-enables the button.
            if (countdownSeconds <= 0) {
                timer.cancel();
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
                timer.cancel();
                canResend = true;
            } else {
                getCodeButton.setEnabled(false);
                getCodeButton.setText(countdownSeconds + "秒后重新获取");
                getCodeButton.setTextColor(getResources().getColor(R.color.white));
                canResend = false;
            }
        }
    };
    /**
     * Tracks whether the resend button is currently enabled.
     */
    private boolean canResend;

    /**
     * Runs on the Timer's background thread and passes all view changes to the handler.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            countdownSeconds--;
            countdownHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void startCountdown() {
        // A cancelled Timer cannot be scheduled again, so the old one is stopped and replaced
        // before the counter resets.
        timer.cancel();
        timer = new Timer();
        countdownSeconds = 75;
        timer.schedule(new CountdownTask(), 0L, 1000L);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/app/getRegisterCode",
                requestBean.getRequestTag())
                || TextUtils.equals("https://api.service.example/api/web-payv2/payv2/app/getRegisterCode",
                requestBean.getRequestTag())) {
            // A code sent successfully locks the resend button for another 75 seconds.
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.send_vrf_suc);
            // 开启计时
            startCountdown();
        } else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/app/checkRegisterCode",
                requestBean.getRequestTag())
                || TextUtils.equals("https://api.service.example/api/web-payv2/payv2/app/checkRegisterCode",
                requestBean.getRequestTag())) {
            super.onRequestComplete(requestBean, requestConfig);
            VerificationBean bean = (VerificationBean) requestBean;
            bean.getData().getToken();
            // Mode 1 opens RefindPassword with 0 and mode 3 opens it with 1. Mode 0 does nothing
            // here.
            if (requestType == 1) {
                RefindPassword.start(this, phoneNum, 0);
            } else if (requestType == 3) {
                RefindPassword.start(this, phoneNum, 1);
            }
        } else if (TextUtils.equals("https://api.service.example/api/user/active", requestBean.getRequestTag())) {
            ToastUtil.getInstance().showToast(R.string.act_suc);
            PersonInfoAct.start(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_btn: // 激活或校验验证码
                // An empty code stops here with a toast, and no request is sent.
                code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.getInstance().showToast(R.string.input_vrf);
                    return;
                }
                if (requestType == 0) { // 激活
                    ParamMap.Builder builder = new ParamMap.Builder();
                    builder.put("phoneOrEmail", phoneNum);
                    builder.put("code", code);
                    builder.put("token", UserSession.token);
                    ParamMap paramMap = builder.build();
                    sendRequest("https://api.service.example/api/user/active",
                            "https://api.service.example/api/user/active",
                            HttpMethod.POST, RequestBean.class, paramMap);
                } else if (requestType == 1 || requestType == 3) {
                    ParamMap.Builder builder = new ParamMap.Builder();
                    // Recovery checks the code against the phone number or email alone, with no
                    // token.
                    builder.put("to", phoneNum);
                    builder.put("code", code);
                    ParamMap paramMap = builder.build();
                    sendRequest("https://api.service.example/api/web-payv2/payv2/app/checkRegisterCode",
                            "https://api.service.example/api/web-payv2/payv2/app/checkRegisterCode",
                            HttpMethod.GET, VerificationBean.class, paramMap);
                }
                break;
            case R.id.get_vef_btn: // 获取验证码
                ParamMap.Builder builder = new ParamMap.Builder();
                // Only mode 1 sends type 1. Modes 0 and 3 send type 0.
                builder.putLongValue("type", requestType == 1 ? 1L : 0L); // 与首次发送的类型一致
                builder.put("operatorId", UserSession.getOperatorId());
                builder.put("to", phoneNum);
                ParamMap paramMap = builder.build();
                sendRequest("https://api.service.example/api/web-payv2/payv2/app/getRegisterCode",
                        "https://api.service.example/api/web-payv2/payv2/app/getRegisterCode",
                        HttpMethod.GET, RequestBean.class, paramMap);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_verifiction);
        BaseActivity.activityStack.add(this);
        // Read before initViews, which writes the number into the view.
        this.phoneNum = getIntent().getStringExtra("phone_num");
        requestType = getIntent().getIntExtra("request_type", requestType);
        initViews();
        // 开启计时
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued ticks so that no message updates the views after the
        // activity is destroyed.
        timer.cancel();
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
