/*
 * Shows the agreement notice at startup and, once the user agrees, decides where the app goes
 * next. Agreeing stores consent, seeds a default stations configuration into UserSession and
 * checks the saved token to set tk. After a 500 ms timer it then opens the welcome screen on first
 * launch, tries an automatic login from stored credentials, or, with a still-valid token, asks for
 * location permission and loads dictionary, operator and user data. Every request uses its URL as
 * its tag, and onRequestComplete and onRequestFailed route results by that tag: a loaded user
 * profile opens HomeAct, while a failed login or profile load opens LoginAct.
 */
package com.galvino.hardhittercharge.welcome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.galvino.hardhittercharge.binding.UserProtocolNoticeBinding;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.Config.ExhibitionStationsConfigurationJsonBean;
import com.galvino.hardhittercharge.bean.LoginBean;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.dicItem.DicItemBean;
import com.galvino.hardhittercharge.bean.dicItem.HHDOperatorInfoBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.util.DesCipher;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.login.LoginAct;
import com.qdjyjt.charge.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HHDUserNoticeActivity extends HHDBaseActivity {
    /**
     * Each endpoint string is also passed as the request tag, and both result callbacks compare
     * tags against these constants, so the constants must stay distinct or a response would be
     * routed to the wrong branch.
     */
    private static final String REQ_DIC_ITEM_LIST = "https://www.charge-service.example/api/web-system/system/dic/dicitem/list";
    private static final String REQ_OPERATOR_INFO = "https://www.charge-service.example/api/web-payv2/payv2/operator/info";
    private static final String REQ_USER_GET_INDEX = "https://www.charge-service.example/api/web-payv2/payv2/user/information";
    private static final String REQ_USER_LOGIN = "https://www.charge-service.example/api/web-auth/auth/getTokenByMobile";

    private UserProtocolNoticeBinding binding;
    /**
     * Set by readSessionState: true when no usable saved token exists (missing, a -1 sentinel, or
     * expired), false when the saved token was restored into UserSession; scheduleNextStep reads
     * it to choose between auto-login and loading data directly.
     */
    private boolean tk = true;
    /**
     * Created only in requestLocationPermission; both permission callbacks forward to it so it can
     * complete its request.
     */
    private PermissionUtil.PermissionRequester permissionRequest;


    /**
     * Asks for the RECHARGE_SOURCE dictionary and then, without waiting for that reply, the
     * operator info; both replies are matched by tag in onRequestComplete and stored in
     * UserSession, so UserSession.token must already be set.
     */
    private void requestDicItems() {
        final ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("code", "RECHARGE_SOURCE");
        builder.putString("token", UserSession.token);
        final ParamMap params = builder.build();
        sendRequest(REQ_DIC_ITEM_LIST, REQ_DIC_ITEM_LIST, HttpMethod.GET, DicItemBean.class,
                params);
        requestOperatorInfo();

    }

    private void requestOperatorInfo() {
        final ParamMap.Builder pBuilder = new ParamMap.Builder();
        pBuilder.putString("operatorId", UserSession.getOperatorId());
        pBuilder.putString("token", UserSession.token);
        ParamMap params = pBuilder.build();
        sendRequest(REQ_OPERATOR_INFO, REQ_OPERATOR_INFO, HttpMethod.GET,
                HHDOperatorInfoBean.class, params);
    }

    private void requestLocationPermission() {
        // Denial only logs the first-launch flag; scheduleNextStep calls requestDicItems and
        // requestUserInfo right after this, so data loading goes ahead whatever the user answers.
        permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
            @Override
            public void onDenied(String... deniedList) {
                LogUtil.debug("isFirst" + SharedPrefs.getInstance().isFirst());

            }

            @Override
            public void onGranted() {
                LocationManager.getInstance().startLocation(getApplicationContext());
            }
        });
        permissionRequest.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the requester made in requestLocationPermission so it can finish
        // a permission flow that went through another screen.
        permissionRequest.onActivityResult(this, requestCode, resultCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol_notice;
    }

    @Override
    protected Boolean isTitleBarEnabled() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HHDUserNoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupAgreementText, which reads its text view and both
        // buttons.
        binding = UserProtocolNoticeBinding.bind(findViewById(R.id.user_protocol_notice_view));
        setupAgreementText();
    }

    /**
     * On success onRequestComplete stores the user id, balance and portrait and opens HomeAct; on
     * failure onRequestFailed sends the user to LoginAct.
     */
    private void requestUserInfo() {
        final ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        final ParamMap params = builder.build();
        sendRequest(REQ_USER_GET_INDEX, REQ_USER_GET_INDEX, HttpMethod.GET, PersonInfoBean.class, params);
    }

    private void setupAgreementText() {
        // The clickable ranges set below are fixed character offsets into this string, so any edit
        // to the text must move those offsets to keep the two titles linked.
        String text = "欢迎您使用绿源充电客户端，为了给您提供更优质，在您使用过程中会向您申请存储、相机、位置信息、网络通信等权限，您可以在系统设置中查看或修改相关权限，但修改权限后可能会影响部分功能使用。\n        请您认真阅读 《用户服务协议》和《隐私政策》了解详细信息，点击“同意”则开始接受我们的服务。\n";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0090FF"));
        // Both clickable spans override updateDrawState to paint their text in the same blue
        // without the default link underline.
        ClickableSpan clickProtocol = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                BaseWebActivity.startWebActivityWithHead(HHDUserNoticeActivity.this,
                                                         "https://www.charge-service.example/cyprivacy/agreementCY.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }
        };
        //设置富文本协议点击
        spannableStringBuilder.setSpan(clickProtocol, 106, 114, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickPolicy = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                BaseWebActivity.startWebActivityWithHead(HHDUserNoticeActivity.this,
                                                         "https://www.charge-service.example/cyprivacy/privacyCY.html");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF0090FF"));
                ds.setUnderlineText(false);
            }
        };
        //设置富文本隐私政策点击
        spannableStringBuilder.setSpan(clickPolicy, 115, 121, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight hides the default tap colour behind linked text, and the
        // LinkMovementMethod below is what lets a tap reach a ClickableSpan's onClick at all.
        binding.noticeText.setHighlightColor(Color.TRANSPARENT);
        binding.noticeText.setText(spannableStringBuilder);
        binding.noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        // Refusing closes every tracked activity and ends the process with System.exit(0), without
        // setting the agreement flag.
        binding.disagreeButton.setOnClickListener(view -> {
            BaseActivity.finishAll();
            finish();
            System.exit(0);
        });
        // Order matters: readSessionState sets tk and the screen size before scheduleNextStep
        // reads tk, so starting the timer first could act on the initial value true.
        binding.agreeButton.setOnClickListener(view -> {
            SharedPrefs.getInstance().setAgreeProtocol(true);
            initDefaultConfig();
            readSessionState();
            scheduleNextStep();
        });
    }

    /**
     * Builds the default config as a map and round-trips it through fastjson so the bean is filled
     * by matching key names: no banned operators, the one banned station id "0", version "1.0" and
     * updateTime 0.
     */
    private void initDefaultConfig() {
        /* 设置默认禁止充电桩 */
        Map<String, Object> data = new HashMap<>();
        data.put("version", "1.0");
        data.put("updateTime", 0);
        data.put("banOperatorsList", new String[]{});
        data.put("banStationsList", new String[]{"0"});
        String jsonString = JSON.toJSONString(data);
        UserSession.stationsConfig = JSON.parseObject(jsonString, ExhibitionStationsConfigurationJsonBean.class);

    }


    // 开屏界面, 检查是否登录过期.
    private void readSessionState() {

        // A token counts as valid only when all three values are present and the time since login
        // is below the stored lifetime. Example: expired 7,200,000 ms and loginTime 1,000,000; at
        // now 8,000,000 the gap of 7,000,000 is below it, so the token is reused; at 8,200,000 the
        // gap equals it, so tk becomes true.
        final String token = SharedPrefs.getInstance().getToken();
        final long expired = SharedPrefs.getInstance().getExpired();
        final long loginTime = SharedPrefs.getInstance().getLoginTime();

        if (TextUtils.isEmpty(token) || expired == -1L || loginTime == -1L) {
            tk = true;
        } else if (System.currentTimeMillis() - loginTime >= expired) {
            tk = true;
        } else {
            UserSession.token = SharedPrefs.getInstance().getToken();
            tk = false;
        }
        WindowManager manager = getWindowManager();
        UserSession.setScreenWidth(manager.getDefaultDisplay().getWidth());
        UserSession.setScreenHeight(manager.getDefaultDisplay().getHeight());

    }


    @Override
    public void onRequestComplete(RequestBean result, final RequestConfig config) {
        super.onRequestComplete(result, config);
        if (TextUtils.equals(REQ_USER_GET_INDEX, result.getRequestTag())) {
            PersonInfoBean info = (PersonInfoBean) result;

            UserSession.setUserId(info.getData().getUserId());
            UserSession.setBalance(info.getData().getBalance());
            UserSession.setPortrait(info.getData().getPortrait());
            UserSession.setPersonInfo(info);
            HomeAct.start(HHDUserNoticeActivity.this);
            finish();
        } else if (TextUtils.equals(REQ_USER_LOGIN, result.getRequestTag())) {
            // 自动登录完成.
            final LoginBean loginBean = (LoginBean) result;
            final String token = loginBean.getData().getToken();
            final long expired = loginBean.getData().getExpired();

            SharedPrefs.getInstance().setToken(token);
            // Multiplied by 1000 so the lifetime is in milliseconds, the same unit as the
            // System.currentTimeMillis values compared against it in readSessionState.
            SharedPrefs.getInstance().setExpired(expired * 1000);
            SharedPrefs.getInstance().setLoginTime(System.currentTimeMillis());

            UserSession.token = token;
            Log.d("开屏.... +++ ", "requestSuccess: 自动登录成功");
            // 登录成功之后请求用户信息.
            super.onRequestComplete(result, config);
            requestDicItems();
            requestUserInfo();

        } else if (TextUtils.equals(REQ_DIC_ITEM_LIST, result.getRequestTag())) {
            UserSession.setDicItems((DicItemBean) result );
        } else if (TextUtils.equals(REQ_OPERATOR_INFO, result.getRequestTag())) {
            HHDOperatorInfoBean info = (HHDOperatorInfoBean) result;
            UserSession.setOperatorName(info.getData().getName());
        }
        else {

            Log.d("开屏.... +++ ", "requestSuccess: ");

        }

    }

    @Override
    public void onRequestFailed(final RequestBean result, RequestConfig config) {

        super.onRequestFailed(result, config);
        if (TextUtils.equals(REQ_USER_GET_INDEX, result.getRequestTag())) {
            goToLogin();
        } else if (TextUtils.equals(REQ_USER_LOGIN, result.getRequestTag())) {
            goToLogin();
        } else if (TextUtils.equals(REQ_DIC_ITEM_LIST, result.getRequestTag())) {
            Log.d("开屏.... +++ ", "请求字典数据失败了");
            UserSession.setDicItems(null);
        } else if (TextUtils.equals(REQ_OPERATOR_INFO, result.getRequestTag())) {
            UserSession.setOperatorName( null);
        }
    }

    private void scheduleNextStep() {
        // The task runs once after 500 ms on the Timer's own thread, not the main thread; the
        // cancel inside run lets that thread end after its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                LogUtil.debug("isFirst" + SharedPrefs.getInstance().isFirst());
                // On first launch the welcome screen takes over and receives tk, and the
                // first-launch flag is cleared so later launches take the else path.
                if (SharedPrefs.getInstance().isFirst()) {
                    WelcomeActivity.start(HHDUserNoticeActivity.this, tk);
                    SharedPrefs.getInstance().setFirst(false);
                    finish();
                } else {
                    // With tk true there is no valid token, so auto-login is tried; otherwise the
                    // restored token is used to load permission, dictionary and user data.
                    if (tk) {
                        tryAutoLogin();
                    } else {
                        requestLocationPermission();
                        requestDicItems();
                        requestUserInfo();

                    }
                }

            }
        }, 500);
    }

    /**
     * 根据是否记住密码尝试自动登录.
     */
    private void tryAutoLogin() {
        // 检查是否记住密码.
        String rp = SharedPrefs.getInstance().getValue("y");
        // Every failure along the way, from a missing entry under "y" through a bad parse, a
        // failed decryption or a non-numeric order value to an empty result, opens LoginAct and
        // returns.
        if (StringUtils.isEmpty(rp)) {
            goToLogin();
            return;
        }

        // The stored value is a JSON object of two entries whose keys and values are each passed
        // through DesCipher.decryptHex below.
        HashMap<String, String> autoLoginParams = new HashMap<>();
        try {
            autoLoginParams = JSON.parseObject(rp, HashMap.class);
        } catch (Exception e) {
            goToLogin();
            return;
        }

        if (null == autoLoginParams || 0 == autoLoginParams.size()) {
            goToLogin();
            return;
        }

        String pwd = "";
        String u = "";
        String p1= "";
        String p2="";
        // HashMap iteration order is not fixed, so the first key seen goes into pwd and any later
        // key into u; with more than two entries u ends up with the last one. Which key really
        // holds the password is settled below by the decrypted numbers.
        for (Map.Entry<String, String> param : autoLoginParams.entrySet()) {
            String key = param.getKey();
            if (StringUtils.isEmpty(pwd)) {
                pwd = key;
            } else {
                u = key;
            }
        }
        String pt = UserSession.getCipherKey();
        // The same GBK charset and UserSession cipher key are used for all four decryptions.
        Charset chars = Charset.forName("GBK");
        try {
            p1 = DesCipher.decryptHex(pwd, chars, pt);
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin();
            return;
        }
        try {
            p2  = DesCipher.decryptHex(u, chars, pt);
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin();
            return;
        }
        int ip1 =0;
        int ip2 =0;
        try {
            ip1 = Integer.parseInt(p1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            goToLogin();
            return;
        }

        try {
            ip2 = Integer.parseInt(p2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            goToLogin();
            return;
        }
        // The key that decrypts to the smaller int holds the password. Example: keys decrypting to
        // "1" (pwd) and "2" (u) keep the pairing since 1 < 2; keys decrypting to "5" and "3" swap
        // it, so the password comes from the key that gave 3. Equal numbers also take the swapping
        // branch.
        if (ip1<ip2){
            pwd = autoLoginParams.get(pwd);
            u = autoLoginParams.get(u);
        }
        else {
            String pwdKey = pwd;
            pwd = autoLoginParams.get(u);
            u = autoLoginParams.get(pwdKey);
        }

        try {
            pwd = DesCipher.decryptHex(pwd, chars, pt);
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin();
            return;
        }

        try {
            u = DesCipher.decryptHex(u, chars, pt);
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin();
            return;
        }


        // A decryption can succeed yet give an empty string, so both values are checked before a
        // login request is sent.
        if (TextUtils.isEmpty(u)) {
            goToLogin();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            goToLogin();
            return;
        }


        // The login reply arrives in onRequestComplete, which saves the new token, expiry and
        // login time and then loads the user data.
        final ParamMap.Builder pBuilder = new ParamMap.Builder();
        pBuilder.putString("mobile", u);
        pBuilder.putString("password", pwd);
        pBuilder.putString("operatorId",UserSession.getOperatorId());
        ParamMap params = pBuilder.build();

        sendRequest(REQ_USER_LOGIN, REQ_USER_LOGIN, HttpMethod.POST, LoginBean.class,
                params);
    }

    /**
     * Finishing this screen keeps the back button from returning to the notice after LoginAct
     * opens.
     */
    private void goToLogin() {
        LoginAct.start(HHDUserNoticeActivity.this);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionRequest exists only after requestLocationPermission has run, so results
        // arriving before that are not forwarded.
        if (null != permissionRequest) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }
}
