/*
 * Logs a user in with a phone number and an SMS code, then loads the session before opening the
 * home screen. Requests go out through sendRequest and come back to onRequestComplete or
 * onRequestFailed, which pick a branch by the request tag. Sending a code starts a 75-second
 * countdown that locks the send button. A successful code login stores the token and then fires
 * the dictionary, operator and profile requests. The profile reply saves the login state and opens
 * HomeAct. The countdown runs on a Timer thread and reaches the button only through the Handler,
 * with the countdown field shared between them.
 */
package com.galvino.hardhittercharge.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.LoginBean;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.dicItem.DicItemBean;
import com.galvino.hardhittercharge.bean.dicItem.HHDOperatorInfoBean;
import com.galvino.hardhittercharge.binding.LoginBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

public class HHDLoginwithCodeActivity extends HHDBaseActivity {

    private EditText phoneInput;

    private Button sendCodeButton;
    /**
     * 验证码是否可以再次获取
     */
    private boolean canResend;
    /**
     * 用于更新倒计时文字的计时器
     */
    Timer timer = new Timer();
    /**
     * 倒计时秒数
     */
    int countdown = 75;
    /**
     * Overwritten from the input on each send-code or login press.
     */
    private String phone = "";
    private String verifyCode;
    /**
     * Set in submitLogin just before the login request goes out, so a later send-code press that
     * overwrites phone does not change it.
     */
    private String loginPhone = "";
    /**
     * Built while the activity is constructed, so handleMessage runs on that thread and may touch
     * the button. CountdownTask runs on the Timer thread and only posts message 1 here, and each
     * message reads countdown as it is when handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first tick fires at once and leaves 74, so the button reads 74 seconds. Tick 75
            // comes after 74 seconds, leaves 0 and lands here, which re-enables the button and
            // restores its text.
            if (countdown <= 0) {
                timer.cancel();
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
                timer.cancel();
                sendCodeButton.setTextColor(getResources().getColor(R.color.text4));
                canResend = true;
            } else {
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText(countdown + "秒后重新获取");
                sendCodeButton.setTextColor(getResources().getColor(R.color.text4));
                canResend = false;
            }
        }
    };
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HHDLoginwithCodeActivity.class));
    }

    /**
     * Called only after the profile response. The phone saved is the value used for the login
     * request, not the current content of the input field.
     */
    private void saveLoginState() {
        SharedPrefs.getInstance().setIcl(true);
        phone = loginPhone;
        SharedPrefs.getInstance().setPhone(phone);
    }

