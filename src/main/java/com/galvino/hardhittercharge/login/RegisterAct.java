/*
 * Runs phone-number registration in two server round trips: checking the number and sending a
 * code, then verifying the code and creating the account. The send-code button validates the phone
 * and asks the server whether it exists; a "未注册" reply, whether it comes as a success or as a
 * failure, triggers a code request, and a successful code request starts a countdown on the
 * button. The register button validates every field and the agreement box, verifies the code with
 * a GET, and only when that succeeds posts the registration, then goes back. Each request method
 * re-reads the inputs into the shared userName, password and validCode fields. A Timer ticks on a
 * background thread and hands each tick to a Handler on the main thread, which updates the button.
 */
package com.galvino.hardhittercharge.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.bean.RegisterBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe: 注册页面
 *
 */
public class RegisterAct extends BaseActivity {

    private TextView phoneInput;
    private EditText passwordInput;
    private EditText repasswordInput;
    /**
     * True goes with masked text and the layout's own right icon; the first tap on the icon turns
     * it false and reveals the text with the open-eye icon.
     */
    private boolean passwordVisible =true;
    private boolean repasswordVisible =true;
    private EditText codeInput;
    private CheckBox serviceAgreeCheckBox;

    private String userName; //用户名
    private String password;    //密码

    /**验证码*/
    private String validCode;
    /**
     * Disabled while a countdown runs and enabled again only when the handler counts down to zero.
     */
    private Button sendCodeButton;
    /**
     * Set false on every countdown tick above zero and true when the count reaches zero.
     */
    boolean canResend;
    //验证码倒计时相关
    Timer countdownTimer=new Timer();
    /**
     * Reset to 75 by each startCountdown and lowered by one on each tick the handler receives.
     */
    int countdownSeconds=75;

