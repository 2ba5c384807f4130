/*
 * Shows the phone number and email address passed in the fragment arguments, each with a button
 * that asks the server to send a registration code to that account. initViews binds the views and
 * calls updateVerifyState, and onClick later reads the same arguments again. The account sent is
 * also the request tag, so onRequestComplete can hand it to PutVerificationAct as the target of
 * the code.
 */
package com.galvino.hardhittercharge.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.login.PutVerificationAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

public class AccountVerifyFragment extends BaseFragment {

    /**
     * A row's button is hidden when its account argument is empty. Otherwise the button is enabled
     * only while the matching verify flag is 0, so any other value shows a disabled button. The
     * int casts unbox the arguments, so phoneVerify and emailVerify must be present as integers
     * whenever this runs.
     */
    private void updateVerifyState() {
        String phoneNum = (String) getArguments().get("phoneNum");
        int phoneVerify = (int) getArguments().get("phoneVerify");
        if (TextUtils.isEmpty(phoneNum)) {
            phoneText.setText("");
            phoneButton.setVisibility(View.GONE);
        } else {
            if (phoneVerify == 0) {
                phoneButton.setEnabled(true);
                phoneButton.setText("");
            } else {
                phoneButton.setEnabled(false);
                phoneButton.setText("");
            }
            phoneText.setText(phoneNum);
            phoneButton.setVisibility(View.VISIBLE);
        }


        String emailNum = (String) getArguments().get("emailNum");
        int emailVerify = (int) getArguments().get("emailVerify");
        if (TextUtils.isEmpty(emailNum)) {
            emailText.setText("");
            emailButton.setVisibility(View.GONE);
        } else {
            if (emailVerify == 0) {
                emailButton.setEnabled(true);
                emailButton.setText("");
            } else {
                emailButton.setEnabled(false);
                emailButton.setText("");
            }
            emailText.setText(emailNum);
            emailButton.setVisibility(View.VISIBLE);
        }
    }

    private TextView phoneText;
    private Button phoneButton;
    private TextView emailText;
    private Button emailButton;


    /**
     * Must run after rootView is inflated, since every lookup goes through it. updateVerifyState
     * comes last because it writes to the four view fields assigned here.
     */
    private void initViews() {
        setHeadTitle("");
        phoneText = rootView.findViewById(R.id.activate_phone_nun);
        phoneButton = rootView.findViewById(R.id.act_phone_btn);
        phoneButton.setOnClickListener(this);
        emailText = rootView.findViewById(R.id.activate_email_nun);
        emailButton = rootView.findViewById(R.id.act_email_btn);
        emailButton.setOnClickListener(this);
        updateVerifyState();
    }

    @Override
    public void onRequestComplete(RequestBean instance, RequestConfig config) {
        super.onRequestComplete(instance, config);
        // Every completed request is treated as a sent code. The tag is the account string passed
        // to requestData in onClick, such as the email address, and it goes to PutVerificationAct
        // with 0.
        String tag = instance.getRequestTag();
        ToastUtil.getInstance().showToastRes(R.string.send_vrf_suc);
        PutVerificationAct.start(activity, tag, 0);
    }

    @Override
    public void onClick(View v) {
        String account = "";
        switch (v.getId()) {

            case R.id.act_email_btn:
                account = (String) getArguments().get("emailNum");
                break;
            case R.id.act_phone_btn:
                account = (String) getArguments().get("phoneNum");
                break;
        }
        // A click on any other view leaves account empty, as does a missing argument, so both
        // cases stop here without a request.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.getInstance().showToast("");
            return;
        }
        ParamMap.Builder paramBuilder = new ParamMap.Builder();
        paramBuilder.putString("to", account);
        ParamMap params = paramBuilder.build();
        requestData(account, "https://www.app-server.example/api/web-payv2/payv2/app/getRegisterCode", HttpMethod.POST, RequestBean.class, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activate_frg, container, false);
        initViews();
        return rootView;
    }
}
