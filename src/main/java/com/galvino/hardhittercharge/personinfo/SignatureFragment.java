/*
 * Lets the user edit a signature text, save it to the server, and return the saved text to the
 * host activity. onCreateView casts the host to CommonAct and calls initView, which fills the edit
 * box from the "SINGCONTENT" argument and keeps that value as originalSign. onClick checks the
 * text and builds parameters through commonAct.buildUserParams under the "label" key. It then
 * starts a loading request whose RequestConfig carries the text under "con". onRequestComplete
 * reads that value back, shows a success toast and finishes the activity with it.
 */
package com.galvino.hardhittercharge.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

public class SignatureFragment extends BaseFragment {

    private EditText signEdit;
    private CommonAct commonAct;

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);
        // The value comes from this request's config rather than from the edit box, so the result
        // handed back is exactly the text that was sent.
        String content = (String) config.getValue("con");
        ToastUtil.getInstance().showToast(R.string.update_suc);
        commonAct.finishWithResult(content);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.sign_upd_btn){
            String signature = signEdit.getText().toString();
            if(TextUtils.isEmpty(signature)){
                ToastUtil.getInstance().showToast("请输入签名");
                return;
            }
            // An unchanged signature is refused before any network call, so submitting the
            // prefilled text untouched only shows a toast.
            if(TextUtils.equals(originalSign,signature)){
                ToastUtil.getInstance().showToast("签名未修改，不需保存");
                return;
            }
            PersonInfoBean.PersonInfoData personData = (PersonInfoBean.PersonInfoData)getArguments().getSerializable("personInfo_bean");
            ParamMap paramMap = commonAct.buildUserParams(personData, "label", signature);
            // A null parameter map stops the save with a toast, and no request is sent.
            if(paramMap == null){
                ToastUtil.getInstance().showToast("无法获取参数");
                return;
            }
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setValue("con",signature);
            requestDataWithLoading("https://www.evpay.example/api/web-pay/pay/app/updateUserInfo",
                    "https://www.evpay.example/api/web-pay/pay/app/updateUserInfo",
                    HttpMethod.POST, RequestBean.class, paramMap,requestConfig);
        }
    }

    /**
     * Holds the prefilled signature from initView; onClick compares the current edit against it.
     */
    private String originalSign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_charge_progress,container,false);
        // The host activity must be a CommonAct; any other host makes this cast throw
        // ClassCastException.
        commonAct = (CommonAct)activity;
        initView();
        return rootView;
    }

    private void initView(){
        originalSign = getArguments().getString("SINGCONTENT");
        signEdit = rootView.findViewById(R.id.sign_edit);
        signEdit.setText(originalSign);
        rootView.findViewById(R.id.sign_upd_btn).setOnClickListener(this);
    }

}
