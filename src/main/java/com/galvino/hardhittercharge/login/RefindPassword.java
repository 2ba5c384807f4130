/*
 * Lets the user set a password twice and then either resets an existing account's password (flow
 * type 0) or registers a new account (flow type 1) for the user name passed in by start. start
 * stores the flow type both in a static field and in the intent, and onCreate reads it back before
 * initViews uses it to pick the title and button text. Each password field gets its own
 * tap-to-reveal eye icon. onClick validates both fields and sends one POST, and onRequestComplete
 * matches the reply by its request tag, shows a toast and opens the login screen.
 */
package com.galvino.hardhittercharge.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.RegisterBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * Describe:找回密码
 *
 */
public class RefindPassword extends BaseActivity {

    /**
     * 要进行的流程类型
     */
    public static int flowType = -1;

    /**
     * True pairs with masked text and the layout's own right icon; the first tap on the icon flips
     * it to false, which shows plain text and the open-eye icon.
     */
    private boolean passwordVisible = true;
    private boolean repasswordVisible = true;
    private EditText passwordInput;     //密码
    private EditText repasswordInput;       //确认密码
    private Button confirmButton;      // 确定按钮

    /**
     * userName and password are filled only in the flow type 1 branch of onClick and are read
     * again when a reply tagged with the exists check arrives.
     */
    private String userName; //用户名
    private String password;    //密码

    /**
     * 启动
     * @param context 上下文
     * @param userName 用户名
     */
    public static void start(Activity context,String userName,int flowtype){
        Intent starter = new Intent(context, RefindPassword.class);
        // The static copy is the fallback onCreate uses when the intent carries no flowType extra.
        flowType = flowtype;
        // The "variate" extra is read back in onClick as the user name or account to act on.
        starter.putExtra("variate",userName);
        starter.putExtra("flowType",flowtype);
        context.startActivity(starter);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        passwordInput=findViewById(R.id.input_psw_rf);
        // Index 2 is the right-hand drawable, so the layout must give this field a right icon or
        // the getBounds call below throws NullPointerException.
        Drawable[] passwordDrawables = passwordInput.getCompoundDrawables();
        int passwordDrawableWidth=passwordDrawables[2].getBounds().width();
        Drawable openIcon=getResources().getDrawable(R.drawable.icon_eye_open);
        // setCompoundDrawables draws with the bounds as given, so the open icon copies the closed
        // icon's bounds to take the same place and size when they are swapped.
        openIcon.setBounds(passwordDrawables[2].getBounds());
        passwordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_UP){
                    // The hit zone is the strip from the icon's left edge to the view's right
                    // edge; for example, with width 600, icon width 48 and right padding 24,
                    // leftPos is 528, so a tap at x=550 toggles and one at x=500 does not.
                    float leftPos=v.getWidth()-passwordDrawableWidth-passwordInput.getPaddingRight();
                    float rightPos=v.getWidth();
                    float topPos=0;
                    float bottomPos=v.getHeight();
                    float clickPosX=event.getX();
                    float clickPosY=event.getY();
                    boolean touchable=clickPosX<rightPos&&clickPosX>leftPos&&clickPosY>topPos&&clickPosY<bottomPos;
                    if (touchable){
                        passwordVisible=!passwordVisible;
                        if (passwordVisible){
                            passwordInput.setCompoundDrawables(passwordDrawables[0],passwordDrawables[1],passwordDrawables[2],passwordDrawables[3]);
                            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }else {
                            passwordInput.setCompoundDrawables(passwordDrawables[0],passwordDrawables[1],openIcon,passwordDrawables[3]);
                            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch, so the cursor and
                // keyboard behave as usual.
                return false;
            }
        });

