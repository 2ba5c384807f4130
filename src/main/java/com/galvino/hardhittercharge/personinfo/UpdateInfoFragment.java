/*
 * Edits one text field of the user profile (name, nickname, phone or email), saves it, and hands
 * the saved value back to the host activity. initView reads the "TYPECHANGE" title and the
 * "CONTENT" argument, maps the title to a display label and to fieldKey, and fills the edit box.
 * onClick checks the input for emptiness, for equality with the original value, and against a rule
 * for that field. Nicknames then go to their own endpoint with only the token; every other field
 * goes through commonAct.buildUserParams to the general update endpoint. Both paths store the new
 * text under "con", and onRequestComplete finishes the activity with it.
 */
package com.galvino.hardhittercharge.personinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class UpdateInfoFragment extends BaseFragment {

    private TextView typeView;
    private TextView contentView;
    private CommonAct commonAct;

    private void initView(){
        String titleType = getArguments().getString("TYPECHANGE");
        originalContent = getArguments().getString("CONTENT");
        setHeadTitle(titleType);
        typeView = rootView.findViewById(R.id.update_type);
        contentView = rootView.findViewById(R.id.update_con);
        rootView.findViewById(R.id.keep_upd_btn).setOnClickListener(this);
        // the title decides which user field is edited
        if(TextUtils.equals(titleType,"修 改 姓 名")){
            typeView.setText("姓名");
            fieldKey = "name";
        }else if(TextUtils.equals(titleType,"修 改 昵 称")){
            typeView.setText("昵称");
            fieldKey = "nickName";
        }
        else if(TextUtils.equals(titleType,"修改手机号")){
            typeView.setText("手机号");
            fieldKey = "phone";
        }
        else if(TextUtils.equals(titleType,"修 改 邮 箱")){
            typeView.setText("邮箱");
            fieldKey = "email";
        }
        // If the title matches none of the four strings, fieldKey stays null, the label keeps its
        // layout text, and onClick later takes the general branch with a null key.
        contentView.setText(originalContent);
        rootView.findViewById(R.id.keep_upd_btn).setOnClickListener(this);
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);
        // The value is read from this request's config, so the result passed back is the text that
        // was actually submitted.
        String content = (String) config.getValue("con");
        ToastUtil.getInstance().showToast(R.string.update_suc);
        commonAct.finishWithResult(content);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.keep_upd_btn){
            String updContent = contentView.getText().toString();
            if(TextUtils.isEmpty(updContent)){
                ToastUtil.getInstance().showToast("请输入修改内容");
                return;
            }
            if(TextUtils.equals(updContent,originalContent)){
                ToastUtil.getInstance().showToast("信息未修改，不需保存");
                return;
            }
            // Format checks exist only for phone and email; name and nickname are checked by
            // length further down.
            if(TextUtils.equals("phone",fieldKey)){
                if(!PlateValidator.isPhone(updContent)){
                    ToastUtil.getInstance().showToast(R.string.phone_err);
                    return;
                }
            }
            else if(TextUtils.equals("email",fieldKey)){
                if(!PlateValidator.isEmail(updContent)){
                    ToastUtil.getInstance().showToast(R.string.email_err);
                    return;
                }
            }
            if(TextUtils.equals("nickName",fieldKey)){
                // Length counts UTF-16 chars and accepts 2 to 8 inclusive; for example, "a" (1)
                // and a 9-char entry are rejected, while an 8-char entry passes.
                if(updContent.length()<2 || updContent.length()>8){
                    ToastUtil.getInstance().showToast("请输入正确的昵称");
                    return;
                }
                // Nicknames bypass buildUserParams; the request holds only the token and the new
                // nickname.
                ParamMap.Builder paramBuilder = new ParamMap.Builder();
                paramBuilder.putString("token", UserSession.token);
                paramBuilder.putString(fieldKey, updContent);
                ParamMap paramMap = paramBuilder.build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setValue("con",updContent);
                requestDataWithLoading("https://www.evpay.example/api/web-payv2/payv2/user/updateNickName",
                        "https://www.evpay.example/api/web-payv2/payv2/user/updateNickName",
                        HttpMethod.POST, RequestBean.class, paramMap, requestConfig);
            }
            else {
                if(TextUtils.equals("name",fieldKey)){
                    if(updContent.length()<2 || updContent.length()>8){
                        ToastUtil.getInstance().showToast("请输入正确的姓名");
                        return;
                    }
                }
                // buildUserParams receives the full person data from the arguments, the field key
                // and the new value; if it returns null, the save stops with a toast.
                PersonInfoBean.PersonInfoData personData = (PersonInfoBean.PersonInfoData)getArguments().getSerializable("personInfo_bean");
                ParamMap paramMap = commonAct.buildUserParams(personData, fieldKey, updContent);
                if(paramMap == null){
                    ToastUtil.getInstance().showToast("无法获取参数");
                    return;
                }
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setValue("con",updContent);
                requestDataWithLoading("https://www.evpay.example/api/web-pay/pay/app/updateUserInfo",
                        "https://www.evpay.example/api/web-pay/pay/app/updateUserInfo",
                        HttpMethod.POST, RequestBean.class,paramMap,requestConfig);
            }
        }
    }

    /**
     * Set once in initView from the title; onClick uses it to pick both the validation rule and
     * the request path.
     */
    private String fieldKey;
    /**
     * The prefilled value from the arguments; an edit equal to it is refused as unchanged.
     */
    private String originalContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_updata_info_frg,container,false);
        // The host must be a CommonAct; both the reply handler and the general save path call into
        // it.
        commonAct = (CommonAct)activity;
        initView();
        return rootView;
    }
}
