/*
 * Lists the models of one brand passed in as arguments and submits the tapped model to the vehicle
 * endpoint. The request also carries the vehicle's existing engine, VIN and plate. onCreateView
 * runs initViews to wire the row click, then setupAdapter fills the models field that the click
 * handler reads by position. When the request completes, the screen shows the server message and
 * opens MyCarInfoActivity.
 */
package com.galvino.hardhittercharge.personinfo.mycar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VehicleData;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarModelFragment extends BaseFragment  {
    private ListView modelList;
    /**
     * Filled from the "car_models" argument; the click handler indexes it with the row position,
     * so rows and entries must stay in the same order.
     */
    private ArrayList<String> models;
    private String brand;

    private void initViews(){
        setHeadTitle("选 择 型 号");

        modelList = rootView.findViewById(R.id.model_list);
        modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submitModel(models.get(position));
            }
        });
    }

    private void setupAdapter(){
        models = getArguments().getStringArrayList("car_models");
        brand =  getArguments().getString("car_brand");
        // With no models the adapter is never set, so the list stays empty and no click can reach
        // submitModel.
        if(models == null || models.size() == 0){
            ToastUtil.getInstance().showToast("暂无车辆型号");
            return;
        }
        // Each row becomes a one-entry map under key "model", which SimpleAdapter binds to the
        // car_model_it view of car_model_lay.
        List<Map<String, String>> mlist = new ArrayList<>();
        for (int i=0; i < models.size(); i++){
            Map<String, String> km = new HashMap<>();
            km.put("model", models.get(i));
            mlist.add(km);
        }

        SimpleAdapter adapter = new SimpleAdapter(activity,
                mlist,
                R.layout.car_model_lay,
                new String[]{"model"},
                new int[]{R.id.car_model_it});
        modelList.setAdapter(adapter);
    }

    private void submitModel(String model){
        // The POST carries the whole vehicle record: brand and model come from this screen and the
        // remaining fields from the stored vehicle.
        VehicleData vehicleData = (VehicleData) getArguments().getSerializable("vehicle_bean");
        if(vehicleData == null){
            ToastUtil.getInstance().showToast("无法获取参数");
            return;
        }
        ParamMap paramMap = new ParamMap.Builder()
                .putString("brand", brand)
                .putString("model", model)
                .putString("engine", vehicleData.getEngine())
                .putString("vin", vehicleData.getVin())
                .putString("licensePlate", vehicleData.getLicensePlate())
                .putString("token", UserSession.token)
                .build();
        // Uses requestData, the variant called without a RequestConfig, so no value is carried to
        // onRequestComplete.
        requestData("https://www.backend.example/api/user/vehicle",
                "https://www.backend.example/api/user/vehicle",
                HttpMethod.POST,
                RequestBean.class,
                paramMap
        );
    }

    @Override
    public void onRequestComplete(RequestBean resultData, RequestConfig requestConfig) {
        super.onRequestComplete(resultData, requestConfig);
        ToastUtil.getInstance().showToast(resultData.getMessage());
        // On success this opens MyCarInfoActivity instead of finishing the current screen.
        MyCarInfoActivity.start(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_car_model_frg, container, false);
        CommonAct ac = (CommonAct)activity;
        initViews();
        setupAdapter();
        return rootView;
    }
}