        // The confirm field repeats the same icon toggle with its own state and its own copy of
        // the open icon.
        repasswordInput=findViewById(R.id.reput_psw_rf);
        Drawable[] repasswordDrawables = repasswordInput.getCompoundDrawables();
        int repasswordDrawableWidth=repasswordDrawables[2].getBounds().width();
        Drawable openIcon2=getResources().getDrawable(R.drawable.icon_eye_open);
        openIcon2.setBounds(repasswordDrawables[2].getBounds());
        repasswordInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_UP){
                    float leftPos=v.getWidth()-repasswordDrawableWidth-repasswordInput.getPaddingRight();
                    float rightPos=v.getWidth();
                    float topPos=0;
                    float bottomPos=v.getHeight();
                    float clickPosX=event.getX();
                    float clickPosY=event.getY();
                    boolean touchable=clickPosX<rightPos&&clickPosX>leftPos&&clickPosY>topPos&&clickPosY<bottomPos;
                    if (touchable){
                        repasswordVisible=!repasswordVisible;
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

        confirmButton=findViewById(R.id.confirm_btn);
        // Any flowType other than 0 or 1 keeps the title and button text from the layout.
        if (flowType==0){
            setHeadTitle("找 回 密 码");
        }else if (flowType==1){
            setHeadTitle("手机号注册");
            confirmButton.setText("注         册");
        }

        //注册监听事件
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // The request tag is the URL that sendRequest was given, so each branch handles the reply
        // to one kind of request.
        String requestTag = requestBean.getRequestTag();
        if (TextUtils.equals("https://www.service.example/api/user/exsited",requestTag)){     //验证手机号是否已注册
            // This step chains a second POST with the stored userName and password and a from
            // value of 2; its reply comes back through the next branch.
            ParamMap.Builder builder=new ParamMap.Builder();
            builder.putString("operatorId",UserSession.getOperatorId());    //操作者id
            builder.putString("userName",userName);//注册用户
            builder.putString("password",password);  //注册密码
            builder.putLongValue("from",2);     //账号来源
            ParamMap paramMap=builder.build();
            sendRequest("https://www.service.example/api/user","https://www.service.example/api/user",HttpMethod.POST, RegisterBean.class,paramMap);
        }else if (TextUtils.equals("https://www.service.example/api/user",requestTag)){    //普通注册
            // Each success branch calls the base handler first, then shows its toast and opens the
            // login screen.
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.regist_suc);
            LoginAct.start(this);
        }else if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/registerUser",requestTag)){
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.regist_suc);
            LoginAct.start(this);
        }else if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/resetPassword",requestTag)){
            super.onRequestComplete(requestBean, requestConfig);
            ToastUtil.getInstance().showToast(R.string.change_psw_suc);
            LoginAct.start(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.confirm_btn){
            String psw=passwordInput.getText().toString();
            String repsw=repasswordInput.getText().toString();
            // Checks run in order: empty password, password format, empty confirmation, mismatch;
            // the first that fails shows its toast and nothing is sent.
            if (psw.isEmpty()){     //校验密码
                ToastUtil.getInstance().showToast(R.string.input_password);
            } else if (!PlateValidator.isValidPassword(psw)){
                ToastUtil.getInstance().showToast(R.string.psw_format_err);
            } else if (repsw.isEmpty()){    //校验确认密码
                ToastUtil.getInstance().showToast(R.string.input_repassword);
            } else if (!TextUtils.equals(psw,repsw)){   //重复密码校验
                ToastUtil.getInstance().showToast(R.string.psw_twice_err);
            }else {
                String variateInfo=getIntent().getStringExtra("variate");
                if (flowType==0){
                    ParamMap.Builder builder=new ParamMap.Builder();
                    // A reset sends the account under the key "user", while registration below
                    // sends it as "userName".
                    builder.putString("user",variateInfo);
                    builder.putString("password",psw);
                    builder.putString("operatorId",UserSession.getOperatorId());
                    ParamMap paramMap=builder.build();
                    sendRequest("https://www.service.example/api/web-payv2/payv2/app/resetPassword","https://www.service.example/api/web-payv2/payv2/app/resetPassword",HttpMethod.POST,RequestBean.class,paramMap);
                }else if (flowType==1){
                    // Stored in fields so the exists-check branch of onRequestComplete can reuse
                    // them.
                    userName=variateInfo;
                    password=psw;
                    ParamMap.Builder builder=new ParamMap.Builder();
                    builder.putString("operatorId",UserSession.getOperatorId());    //操作者id
                    builder.putString("userName",userName);//注册用户
                    builder.putString("password",password);  //注册密码
                    ParamMap paramMap=builder.build();
                    sendRequest("https://www.service.example/api/web-payv2/payv2/app/registerUser", "https://www.service.example/api/web-payv2/payv2/app/registerUser",HttpMethod.POST, RequestBean.class,paramMap);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refind_password);
        activityStack.add(this);
        // The default is the static field, so a missing extra falls back to the last value start
        // set.
        flowType = getIntent().getIntExtra("flowType", flowType);
        initViews();
    }
}
