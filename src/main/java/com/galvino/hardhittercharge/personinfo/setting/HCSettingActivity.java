/*
 * Settings screen with four entries: log out, change password, cancel account and about. Logging
 * out first asks for confirmation in an AlertDialog and then posts the session token to the logout
 * endpoint. When onRequestComplete sees the reply tagged with that URL, it shows a message, clears
 * SharedPrefs, opens the login screen and finishes this activity. The other three entries just
 * start their activities.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvino.hardhittercharge.binding.SettingBinding;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.login.LoginAct;
import com.qdjyjt.charge.R;

public class HCSettingActivity extends HHDBaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, HCSettingActivity.class);
        context.startActivity(starter);
    }

    private SettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.bind(findViewById(R.id.activity_setting));
        getTitleBar().setTitle("设置");
        setupListeners();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void setupListeners() {

        binding.exitLogin.setOnClickListener(v -> {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("您确定要退出登录吗?");
            // Only the positive button sends the request. The same URL string is given twice and
            // is what onRequestComplete later compares with the request tag.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ParamMap.Builder paramBuild = new ParamMap.Builder();
                    paramBuild.put("token", UserSession.token);
                    ParamMap paramMap = paramBuild.build();

                    sendRequest("https://service.example/api/web-auth/auth/logout", "https://service.example/api/web-auth/auth/logout", HttpMethod.POST, RequestBean.class, paramMap);
                }
            });
            // The negative button does nothing beyond the dialog's default dismissal, so the
            // session stays as it is.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        });

        binding.modifyPassword.setOnClickListener(v -> {
            HHDModifyPasswordActivity.start(this);
        });

        binding.cancelAccount.setOnClickListener(v -> {

            HCLogoutNoticeActivity.start(this);
        });

        binding.about.setOnClickListener(v -> {
            HCAboutActivity.start(this);
        });

    }

    /**
     * 请求网络数据回调
     */
    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // The base class handles the reply first. This override only reacts to the logout tag, and
        // replies with any other tag pass through untouched.
        super.onRequestComplete(requestBean, requestConfig);

        if (TextUtils.equals(requestBean.getRequestTag(), "https://service.example/api/web-auth/auth/logout") || TextUtils.equals(requestBean.getRequestTag(), "https://service.example/api/web-auth/auth/logout")) {

            ToastUtil.getInstance().showMessageRes(R.string.logoff);
            // Clearing SharedPrefs before starting LoginAct drops the stored session data. finish
            // removes the settings screen so that back does not return to it.
            SharedPrefs.getInstance().clear();
            LoginAct.start(this);
            finish();
        }

    }
}
