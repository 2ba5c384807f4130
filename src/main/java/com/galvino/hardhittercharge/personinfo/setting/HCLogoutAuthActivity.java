/*
 * Verifies the user with an SMS code and then submits the account cancellation request. The screen
 * is opened through start() with a reason bean, and onCreate masks the stored phone number and
 * wires up two buttons. The send button requests a code; on success a Timer decrements a shared
 * countdown every second and posts to a main-thread Handler that updates the button. The logout
 * button needs a prior send attempt and a six-digit code, then asks for confirmation in a dialog
 * before posting the cancellation with the reason fields. On success, preferences are cleared and
 * the user is sent to login.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDLogoutReasonBean;
import com.galvino.hardhittercharge.binding.LogoutAuthBinding;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

public class HCLogoutAuthActivity extends HHDBaseActivity {

    private LogoutAuthBinding binding;

    private HHDLogoutReasonBean reasonBean;

    /**
     * Written only by the handler: true once the countdown has run out, false while it is still
     * running.
     */
    private boolean codeSent;

    /**
     * The same view as binding.sendCodeButton, assigned in onCreate. The handler writes to it on
     * every countdown tick.
     */
    Button sendCodeButton;

    /**
     * Replaced, never reused, on each countdown start. countdown is decremented on the timer
     * thread and read by the handler on the main thread.
     */
    Timer timer = new Timer();
    int countdown = 75;

    /**
     * Becomes true once the send button passes its phone check, before the request result is
     * known, and then stays true. The logout button refuses to go on while it is false.
     */
    private Boolean requestFlag = false;


    public static void start(Context context, HHDLogoutReasonBean reasonBean){
        Intent intent = new Intent(context,HCLogoutAuthActivity.class);
        Bundle bundle = new Bundle();
        // This key links start() to the lookup in onCreate, so both must use the same string.
        bundle.putSerializable("USER_FUND_CHARGE_DETAIL_ACTIVITY", reasonBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Reached from the confirm dialog after the listener has already checked the code length. The
     * check here repeats that rule for any other caller.
     */
    private void submitCancel() {
        String phoneCode = binding.codeInput.getText().toString();
        if (phoneCode.length() != 6){
            ToastUtil.getInstance().showToast("请输入完整验证码");
            return;
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token",UserSession.token);
        builder.putLongValue("reason",reasonBean.getReasonType());
        builder.putString("code",phoneCode);

        ParamMap build = builder.build();
        // The optional fields are added only when present. With none of them set, the request
        // carries just token, reason and code.
        if (reasonBean.getImgaeURL() != null){
            build.putIfNotNull("imgs",reasonBean.getImgaeURL());
        }
        if (reasonBean.getContact() != null){
            build.putIfNotNull("concatType",reasonBean.getContact());
        }
        if (reasonBean.getReasonContent() != null){
            build.putIfNotNull("append",reasonBean.getReasonContent());
        }
        sendRequest("https://www.service.example/api/web-payv2/payv2/user/userCancel","https://www.service.example/api/web-payv2/payv2/user/userCancel", HttpMethod.POST,RequestBean.class,build);
    }

    private void sendVerifyCode() {
        String phone = UserSession.getUserInfo().getData().getPhone();
        // Eleven characters is the only accepted length; anything else stops here with a toast and
        // no request is sent.
        if (phone.length() != 11){
            ToastUtil.getInstance().showToast("获取手机号失败,不能操作");
            return;
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putLongValue("type",2L);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("to",phone);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.service.example/api/web-payv2/payv2/app/getRegisterCode", "https://www.service.example/api/web-payv2/payv2/app/getRegisterCode", HttpMethod.GET, RequestBean.class, paramMap);
    }

    private void setListeners() {
        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = UserSession.getUserInfo().getData().getPhone();
                if (phone.length() != 11){
                    ToastUtil.getInstance().showToast("您未绑定手机号,不能操作");
                }else {
                    requestFlag = true;
                    HCLogoutAuthActivity.this.sendVerifyCode();
                }
            }
        });

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = UserSession.getUserInfo().getData().getPhone();
                if (phone.length() != 11){
                    ToastUtil.getInstance().showToast("您未绑定手机号,不能操作");
                }else {
                    if (!requestFlag){
                        ToastUtil.getInstance().showToast("请先获取验证码");
                        return;
                    }
                    String phoneCode = binding.codeInput.getText().toString();
                    if (phoneCode.length() != 6){
                        ToastUtil.getInstance().showToast("请输入完整验证码");
                    }else {
                        // Cancel only closes the dialog. Confirm submits the cancellation first
                        // and then closes the dialog.
                        DialogUtils.showConfirmDialog(HCLogoutAuthActivity.this, "温馨提示", "注销账号后，所有的个人信息和数据都将被删除，是否确定删除?", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HCLogoutAuthActivity.this.submitCancel();
                                DialogUtils.dismissDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_auth;
    }


    private void startCountdown() {
        // A cancelled Timer cannot schedule new tasks, so a fresh one is created. Resetting to 75
        // makes a repeat send restart the full countdown.
        timer.cancel();
        timer = new Timer();
        countdown = 75;
        // The first tick runs immediately, so the button first shows 74 and reaches 0 after about
        // 74 more seconds.
        timer.schedule(new CountdownTask(),0,1000);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        String requestTag  = requestBean.getRequestTag();
        // Only the code-send response calls super here. The cancellation response handles its own
        // toast and navigation.
        if (TextUtils.equals(requestBean.getRequestTag(),"https://www.service.example/api/web-payv2/payv2/app/getRegisterCode")){
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast("验证码已发送!");
            startCountdown();
        }else if(TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/user/userCancel")){
            ToastUtil.getInstance().showToast(R.string.account_cancel);
            // Preferences are cleared before the login screen opens. finish() then removes this
            // screen so back does not return to it.
            SharedPrefs.getInstance().clear();
            LoginAct.start(this);
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // At zero the button is re-enabled and the timer is stopped. Above zero the button
            // stays disabled and shows the seconds remaining.
            if (countdown <= 0) {
                // 如果计时器结束，停止计时
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("发送验证码");
                timer.cancel();
                sendCodeButton.setTextColor(getResources().getColor(R.color.x439CEE));
                codeSent = true;
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText(countdown + "秒后重新获取");
                sendCodeButton.setTextColor(getResources().getColor(R.color.x439CEE));
                codeSent = false;
            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogoutAuthBinding.bind(findViewById(R.id.activity_logout_auth_content_view));
        getTitleBar().setTitle("身份验证");
        // Expects the extra put by start(). Opened any other way, there are no extras to read this
        // from.
        reasonBean = (HHDLogoutReasonBean)getIntent().getExtras().getSerializable("USER_FUND_CHARGE_DETAIL_ACTIVITY");
        sendCodeButton = binding.sendCodeButton;
        String phone = UserSession.getUserInfo().getData().getPhone();
        if (phone.length() == 11){
            // Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
            phone = phone.substring(0,3) + "****" + phone.substring(7,11);
            binding.phoneText.setText(phone);
        }else {
            binding.phoneText.setText("获取您的手机号失败");
        }
        setListeners();
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        String requestTag  = requestBean.getRequestTag();
        if (TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/app/getRegisterCode")){
            super.onRequestFailed(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(requestBean.getMessage());
        }else if (TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/user/userCancel")){
            super.onRequestFailed(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(requestBean.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread and drops any queued messages, so no handler call touches the
        // button after the activity is gone.
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread. The UI change is left to the handler, which receives the
            // message on the main thread.
            countdown--;
            Message message = handler.obtainMessage(1);
            message.sendToTarget();
        }
    }
}