    /**
     * 初始化views
     */
    private void initViews() {
        ImmersionBarUtil.setStatusBarColor(this,R.color.white);

        phoneInput=findViewById(R.id.user_name_rg);

        passwordInput=findViewById(R.id.input_psw_rg);
        sendCodeButton=findViewById(R.id.send_valid_code_button);
        codeInput=findViewById(R.id.input_valid_code_rg);

        //密码
        Drawable[] passwordDrawables = passwordInput.getCompoundDrawables();
        // Index 2 of the compound drawables is the right icon; it must exist in the layout or
        // getBounds throws NullPointerException.
        int passwordDrawableWidth=passwordDrawables[2].getBounds().width();
        Drawable openIcon=getResources().getDrawable(R.drawable.icon_eye_open);
        // The open icon takes the closed icon's bounds because setCompoundDrawables draws with
        // bounds as given, so the swap keeps the same size and position.
        openIcon.setBounds(passwordDrawables[2].getBounds());
        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_UP){
                    // A tap counts only between the icon's left edge and the view's right edge;
                    // with width 600, icon 48 and right padding 24, x must be above 528.
                    float leftPos=v.getWidth()-passwordDrawableWidth-passwordInput.getPaddingRight();
                    float rightPos=v.getWidth();
                    float topPos=0;
                    float bottomPos=v.getHeight();
                    float clickPosX=event.getX();
                    float clickPosY=event.getY();
                    boolean touchable=clickPosX<rightPos&&clickPosX>leftPos&&clickPosY>topPos&&clickPosY<bottomPos;
                    if (touchable){
                        passwordVisible =!passwordVisible;
                        if (passwordVisible){
                            passwordInput.setCompoundDrawables(passwordDrawables[0],passwordDrawables[1],passwordDrawables[2],passwordDrawables[3]);
                            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }else {
                            passwordInput.setCompoundDrawables(passwordDrawables[0],passwordDrawables[1],openIcon,passwordDrawables[3]);
                            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }

                }
                // Returning false leaves normal EditText touch handling, such as cursor placement,
                // in place.
                return false;
            }
        });

        //确认密码
        repasswordInput=findViewById(R.id.reput_psw_rg);
        Drawable[] repasswordDrawables = repasswordInput.getCompoundDrawables();
        int repasswordDrawableWidth=repasswordDrawables[2].getBounds().width();
        Drawable openIcon2=getResources().getDrawable(R.drawable.icon_eye_open);
        openIcon2.setBounds(repasswordDrawables[2].getBounds());
        // Same toggle for the confirmation field, with its own visibility flag and its own
        // open-icon instance.
        repasswordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_UP){
                    float leftPos=v.getWidth()-repasswordDrawableWidth-repasswordInput.getPaddingRight();
                    float rightPos=v.getWidth();
                    float topPos=0;
                    float bottomPos=v.getHeight();
                    float clickPosX=event.getX();
                    float clickPosY=event.getY();
                    boolean touchable=clickPosX<rightPos&&clickPosX>leftPos&&clickPosY>topPos&&clickPosY<bottomPos;
                    if (touchable){
                        repasswordVisible =!repasswordVisible;
                        if (repasswordVisible){
                            repasswordInput.setCompoundDrawables(repasswordDrawables[0],repasswordDrawables[1],repasswordDrawables[2],repasswordDrawables[3]);
                            repasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }else {
                            repasswordInput.setCompoundDrawables(repasswordDrawables[0],repasswordDrawables[1],openIcon2,repasswordDrawables[3]);
                            repasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }

                }
                return false;
            }
        });

        serviceAgreeCheckBox=findViewById(R.id.service_ok_check);
        findViewById(R.id.lnkt_service_agreement).setOnClickListener(this);

        //注册监听事件
        findViewById(R.id.bnRegister).setOnClickListener(this);

        //添加发送验证码监听事件
        findViewById(R.id.send_valid_code_button).setOnClickListener(this);
    }

    /**
     * 注册
     */
    private void registerUser(){
        // Re-reads the inputs instead of trusting earlier field values, so the request sends
        // whatever the fields hold when the code check succeeds.
        userName=phoneInput.getText().toString();
        validCode=codeInput.getText().toString();
        password=passwordInput.getText().toString();
        ParamMap.Builder builder=new ParamMap.Builder();
        builder.putString("operatorId", UserSession.getOperatorId());    //操作者id
        builder.putString("userName",userName);//注册用户
        builder.putString("password",password);  //注册密码
        ParamMap paramMap=builder.build();
        // The tag equals the URL, which is how onRequestComplete and onRequestFailed route the
        // reply to their registerUser branches.
        sendRequest("https://www.service.example/api/web-payv2/payv2/app/registerUser", "https://www.service.example/api/web-payv2/payv2/app/registerUser",HttpMethod.POST, RequestBean.class,paramMap);
    }

    /**
     * 跳转到注册页面
     * @param mContext 上下文
     */
    public static void start(Context mContext){
        Intent starter=new Intent(mContext,RegisterAct.class);
        mContext.startActivity(starter);
    }

    /**
     * 请求验证码
     */
    private void requestRegisterCode(){
        userName=phoneInput.getText().toString();
        ParamMap.Builder builder=new ParamMap.Builder();
        builder.putLongValue("type",0);
        builder.putString("operatorId",UserSession.getOperatorId());
        builder.putString("to",userName);
        ParamMap paramMap=builder.build();
        // Sent as GET; the reply's getRegisterCode branch starts the countdown on success and
        // shows the server's message on failure.
        sendRequest("https://www.service.example/api/web-payv2/payv2/app/getRegisterCode", "https://www.service.example/api/web-payv2/payv2/app/getRegisterCode",HttpMethod.GET, RequestBean.class,paramMap);
    }

    /**
     * 校验用户是否存在
     */
    private void checkUserExists(){
        userName=phoneInput.getText().toString();
        // The phone is checked locally first, so an empty or malformed number only shows a toast
        // and sends nothing.
        if (userName.isEmpty()){
            ToastUtil.getInstance().showToast(R.string.input_phone);
        }else if (!PlateValidator.isValidPhone(userName)){
            ToastUtil.getInstance().showToast(R.string.phone_err);
        }
        else {
            ParamMap.Builder builder=new ParamMap.Builder();
            builder.putString("user",userName);
            builder.putString("operatorId", UserSession.getOperatorId());
            ParamMap paramMap=builder.build();
            sendRequest("https://www.service.example/api/web-payv2/payv2/app/checkUserExist", "https://www.service.example/api/web-payv2/payv2/app/checkUserExist",HttpMethod.POST, RequestBean.class,paramMap);
        }

    }

    //验证验证码
    private void verifyRegisterCode(){
        userName=phoneInput.getText().toString();
        validCode=codeInput.getText().toString();
        ParamMap.Builder builder=new ParamMap.Builder();
        builder.putString("to",userName);
        builder.putString("code",validCode);
        ParamMap paramMap=builder.build();
        // Only the phone and the code are sent here; success leads straight to registerUser
        // through onRequestComplete.
        sendRequest("https://www.service.example/api/web-payv2/payv2/app/checkRegisterCode", "https://www.service.example/api/web-payv2/payv2/app/checkRegisterCode",HttpMethod.GET, RequestBean.class,paramMap);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        String requestTag = requestBean.getRequestTag();//获取请求的标识
        if (TextUtils.equals("https://www.service.example/api/user/exsited",requestTag)){     //验证手机号是否已注册
            ParamMap.Builder builder=new ParamMap.Builder();
            builder.putString("operatorId",UserSession.getOperatorId());    //操作者id
            builder.putString("userName",userName);//注册用户
            builder.putString("password",password);  //注册密码
            builder.putLongValue("from",2);     //账号来源
            ParamMap paramMap=builder.build();
            sendRequest("https://www.service.example/api/user","https://www.service.example/api/user",HttpMethod.POST, RegisterBean.class,paramMap);
        }else if (TextUtils.equals("https://www.service.example/api/user",requestTag)){    //普通注册
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.regist_suc);
            onBackPressed();
        }else if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/registerUser",requestTag)){
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.regist_suc);
            onBackPressed();
        }else if (TextUtils.equals(requestBean.getRequestTag(),"https://www.service.example/api/web-payv2/payv2/app/checkUserExist")){   //是否存在用户
            // Error code 0 means the number is already registered, so only a toast is shown;
            // otherwise the exact message "未注册" moves on to requesting a code, and any other
            // message gets a generic toast.
            super.onRequestComplete(requestBean, requestConfig);
            if (requestBean!=null&&requestBean.getErrorcode()==0){
                Log.d("RegisterAct","requestSuccess: 已经注册过账号");
                ToastUtil.getInstance().showToast("您已经注册过账号,请直接登录");
            }else if (requestBean.getMessage().equals("未注册")) requestRegisterCode();     //请求验证码
            else ToastUtil.getInstance().showToast("验证用户出现问题");
        }else if (TextUtils.equals(requestBean.getRequestTag(),"https://www.service.example/api/web-payv2/payv2/app/getRegisterCode")){
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast("验证码已发送!");
            // The countdown starts only after the server accepts the code request, not when the
            // button is pressed.
            startCountdown();
        }else if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/checkRegisterCode",requestBean.getRequestTag())){  //验证验证码
            // This is the second step: after the code is confirmed, the account is created with
            // the values currently in the inputs.
            super.onRequestComplete(requestBean, requestConfig);
            //验证码通过后进行注册
            registerUser();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnkt_service_agreement:
                BaseWebActivity.startWebActivityWithHead(this,"https://www.service.example/cyprivacy/agreementCY.html");
                break;
            case R.id.bnRegister:
                userName=phoneInput.getText().toString();
                password=passwordInput.getText().toString();
                validCode=codeInput.getText().toString();
                String repsw=repasswordInput.getText().toString();
                // Checks run in order: empty phone, phone format, empty code, empty password,
                // password format, empty confirmation, mismatch, agreement box; the first failure
                // shows its toast and stops.
                if (userName.isEmpty()){
                    ToastUtil.getInstance().showToast(R.string.input_phone);
                }else if (!PlateValidator.isValidPhone(userName)){
                    ToastUtil.getInstance().showToast(R.string.phone_err);
                }else if (validCode.isEmpty()){
                    ToastUtil.getInstance().showToast(R.string.input_vrf);
                } else if (password.isEmpty()){
                    ToastUtil.getInstance().showToast(R.string.input_password);
                }else if (!PlateValidator.isValidPassword(password)){
                    ToastUtil.getInstance().showToast(R.string.psw_format_err);
                } else if (repsw.isEmpty()){
                    ToastUtil.getInstance().showToast(R.string.input_repassword);
                } else if (!TextUtils.equals(password,repsw)){
                    ToastUtil.getInstance().showToast(R.string.psw_twice_err);
                } else if (!serviceAgreeCheckBox.isChecked()){
                    ToastUtil.getInstance().showToast(R.string.agree_protocol);
                }
                else {
                    //第一步:验证验证码
                    verifyRegisterCode();
                }

                break;
            case R.id.send_valid_code_button:
                // The button starts with the existence check; the code itself is requested only
                // from that check's reply.
                checkUserExists();
                break;
            default:break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        activityStack.add(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from being posted to the handler after the screen is
        // gone.
        if (countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * run executes on the Timer's background thread, so it only posts message 1; all view changes
     * happen in countdownHandler on the main thread.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            countdownHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void startCountdown(){
        // Cancels any running timer so that a repeated send does not leave two timers ticking; a
        // cancelled Timer cannot be rescheduled, so a new one is made.
        if (countdownTimer!=null){
            countdownTimer.cancel();
        }
        countdownTimer=new Timer();
        countdownSeconds=75;            //倒计时
        // The first tick runs at once and then one runs every 1000 ms: the first tick takes 75 to
        // 74 and shows "74秒后重新获取", and about 74 seconds later the count reaches 0 and the button
        // is enabled again.
        countdownTimer.schedule(new CountdownTask(),0,1000);
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        String requestTag=requestBean.getRequestTag();
        if (TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/app/checkUserExist")){          //验证用户是否存在
            // The existence check can report "未注册" through the failure path too, so that message
            // also leads to a code request here, without calling the base handler.
            if (requestBean.getMessage().equals("未注册")) requestRegisterCode();     //请求验证码
            else ToastUtil.getInstance().showToast("验证用户出现问题");
        }else if (TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/app/getRegisterCode")){  //请求验证码
            // For these tags the base handler runs first, then the server's own message is shown
            // as the toast.
            super.onRequestFailed(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(requestBean.getMessage());
        }else if (TextUtils.equals(requestTag,"https://www.service.example/api/web-payv2/payv2/app/checkRegisterCode")){   //核对验证码
            super.onRequestFailed(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(requestBean.getMessage());
        }else if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/registerUser",requestTag)){ //注册
            super.onRequestFailed(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(requestBean.getMessage());
        }
    }

    /**倒计时handler*/
    @SuppressLint("HandlerLeak")
    private Handler countdownHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            countdownSeconds--;     //自减一秒
            if (countdownSeconds<=0){           //倒计时结束
                // Stops the timer so no further ticks arrive once the count reaches zero.
                countdownTimer.cancel();
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
                countdownTimer.cancel();
                sendCodeButton.setTextColor(getResources().getColor(R.color.text4));
                canResend=true;     //可以重新发送
            }else {
                // Kept disabled on every tick above zero so the user cannot request another code
                // during the countdown.
                sendCodeButton.setEnabled(false);
                sendCodeButton.setText(countdownSeconds+"秒后重新获取");
                sendCodeButton.setTextColor(getResources().getColor(R.color.text4));
                canResend=false;    //不可以重新发送
            }
        }

    };
}
