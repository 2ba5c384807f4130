/*
 * Shows the about screen. It has a check-update button that asks the server for the latest app
 * version, and two rows that open the agreement and privacy pages in a web activity. The version
 * request carries the user's token and operator ID and is tagged with its own endpoint string.
 * onRequestComplete matches that tag, casts the response to VersionBean and passes its data to the
 * upgrade helper.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvino.hardhittercharge.base.BaseWebActivity;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.binding.AboutBinding;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VersionBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.UpgradeDialogHelper;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class HCAboutActivity extends HHDBaseActivity {

    private AboutBinding binding;

    public static void start(Context context){
        Intent intent = new Intent(context,HCAboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs only when the user taps check-update. The toast and progress dialog are both turned off
     * in the config for this call.
     */
    private void requestVersion() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId",UserSession.getOperatorId());
        ParamMap paramMap = builder.build();
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        config.setShowDialog(false);
        // The endpoint string is passed both as the URL and as the request tag. onRequestComplete
        // compares against the same literal, so the two must be changed together.
        sendRequestWithCallback("https://www.service.example/api/web-payv2/payv2/app/getLastVersion","https://www.service.example/api/web-payv2/payv2/app/getLastVersion",HttpMethod.GET,VersionBean.class,paramMap,config);
    }

    private void setListeners() {
        binding.checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HCAboutActivity.this.requestVersion();
            }
        });

        binding.userProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.startWebActivityWithHead(HCAboutActivity.this, "https://www.service.example/privacy/agreement.html");
            }
        });


        binding.userPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebActivity.startWebActivityWithHead(HCAboutActivity.this,"https://www.service.example/privacy/privacy.html");
            }
        });
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // Responses with any other tag are ignored here, so only the version check leads to the
        // upgrade helper.
        if (TextUtils.equals("https://www.service.example/api/web-payv2/payv2/app/getLastVersion",requestBean.getRequestTag())){
            // This cast depends on the request having named VersionBean.class as its response
            // type.
            VersionBean versionBean = (VersionBean) requestBean;
            UpgradeDialogHelper.checkUpgrade(versionBean.getData(),this,Boolean.TRUE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is looked up by id inside the layout from getLayoutId. The binding is
        // created after super.onCreate and before setListeners, which dereferences it.
        binding = AboutBinding.bind(findViewById(R.id.activity_about));
        getTitleBar().setTitle("关于我们");
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acvitity_about;
    }
}
