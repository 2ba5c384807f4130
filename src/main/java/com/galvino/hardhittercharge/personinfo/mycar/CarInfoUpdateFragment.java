/*
 * Lets the user edit one vehicle field and posts the change to the vehicle endpoint. The header
 * title passed in the arguments decides which field is edited. onCreateView inflates the layout
 * and casts the host activity to CommonAct before initViews reads the "car_type_change" and
 * "car_content" arguments and maps the title to updateField. onClick validates the typed value,
 * asks CommonAct to build the parameters from the serialized "vehicle_bean" plus the one changed
 * field, and sends them with the new value stored in the RequestConfig. onRequestComplete reads
 * that value back and returns it to the host activity.
 */
package com.galvino.hardhittercharge.personinfo.mycar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VehicleData;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

public class CarInfoUpdateFragment extends BaseFragment  {
    private TextView typeView;
    private TextView contentView;
    private CommonAct commonAct;
    private String originalContent;
    /**
     * Stays empty if the title matches none of the three headings, and is then passed unchanged to
     * buildVehicleParams.
     */
    private String updateField = "";

    private void initViews(){
        String head = getArguments().getString("car_type_change");
        originalContent = getArguments().getString("car_content");
        setHeadTitle(head);
        typeView  = rootView.findViewById(R.id.update_type);
        contentView = rootView.findViewById(R.id.update_con);
        rootView.findViewById(R.id.keep_upd_btn).setOnClickListener(this);
        // Only these exact title strings, including their inner spaces, select a field; any other
        // title leaves the type label as the layout set it.
        if(TextUtils.equals(head, "修 改 车 牌")){
            updateField = "licensePlate";
            typeView.setText("车牌");
        }else if(TextUtils.equals(head, "修改发动机号")){
            updateField = "engine";
            typeView.setText("发动机号");
        }else if(TextUtils.equals(head, "修 改 VIN")){
            updateField = "vin";
            typeView.setText("VIN");
        }
        contentView.setText(originalContent);
        rootView.findViewById(R.id.keep_upd_btn).setOnClickListener(this);
    }

    @Override
    public void onRequestComplete(RequestBean resultData, RequestConfig requestConfig) {
        super.onRequestComplete(resultData, requestConfig);
        // Reads back the text stored under "con" when the request was sent, so the result handed
        // to finishWithResult is the submitted value.
        String con = (String) requestConfig.getValue("con");
        ToastUtil.getInstance().showToast(resultData.getMessage());
        commonAct.finishWithResult(con);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.keep_upd_btn){
            String con = contentView.getText().toString();
            if(TextUtils.isEmpty(con)){
                ToastUtil.getInstance().showToast("请输入修改内容");
                return;
            }
            // An unchanged value stops here, so resubmitting the original plate, for example,
            // sends no request.
            if(TextUtils.equals(con, originalContent)){
                ToastUtil.getInstance().showToast("信息未修改，不需要保存");
                return;
            }
            VehicleData vehicleData = (VehicleData) getArguments().getSerializable("vehicle_bean");
            ParamMap paramMap = commonAct.buildVehicleParams(vehicleData, updateField, con);
            // A null map from buildVehicleParams aborts before any request is made.
            if(paramMap == null){
                ToastUtil.getInstance().showToast("无法获取参数");
                return;
            }
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setValue("con", con);
            requestDataWithLoading("https://www.backend.example/api/user/vehicle",
                    "https://www.backend.example/api/user/vehicle",
                    HttpMethod.POST,
                    RequestBean.class,
                    paramMap,
                    requestConfig
            );

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_updata_info_frg, container, false);
        // Must be assigned before initViews and before any click, since onClick and
        // onRequestComplete both call into commonAct.
        commonAct = (CommonAct) activity;
        initViews();
        return rootView;
    }
}