    @Override
    protected Boolean isTitleBarEnabled() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId, and the binding wraps the view with id
        // code_login_content_view. initViews reads every view through binding, so it must run
        // after this line.
        binding = LoginBinding.bind(findViewById(R.id.code_login_content_view));
        initViews();
    }

    private void initViews() {
        // Sets white status and navigation bars with dark icons and fits the content below the
        // system bars; init applies these settings.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.statusBarDarkFont(true, 0.7f);
        immersionBar.init();
        phoneInput = binding.userNameInput;
        sendCodeButton = binding.sendValidCodeButton;
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerificationCode();
            }
        });
        //登录
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                submitLogin();
            }
        });
        //密码登录
        binding.passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Finishing returns to the previous screen on the back stack instead of starting a
                // new one.
                finish();
            }
        });
    }
    private LoginBinding binding;
    /**
     * Checks run in order and stop at the first failure: empty phone, malformed phone, then empty
     * code. Only then is the login POST sent with code, operatorId and mobile.
     */
    private void submitLogin() {
        verifyCode = binding.validCodeInput.getText().toString();
        phone = phoneInput.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.getInstance().showToast(R.string.input_phone);
            return;
        }
        if (!PlateValidator.isPhoneNumber(phone)) {
            ToastUtil.getInstance().showToast(R.string.phone_err);
            return;
        }
        if (verifyCode.isEmpty()) {
            ToastUtil.getInstance().showToast(R.string.input_vrf);
            return;
        }
        //验证码登录
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("code", verifyCode);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("mobile", phone);
        loginPhone = phone;
        ParamMap params = builder.build();
        // The same address is passed twice, and the reply's request tag is compared against it to
        // route the result.
        sendRequest("https://www.ev-portal.example/api/web-auth/auth/getTokenByCode",
                "https://www.ev-portal.example/api/web-auth/auth/getTokenByCode", HttpMethod.POST, LoginBean.class, params);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_code_login;
    }

    /**
     * 请求下载字典数据。
     */
    private void requestDicItems() {
        //请求信息
        ParamMap.Builder builder = new ParamMap.Builder();
        // Sends the RECHARGE_SOURCE dictionary request with the current token and then fires the
        // operator request at once. Neither waits for the other, so their replies may arrive in
        // any order.
        builder.putString("code", "RECHARGE_SOURCE");
        builder.putString("token", UserSession.token);
        ParamMap params = builder.build();

        sendRequest("https://www.ev-portal.example/api/web-system/system/dic/dicitem/list",
                "https://www.ev-portal.example/api/web-system/system/dic/dicitem/list", HttpMethod.GET, DicItemBean.class, params);

        requestOperatorInfo();

    }
 /**
     * 请求运营商信息。
     */
    private void requestOperatorInfo() {
        //请求信息
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("token", UserSession.token);
        ParamMap params = builder.build();

        sendRequest("https://www.ev-portal.example/api/web-payv2/payv2/operator/info",
                "https://www.ev-portal.example/api/web-payv2/payv2/operator/info", HttpMethod.GET, HHDOperatorInfoBean.class, params);

    }
    /**
     * Sends type 3 with the phone in "to". The countdown starts only when the success reply comes
     * back, so a failed send leaves the button usable.
     */
    private void requestVerificationCode() {
        phone=phoneInput.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.getInstance().showToast(R.string.input_phone);
            return;
        }
        if (!PlateValidator.isPhoneNumber(phone)) {
            ToastUtil.getInstance().showToast(R.string.phone_err);
            return;
        }

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putLongValue("type", 3);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("to", phone);
        ParamMap params = builder.build();
        sendRequest("https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode",
                "https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode", HttpMethod.GET, RequestBean.class,
                params);
    }

    /**
     * Runs on the Timer's own thread, so it only decrements the counter and hands the display work
     * to handler.
     */
    private class CountdownTask extends TimerTask {
        @Override public void run() {
            countdown--;
            handler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each start cancels any old timer and creates
     * a new one. Resetting to 75 before scheduling makes the first tick show 74, and another
     * successful send restarts from 75.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        countdown = 75;
        timer.schedule(new CountdownTask(), 0, 1000);
    }
    @Override
    public void onRequestComplete(RequestBean result, RequestConfig config) {
        String tag = result.getRequestTag();

        if(TextUtils.equals(result.getRequestTag(), "https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode")){
            super.onRequestComplete(result, config);
            ToastUtil.getInstance().showToast("验证码已发送!");
            startCountdown();
        }else if(TextUtils.equals("https://www.ev-portal.example/api/web-auth/auth/getTokenByCode",result.getRequestTag())){

                super.onRequestComplete(result, config);
                LoginBean loginBean = (LoginBean) result;
                // With no data the reply is ignored and no follow-up requests go out.
                if(loginBean.getData()!=null){
                    String token = loginBean.getData().getToken();
                    long expired = loginBean.getData().getExpired();
                    SharedPrefs.getInstance().setToken(token);
                    // The expiry is scaled by 1000, so 7200 is stored as 7200000, next to a login
                    // time taken in milliseconds.
                    SharedPrefs.getInstance().setExpired(expired * 1000);
                    SharedPrefs.getInstance().setLoginTime(System.currentTimeMillis());

                    // Set before the follow-up requests, because requestDicItems,
                    // requestOperatorInfo and the profile request all read UserSession.token.
                    UserSession.token=token;

                    ToastUtil.getInstance().showToast(R.string.login_suc);
                    requestDicItems();
                    super.onRequestComplete(result, config);
                    ParamMap.Builder builder = new ParamMap.Builder();
                    builder.putString("token", UserSession.token);
                    ParamMap params = builder.build();
                    sendRequest("https://www.ev-portal.example/api/web-payv2/payv2/user/information",
                            "https://www.ev-portal.example/api/web-payv2/payv2/user/information",
                            HttpMethod.GET, PersonInfoBean.class, params);
                }
        }else if(TextUtils.equals("https://www.ev-portal.example/api/web-payv2/payv2/user/information",result.getRequestTag())){

            // This reply, not the token reply, completes the login: profile fields go into
            // UserSession, then the login state is saved and the home screen opens.
            PersonInfoBean infoBean = (PersonInfoBean) result;
            UserSession.setUserId(infoBean.getData().getUserId());
            UserSession.setBalance(infoBean.getData().getBalance());
            UserSession.setPortrait(infoBean.getData().getPortrait());
            UserSession.setPersonInfo(((PersonInfoBean) result));


            saveLoginState();
            HomeAct.start(this);
        }else if(TextUtils.equals("https://www.ev-portal.example/api/web-system/system/dic/dicitem/list", result.getRequestTag())) {
            // Dictionary and operator replies only update UserSession and do not hold up
            // navigation, so HomeAct may open before they arrive.
            UserSession.setDicItems(((DicItemBean)result));
        }  else if (TextUtils.equals("https://www.ev-portal.example/api/web-payv2/payv2/operator/info", result.getRequestTag())) {
            UserSession.setOperatorName(((HHDOperatorInfoBean)result).getData().getName());
        }
    }

    @Override
    public void onRequestFailed(RequestBean result, RequestConfig config) {

        // Send-code, login and profile failures show the server message. Dictionary and operator
        // failures show nothing but set the stored value to null.
        String tag = result.getRequestTag();
        if(TextUtils.equals(tag, "https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode")){
            super.onRequestFailed(result, config);
            ToastUtil.getInstance().showToast(result.getMessage());
        }else if(TextUtils.equals(tag,"https://www.ev-portal.example/api/web-auth/auth/getTokenByCode")
                || TextUtils.equals(tag,"https://www.ev-portal.example/api/web-payv2/payv2/user/information")){
            super.onRequestFailed(result, config);
            ToastUtil.getInstance().showToast(result.getMessage());
        } else if(TextUtils.equals("https://www.ev-portal.example/api/web-system/system/dic/dicitem/list", result.getRequestTag())) {
            Log.d("登录.... +++ ","请求字典数据失败了");
            UserSession.setDicItems(null);
        }  else if (TextUtils.equals("https://www.ev-portal.example/api/web-payv2/payv2/operator/info", result.getRequestTag())) {
            UserSession.setOperatorName(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so no more ticks post to handler after the activity is gone.
        // Setting it to null lets the null check in startCountdown skip it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
