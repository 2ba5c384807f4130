/*
 * Takes a phone number for the flow chosen by regType, asks the server whether that user exists,
 * and requests an SMS code before moving to the code entry screen. A button tap checks the input
 * and sends checkUserExist, and that reply decides whether to go on. A getRegisterCode reply then
 * opens PutVerificationAct with the phone and regType. Each step is started by the reply to the
 * one before it.
 */
package com.galvino.hardhittercharge.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class InputNumRegActivity extends BaseActivity {

    /**
     * launch sets it before the activity starts and also hands it on in the Intent, so a screen
     * restored after the process was killed reads it back. It stays at -1 until then and keeps
     * its last value afterwards.
     */
    public static int regType = -1;

    public static void launch(Activity context, int type) {
        Intent intent = new Intent(context, InputNumRegActivity.class);
        intent.putExtra("reg_type", type);
        regType = type;
        context.startActivity(intent);
    }


    private EditText phoneInput;
    private Button getCodeButton;
    private String phone;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_num_reg);
        activityStack.add(this);
        // Uses the Intent extra and falls back to the current static value when the extra is
        // missing.
        regType = getIntent().getIntExtra("reg_type", regType);
        getCodeButton = findViewById(R.id.get_vfc_btn);
        phoneInput = findViewById(R.id.input_num_pt);
        // The activity itself is the click listener, and onClick picks the button by view id.
        getCodeButton.setOnClickListener(this);
        initViews();
    }

    /**
     * POSTs the phone under the key "user". The reply is handled in onRequestComplete by its tag.
     */
    private void checkUserExists() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("user",phone);
        builder.putString("operatorId", UserSession.getOperatorId());
        ParamMap params = builder.build();
        sendRequest("https://www.ev-portal.example/api/web-payv2/payv2/app/checkUserExist",
                "https://www.ev-portal.example/api/web-payv2/payv2/app/checkUserExist", HttpMethod.POST, RequestBean.class, params);
    }

    private void initViews() {
        // Types 1 and 3 set the same title, and only type 3 changes the hint.
        if (regType == 1) {
            setHeadTitle("输入手机号");
        } else if (regType == 3) {
            setHeadTitle("输入手机号");
            phoneInput.setHint(R.string.input_phone_num);
        }
    }

    @Override
    public void onRequestComplete(RequestBean result, RequestConfig config) {
        // The base handling runs for every reply before the tag is checked.
        super.onRequestComplete(result, config);
        if (TextUtils.equals(result.getRequestTag(), "https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode")) {
            ToastUtil.getInstance().showToast(result.getMessage());
            PutVerificationAct.start(this, phone, regType);
        } else if (TextUtils.equals(result.getRequestTag(), "https://www.ev-portal.example/api/web-payv2/payv2/app/checkUserExist")) {
            // Error code 0 means the user exists. Type 1 needs an existing user and every other
            // type needs a new one: type 3 with code 0 shows the message and stops, while type 3
            // with a nonzero code goes on.
            if (result != null && result.getErrorcode() == 0) {
                //存在的用户
                if(regType!=1){
                    ToastUtil.getInstance().showToast(result.getMessage());
                    return;
                }
            }else{
                if(regType==1){
                    ToastUtil.getInstance().showToast(result.getMessage());
                    return;
                }
            }

            ParamMap.Builder builder = new ParamMap.Builder();
            // Type 3 asks for code type 0, and every other type asks for 1.
            builder.putLongValue("type", regType==3?0:1);
            builder.putString("operatorId", UserSession.getOperatorId());
            builder.putString("to", phone);
            ParamMap params = builder.build();
            sendRequest("https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode",
                    "https://www.ev-portal.example/api/web-payv2/payv2/app/getRegisterCode", HttpMethod.GET, RequestBean.class,
                    params);
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.get_vfc_btn) {
            // Empty input shows a prompt for types 3 and 1 only, and only type 3 checks the phone
            // format. After that the existence check runs.
            phone = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                if(regType == 3){
                    ToastUtil.getInstance().showToast(R.string.input_phone_num);
                }else if(regType==1){
                    ToastUtil.getInstance().showToast(R.string.input_name_phone);
                }
                return;
            }
            if(regType==3){
                if (!PlateValidator.isPhoneNumber(phone)) {
                    ToastUtil.getInstance().showToast(R.string.phone_err);
                    return;
                }
            }
            checkUserExists();
        }
    }
}
