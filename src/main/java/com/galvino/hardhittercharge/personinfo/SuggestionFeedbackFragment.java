/*
 * Collects free-text feedback and posts it, with the session token, to the suggestion endpoint.
 * onCreateView inflates the layout and runs initView, which sets the header title and wires the
 * submit button to onClick. onClick sends only non-empty text and otherwise shows a prompt.
 * onRequestComplete shows a success toast and clears the box, so the same text is not submitted
 * again by repeating the tap.
 */
package com.galvino.hardhittercharge.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class SuggestionFeedbackFragment extends BaseFragment {

    private EditText feedbackEdit;

    private void initView(){
        setHeadTitle("意 见 反 馈");
        feedbackEdit = rootView.findViewById(R.id.sug_con_et);
        rootView.findViewById(R.id.sug_sub_btn).setOnClickListener(this);
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);
        ToastUtil.getInstance().showToast("提交成功");
        feedbackEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.sug_sub_btn){
            String content = feedbackEdit.getText().toString();
            if(!TextUtils.isEmpty(content)){
                ParamMap.Builder paramBuilder = new ParamMap.Builder();
                paramBuilder.putString("content",content);
                // The token is read from UserSession when the button is tapped, so the request
                // uses whatever token the session holds at that moment.
                paramBuilder.putString("token", UserSession.token);
                ParamMap paramMap = paramBuilder.build();
                // This uses plain requestData with no RequestConfig, because onRequestComplete
                // reads nothing from the request.
                requestData("https://www.evpay.example/api/web-pay/pay/app/suggestion",
                        "https://www.evpay.example/api/web-pay/pay/app/suggestion",
                        HttpMethod.POST, RequestBean.class,paramMap);
            }else {
                ToastUtil.getInstance().showToast("请输入建议内容");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sug_feedback_frg,container,false);
        initView();
        return rootView;
    }
}
