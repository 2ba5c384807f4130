/*
 * Shows the signed-in user's vehicle brand, engine number, plate and VIN, loaded from the user
 * information request and loaded again whenever the activity receives a new intent. Tapping a
 * field opens an editor screen for a result, using a request code from 11 to 14. onActivityResult
 * writes the returned text into the view and, for codes 12 to 14, into the cached vehicle. Brand,
 * engine and VIN edits require a plate to be shown first, while the plate itself can be edited as
 * soon as the vehicle is known.
 */
package com.galvino.hardhittercharge.personinfo.mycar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.VehicleData;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

/**
 * @ClassName: MyCarInfoActivity
 * @PackageName: com.galvino.hardhittercharge.personinfo.mycar
 * @Description: 我的车辆信息界面
 */
public class MyCarInfoActivity extends BaseActivity {

    private TextView carBrandText;
    private TextView carEngineText;
    private TextView carPlateText;
    private TextView carVinText;

    /**
     * Null until the first response arrives; it is replaced by an empty VehicleData when the
     * response carries no vehicle, so the editors can still open.
     */
    private VehicleData vehicle; //车辆信息

    /**
     * 启动界面
     * 
     * @param activity Activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyCarInfoActivity.class);
        // With these flags an existing instance in the task is brought to the front and receives
        // onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 启动界面并等待结果
     * 
     * @param activity    Activity
     * @param requestCode 请求码
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyCarInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_info);
        initViews();
        loadVehicleInfo(); // 加载车辆信息
        activityStack.add(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadVehicleInfo(); // 重新加载车辆信息
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setHeadTitle("我的电动车");

        findViewById(R.id.car_brand_con).setOnClickListener(this);
        findViewById(R.id.engine_con).setOnClickListener(this);
        findViewById(R.id.car_plate_con).setOnClickListener(this);
        findViewById(R.id.vin_con).setOnClickListener(this);

        carBrandText = findViewById(R.id.car_brand_tv);
        carEngineText = findViewById(R.id.car_engine_tv);
        carPlateText = findViewById(R.id.car_plate_tv);
        carVinText = findViewById(R.id.car_vin_tv);
    }

    /**
     * 打开编辑界面
     * 
     * @param value       标题值
     * @param content     内容
     * @param requestCode 请求码
     */
    private void openEditor(String value, String content, int requestCode) {
        // Blocks taps made before a response has set vehicle, because the editor needs the bean.
        if (vehicle == null) {
            ToastUtil.getInstance().showToast("无法获取车辆信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("car_type_change", value);
        bundle.putString("car_content", content);
        bundle.putSerializable("vehicle_bean", vehicle);
        CommonAct.startForResult(this, CarInfoUpdateFragment.class, bundle, requestCode);
    }

    /**
     * 检查是否已绑定车牌号
     * 
     * @return 是否为空
     */
    private boolean isPlateEmpty() {
        // Reads the displayed plate, so it reflects both the loaded value and any plate edited
        // through request code 13.
        return TextUtils.isEmpty(carPlateText.getText().toString());
    }

    /**
     * 加载车辆信息
     */
    private void loadVehicleInfo() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);

        ParamMap paramMap = builder.build();
        sendRequest("https://www.service.example/api/web-payv2/payv2/user/information",
                "https://www.service.example/api/web-payv2/payv2/user/information",
                HttpMethod.GET, PersonInfoBean.class, paramMap);
    }

    @Override
    public void onRequestComplete(RequestBean response, RequestConfig config) {
        super.onRequestComplete(response, config);
        PersonInfoBean.PersonInfoData data = ((PersonInfoBean) response).getData();
        // A response without data leaves vehicle and the views untouched.
        if (data != null) {
            vehicle = data.getVehicle();

            if (vehicle != null) {
                // 拼接品牌和型号
                String brand = vehicle.getBrand();
                // Missing parts become empty strings so the text never contains "null"; a brand
                // with no model shows the brand alone.
                if(TextUtils.isEmpty(brand)){
                    brand = "";
                }
                String model = vehicle.getModel();
                if(TextUtils.isEmpty(model)){
                    model = "";
                }
                String result = brand + model;

                carBrandText.setText(result);
                carEngineText.setText(vehicle.getEngine());
                carVinText.setText(vehicle.getVin());
                carPlateText.setText(vehicle.getLicensePlate());

                Intent intent = new Intent();
                intent.putExtra("resultContend", result);
                // Result code 11 carries the combined text under resultContend, which is the same
                // key onActivityResult reads from the editors.
                setResult(11, intent);
            } else {
                vehicle = new VehicleData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned intent with a non-empty resultContend is
        // applied.
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("resultContend");
        if (TextUtils.isEmpty(result)) {
            return;
        }

        switch (requestCode) {
            // Code 11 updates only the displayed brand text, not the vehicle bean.
            case 11:
                carBrandText.setText(result);
                break;
            case 12:
                carEngineText.setText(result);
                // vehicle is not null here, because the editors for codes 12 to 14 are launched
                // only after a vehicle has been set.
                vehicle.setEngine(result);
                break;
            case 13:
                carPlateText.setText(result);
                vehicle.setLicensePlate(result);
                break;
            case 14:
                carVinText.setText(result);
                vehicle.setVin(result);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle data;
        switch (v.getId()) {
            case R.id.car_brand_con: // 车型
                // Brand, engine and VIN need a bound plate; without one, a toast asks the user to
                // bind it.
                if (isPlateEmpty()) {
                    ToastUtil.getInstance().showToast(R.string.bind_plate);
                } else {
                    data = new Bundle();
                    data.putSerializable("vehicle_bean", vehicle);
                    // The brand picker receives the vehicle bean, which CarBrandFragment passes on
                    // to the model picker.
                    MineCommonAct.launchWithBundle(this, CarBrandFragment.class, data);
                }
                break;
            case R.id.engine_con: // 发动机号
                if (isPlateEmpty()) {
                    ToastUtil.getInstance().showToast(R.string.bind_plate);
                } else {
                    openEditor("修改发动机号", carEngineText.getText().toString(), 12);
                }
                break;
            case R.id.vin_con: // VIN
                if (isPlateEmpty()) {
                    ToastUtil.getInstance().showToast(R.string.bind_plate);
                } else {
                    openEditor("修 改 VIN", carVinText.getText().toString(), 14);
                }
                break;
            case R.id.car_plate_con: // 车牌号
                String carPlate = carPlateText.getText().toString();

                // Unlike the other fields, no plate is required here, so a first plate can be
                // entered; only a missing vehicle blocks the editor.
                if (vehicle == null) {
                    ToastUtil.getInstance().showToast("无法获取车辆信息");
                    return;
                }
                data = new Bundle();
                data.putSerializable("vehicle_bean", vehicle);
                data.putString("car_type_change", "修 改 车 牌");
                data.putString("car_content", carPlate);
                // Code 13 makes onActivityResult update both the plate text and the vehicle bean.
                CommonAct.startForResult(this, CarInfoUpdateFragment.class, data, 13);
                break;
            default:
                break;
        }
    }
}
