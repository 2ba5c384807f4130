/*
 * Runs the password login screen and the chain of requests that follows a successful login. The
 * login button checks both fields, keeps the typed user name and password in fields, and posts
 * them with the operator id. Each response comes back to onRequestComplete, which picks a branch
 * by the request tag. A login token is saved to preferences and to UserSession, and then three GET
 * requests go out for dictionary items, operator info and user info. The user info reply fills the
 * session, saves the encrypted credentials and opens the home screen.
 */
package com.galvino.hardhittercharge.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.LoginBean;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.dicItem.DicItemBean;
import com.galvino.hardhittercharge.bean.dicItem.HHDOperatorInfoBean;
import com.galvino.hardhittercharge.baselibrary.log.KeyboardUtil;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DesCipher;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LoginAct extends BaseActivity {

    private EditText userNameEt, passwordEt;
    /**
     * True while the text is masked and the original right icon shows; each tap on that icon flips
     * it.
     */
    private boolean passwordVisible = true;
    /**
     * Set in onClick just before the login request, and read later by saveLoginCredentials once
     * user info has arrived.
     */
    private String password = "", userName = ""; // 登录时输入的用户名和密码，登录成功后加密存储

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task, so this screen becomes the only
     * activity in it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 加密存用户名和密码
     */
    private void saveLoginCredentials() {
        // GBK gives the bytes for both the number keys and the credential values before
        // encryption.
        Charset charset = Charset.forName("GBK");
        String pwdKey;
        Map<String, String> map = new HashMap<>();
        // 两个随机数作为键，较小的对应密码，较大的对应用户名
        Random random = new Random();
        // a is drawn from 0 to 98 and b from 0 to 99, and b is redrawn until b > a. Because a is
        // at most 98, b = 99 always ends the loop. Example: a = 40, b = 12 redraws b until, say,
        // 73, so the key for "40" holds the password and the key for "73" holds the user name.
        int a = random.nextInt(99), b = random.nextInt(100);
        while (a == b || a > b) {
            b = random.nextInt(100);
        }
        // Each number and each credential is encrypted to hex with the same session cipher key.
        pwdKey = DesCipher.encryptToHex(String.valueOf(a), charset, UserSession.getCipherKey());
        map.put(pwdKey, DesCipher.encryptToHex(password, charset, UserSession.getCipherKey()));
        map.put(DesCipher.encryptToHex(String.valueOf(b), charset, UserSession.getCipherKey()), DesCipher.encryptToHex(userName, charset, UserSession.getCipherKey()));
        // The JSON replaces any earlier value saved under the same preference key.
        SharedPrefs.getInstance().putString("y", JSON.toJSONString(map));
    }

    private void initViews() {
        ImmersionBarUtil.setStatusBarColor(this, R.color.white);
        userNameEt = findViewById(R.id.login_user_name);
        passwordEt = findViewById(R.id.login_psw);
        // 点击输入框右侧图标切换密码的显示与隐藏
        Drawable[] drawables = passwordEt.getCompoundDrawables();
        // Index 2 is the right compound drawable, so the password field must have one in the
        // layout. Its width defines the tap area.
        final int iconWidth = drawables[2].getBounds().width();
        final Drawable drawableOpen = getResources().getDrawable(R.drawable.icon_eye_open);
        // setCompoundDrawables draws a drawable at its own bounds, so the open-eye icon takes the
        // closed icon's bounds to appear at the same size.
        drawableOpen.setBounds(drawables[2].getBounds());
        passwordEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit area is a strip running the full height at the right edge. Example:
                    // width 600, icon 48 and right padding 20 give touches with x between 532 and
                    // 600.
                    float left = v.getWidth() - iconWidth - passwordEt.getPaddingRight();
                    float right = v.getWidth();
                    float top = 0f;
                    float bottom = v.getHeight();
                    float touchX = event.getX();
                    float touchY = event.getY();
                    if (touchX < right && touchX > left && touchY > top && touchY < bottom) {
                        passwordVisible = !passwordVisible;
                        if (passwordVisible) {
                            passwordEt.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
                            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码
                        } else {
                            passwordEt.setCompoundDrawables(drawables[0], drawables[1], drawableOpen, drawables[3]);
                            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for focus and
                // cursor placement.
                return false;
            }
        });
        // All four buttons are dispatched by onClick using the view id.
        findViewById(R.id.bnLogin).setOnClickListener(this);
        findViewById(R.id.register_lg).setOnClickListener(this);
        findViewById(R.id.forget_pwd_lg).setOnClickListener(this);
        findViewById(R.id.code_login_button).setOnClickListener(this); // 验证码登录
    }

    /**
     * Sends the dictionary request and then the operator request at once without waiting. Each
     * reply is handled on its own tag in onRequestComplete.
     */
    private void loadDicItems() {
        // 加载字典项信息
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("code", "RECHARGE_SOURCE");
        builder.put("token", UserSession.token);
        ParamMap paramMap = builder.build();
        // The URL also serves as the request tag that the completion and failure callbacks compare
        // against.
        sendRequest("https://api.service.example/api/web-system/system/dic/dicitem/list",
                "https://api.service.example/api/web-system/system/dic/dicitem/list",
                HttpMethod.GET, DicItemBean.class, paramMap);
        // 加载运营商信息
        loadOperatorInfo();
    }

    private void loadOperatorInfo() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("operatorId", UserSession.getOperatorId());
        builder.put("token", UserSession.token);
        ParamMap paramMap = builder.build();
        sendRequest("https://api.service.example/api/web-payv2/payv2/operator/info",
                "https://api.service.example/api/web-payv2/payv2/operator/info",
                HttpMethod.GET, HHDOperatorInfoBean.class, paramMap);
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // Either login tag leads into the same success path.
        if (TextUtils.equals("https://api.service.example/api/user/token", requestBean.getRequestTag())
                || TextUtils.equals("https://api.service.example/api/web-auth/auth/getTokenByMobile",
                requestBean.getRequestTag())) {//登录成功
            // 登录成功后会返回 Token 和 Token 的有效时间
            LoginBean loginBean = (LoginBean) requestBean;
            String token = loginBean.getData().getToken();
            long expired = loginBean.getData().getExpired();
            SharedPrefs.getInstance().setToken(token); // 存下
            // The expiry is taken as seconds and stored in milliseconds, so 7200 becomes
            // 7,200,000.
            SharedPrefs.getInstance().setExpired(expired * 1000L); // 存下
            SharedPrefs.getInstance().setLoginTime(System.currentTimeMillis()); // 存下
            // The requests that follow read UserSession.token, so it has to be set before they are
            // sent.
            UserSession.token = token; // 同样存到全局变量
            ToastUtil.getInstance().showToast(R.string.login_suc);
            super.onRequestComplete(requestBean, requestConfig);
            // 登录成功后，获取字典项，再获取个人信息
            loadDicItems();
            ParamMap.Builder builder = new ParamMap.Builder();
            builder.put("token", UserSession.token);
            ParamMap paramMap = builder.build();
            // Its reply reaches the user information branch below, which finishes the login.
            sendRequest("https://api.service.example/api/web-payv2/payv2/user/information",
                    "https://api.service.example/api/web-payv2/payv2/user/information",
                    HttpMethod.GET, PersonInfoBean.class, paramMap);

        } else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/user/information",
                requestBean.getRequestTag())) {
            PersonInfoBean infoBean = (PersonInfoBean) requestBean;
            // Fills the session from the user info payload before the home screen opens.
            UserSession.setUserId(infoBean.getData().getUserId());
            UserSession.setBalance(infoBean.getData().getBalance());
            UserSession.setPortrait(infoBean.getData().getPortrait());
            UserSession.setPersonInfo(infoBean);
            // 同时加密存储用户名和密码
            saveLoginCredentials();
            SharedPrefs.getInstance().setIcl(false); // 本次为密码登录, 开屏用上面存的账号密码
            HomeAct.start(LoginAct.this);
        } else if (TextUtils.equals("https://api.service.example/api/web-system/system/dic/dicitem/list",
                requestBean.getRequestTag())) {
            DicItemBean bean = (DicItemBean) requestBean;
            UserSession.setDicItems(bean);
        } else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/operator/info",
                requestBean.getRequestTag())) {
            HHDOperatorInfoBean infoBean = (HHDOperatorInfoBean) requestBean;
            UserSession.setOperatorName(infoBean.getData().getName());
        }
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always shows the toast. A second press
        // within 2000 ms then calls finishAll.
        if (current - lastBackPressTime < 2000) {
            finishAll();
        } else {
            ToastUtil.getInstance().showToast("再按一次退出应用");
            lastBackPressTime = current;
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnLogin: // 登录
                KeyboardUtil.hideKeyboard(view, getApplicationContext()); // -----隐藏键盘
                // Both fields are read fresh on each press, and an empty value stops the login
                // with a toast.
                String userName = userNameEt.getText().toString();
                String psw = passwordEt.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.getInstance().showToast(R.string.input_username);
                    return;
                }
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.getInstance().showToast(R.string.input_password);
                    return;
                }
                this.password = psw;
                this.userName = userName;
                ParamMap.Builder builder = new ParamMap.Builder();
                // Whatever was typed as the user name is sent as the mobile parameter.
                builder.put("mobile", userName);
                builder.put("password", psw);
                builder.put("operatorId", UserSession.getOperatorId());
                ParamMap paramMap = builder.build();
                sendRequest("https://api.service.example/api/web-auth/auth/getTokenByMobile",
                        "https://api.service.example/api/web-auth/auth/getTokenByMobile",
                        HttpMethod.POST, LoginBean.class, paramMap);
                break;
            case R.id.register_lg: // 注册
                RegisterAct.start(this);
                break;
            case R.id.forget_pwd_lg: // 忘记密码
                InputNumRegActivity.launch(this, 1);
                break;
            case R.id.code_login_button: // 验证码登录
                HHDLoginwithCodeActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        BaseActivity.activityStack.add(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the password each time the screen becomes visible, for example on returning from
        // registration.
        passwordEt.setText(""); //  不保留密码。
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        // A failed activation still leads to the home screen.
        if (TextUtils.equals("https://api.service.example/api/user/active", requestBean.getRequestTag())) { // 激活请求失败.. 跳转主页
            HomeAct.start(this);
        } else if (TextUtils.equals("https://api.service.example/api/web-system/system/dic/dicitem/list",
                requestBean.getRequestTag())) {
            Log.d("登录.... +++ ", "请求字典数据失败了");
            // Failures store null so later readers find no value instead of an older one.
            UserSession.setDicItems(null);
        } else if (TextUtils.equals("https://api.service.example/api/web-payv2/payv2/operator/info",
                requestBean.getRequestTag())) {
            UserSession.setOperatorName(null);
        }
    }

}
