/*
 * Shows the signed-in user's vehicles and lets the user send a vehicle for audit through a bottom
 * sheet. Every onResume reloads the list, and onRequestComplete sorts responses by request tag. A
 * list response refills the cars list shared with the adapter. An update response shows a toast,
 * closes the sheet and reloads one second later. Tapping a car opens HHDAddCarActivity or the
 * sheet, depending on needVerified and status. In the sheet, commit either reuses the car's stored
 * image URL or uploads the picked image first, then updateVehicle checks the VIN and posts.
 * selectedCar, imagePath and imageUrl carry state between the sheet, the picker and the upload.
 */
package com.galvino.hardhittercharge.personinfo.carManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCarManagerListBean;
import com.galvino.hardhittercharge.binding.DialogAuthAddCarBinding;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.upload.MultipartUploader.UploadCallback;
import com.galvino.hardhittercharge.utils.selectImage.ImageCompressor;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.qdjyjt.charge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HHDCarManagerListActivity
    extends HHDBaseActivity
        implements ImageSelector.ImagePickerListener {

    private RecyclerView recyclerView;
    private Button addButton;
    private CarManagerAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or filling it here changes what
     * the adapter shows; the click handler indexes into it too.
     */
    private List<HHDCarManagerListBean.HHDCarManagerListItemBean> cars = new ArrayList<>();

    public static void start(Context context) {

        Intent intent = new Intent(context, HHDCarManagerListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitle("车辆管理");
        recyclerView = findViewById(R.id.car_manager_recycle_view);
        addButton = findViewById(R.id.car_manager_add_button);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HHDAddCarActivity.start(HHDCarManagerListActivity.this);
            }
        });

        // The adapter is in place before onResume starts the first load, so the response always
        // has a list and adapter to fill.
        setupRecyclerView();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_manager_list;
    }




    @Override
    protected void onResume() {
        super.onResume();

        // The list is reloaded on every resume, so changes made in HHDAddCarActivity show when the
        // user comes back.
        loadCarList();

    }

    private void setupRecyclerView() {
        adapter = new CarManagerAdapter(cars);
        adapter.setActivity(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

                // The position comes from the adapter's getLayoutPosition and indexes this same
                // list.
                HHDCarManagerListBean.HHDCarManagerListItemBean car = cars.get(position);
                onCarItemClick(car);

            }
        });
    }

    private void loadCarList() {

        // Hidden again in onRequestComplete or onRequestFailed.
        LoadingDialog.showLoading(this, "");

        // Old rows are cleared and redrawn before the request, because onRequestComplete appends
        // with addAll; without this each reload would duplicate the list.
        if (cars.size() > 0) {
            cars.clear();
            adapter.refreshList();
        }

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token); //token
        ParamMap paramMap = builder.build();

        // The URL is passed both as the address and as the request tag; onRequestComplete matches
        // the tag to tell the responses apart.
        sendRequest("https://charge.example/api/web-payv2/payv2/vehicle/getUserVehicleList", "https://charge.example/api/web-payv2/payv2/vehicle/getUserVehicleList" , HttpMethod.GET, HHDCarManagerListBean.class, paramMap);
    }


    @Override
    public void onRequestComplete(RequestBean resultData, RequestConfig config) {
        super.onRequestComplete(resultData, config);
        LoadingDialog.dismissLoading();
        if (TextUtils.equals("https://charge.example/api/web-payv2/payv2/vehicle/getUserVehicleList", resultData.getRequestTag())) {
            HHDCarManagerListBean result = (HHDCarManagerListBean) resultData;
            // Appended to the list that loadCarList cleared, then every row is redrawn.
            cars.addAll(result.getData());
            adapter.refreshList();
        } else if (TextUtils.equals("https://charge.example/api/web-payv2/payv2/vehicle/updateVehicle", resultData.getRequestTag())) {
            ToastUtil.getInstance().showToast("提交成功");

            // The reload waits 1000 ms after the success toast; the no-argument Handler posts to
            // the current thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCarList();
                }
            },1000);


            // The update request is only sent from the sheet, so the dialog exists by this point.
            bottomSheetDialog.dismiss();
        }


    }

    @Override
    public void onRequestFailed(RequestBean resultData, RequestConfig config) {
        // Hides the loading dialog for failed requests, for both the list request and the update
        // request.
        LoadingDialog.dismissLoading();
        super.onRequestFailed(resultData, config);
    }

    //-----------------------------------底部弹框

    private BottomSheetDialog bottomSheetDialog;
    private DialogAuthAddCarBinding binding;

    @SuppressLint("ClickableViewAccessibility")
    private void ensureBottomSheet() {

        // The binding and the dialog are created once per activity and then reused, so their click
        // listeners are attached only once.
        if (binding == null) {

            binding = DialogAuthAddCarBinding.inflate(getLayoutInflater());

            binding.addCarImageBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HHDCarManagerListActivity activity = HHDCarManagerListActivity.this;
                    // The activity is passed as the picker listener, so the chosen path comes back
                    // in onImageSelected.
                    ImageSelector.showPicker(activity, false, activity);
                }
            });

            binding.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    saveCar();

                }
            });




            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(this);
                // 创建 BottomSheetDialog
                bottomSheetDialog.setContentView(binding.getRoot());
            }
        }
    }



    /**
     * With needVerified 1, status 0 or 1 opens HHDAddCarActivity for the car, and status 2 opens
     * the sheet in mode 2 with the form filled in. Any other needVerified value opens the sheet in
     * mode 1 with a blank VIN. Other status values do nothing.
     */
    private void onCarItemClick(HHDCarManagerListBean.HHDCarManagerListItemBean car) {

        // 0:审核中   1:已认证   2:认证失败

        if (car.getNeedVerified() == 1) { //需要审核

            // 审核中
            if (car.getStatus() == 0) {
                HHDAddCarActivity.startWithCar(this, car);

            }

            // 已认证
            if (car.getStatus() == 1) {
                HHDAddCarActivity.startWithCar(this, car);

            }

            // 认证失败
            if (car.getStatus() == 2) {
                showBottomSheet(car, 2);

            }
        } else { //不需要审核

            showBottomSheet(car, 1);
        }


    }


    /**
     * Set by showBottomSheet and read by fillForm, saveCar and updateVehicle.
     */
    HHDCarManagerListBean.HHDCarManagerListItemBean selectedCar;
    /**
     * imagePath is the local file chosen in the picker; imageUrl is the remote URL, taken either
     * from the car in fillForm or from a finished upload.
     */
    private String imagePath = "";
    private String imageUrl = "";

    private void showBottomSheet(HHDCarManagerListBean.HHDCarManagerListItemBean car, int mode) {
        // Set before fillForm, because fillForm reads it in mode 2.
        selectedCar = car;

        ensureBottomSheet();

        fillForm(mode);


        // Example: a screen height of 2000 px gives a peek height of 1700. The root's parent is
        // the container the dialog wrapped it in, so this must run after ensureBottomSheet has
        // called setContentView.
        int peekHeight = (int) (UserSession.getScreenHeight() * 0.85);
        BottomSheetBehavior.from((View) binding.getRoot().getParent()).setPeekHeight(peekHeight, true);

        bottomSheetDialog.show();
        try {
            // The container is looked up only after show(); any exception, for example the view
            // not being found, is printed and the sheet stays open.
            bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundColor(Color.TRANSPARENT); // 保持透明背景
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked file, image URL, usage choice and preview are reset first. Mode 1 also clears the
     * VIN. Any other mode copies VIN, image and usage from selectedCar. The image URL is also stored in imageUrl so saving can skip the upload. A usage
     * outside 0–2 leaves no radio button checked.
     */
    private void fillForm(int mode) {

        imagePath = "";
        imageUrl = "";
        binding.carTypeGroup.clearCheck();
        binding.selectedImage.setVisibility(View.INVISIBLE);

        if (mode == 1) {
            binding.frameNumberEdit.setText("");

        } else {
            binding.frameNumberEdit.setText(selectedCar.getVin());

            if (selectedCar.getImgUrl().length() > 0) {
                imageUrl = selectedCar.getImgUrl();
                binding.selectedImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(selectedCar.getImgUrl()).into(binding.selectedImage);
            }


            if (selectedCar.getUsages() == 0) {
                binding.carTypeGroup.check(R.id.add_car_select_type_mine);
            } else if (selectedCar.getUsages() == 1) {
                binding.carTypeGroup.check(R.id.add_car_select_type_outside);
            } else if (selectedCar.getUsages() == 2) {
                binding.carTypeGroup.check(R.id.add_car_select_type_public);
            }


        }

    }


    private void saveCar() {


        // When the car already has an image URL, updateVehicle runs right away with the imageUrl
        // set by fillForm, and an image picked since then is not uploaded.
        if (selectedCar != null && selectedCar.getImgUrl() != null && selectedCar.getImgUrl().length() > 0) {
            updateVehicle();

            return;
        }

        // Without a stored URL a picked file is required; the upload then calls updateVehicle
        // itself.
        if (imagePath != null && imagePath.length() > 0) {

            uploadImage(imagePath);

        } else {
            ToastUtil.getInstance().showToast("请选择行驶证图片");
        }




    }

    private void uploadImage(String imagePath) {
        // Guards a direct call with an empty path.
        if (imagePath.isEmpty()) {
            //图片为空
            return;
        }

        LoadingDialog.showLoading(this, "上传图片中...");
        LogUtil.debug("imagePath:" + imagePath);
        try {
            // If compression throws, the exception is printed and the original, uncompressed path
            // is uploaded instead.
            imagePath = ImageCompressor.compressImage(imagePath, 200);
            LogUtil.debug("getSmallBitmap --- imagePath:" + imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 创建 File 对象
        File file = new File(imagePath);

        // 创建上传部分
        UploadPart filePart = new UploadPart(imagePath, file, "file", "image/jpeg", null);

        // 上传回调
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.debug("response=" + response);
                // Every failure path below hides the loading dialog; an empty body or an
                // unparsable response both show "upload failed".
                if (TextUtils.isEmpty(response)) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                    return;
                }
                UploadFileResBean fileResBean = JSON.parseObject(response, UploadFileResBean.class);
                if (fileResBean == null) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                    return;
                }
                // Error code 0 is success. Error code 2002 only hides the dialog, with no toast.
                // Any other code shows "upload failed".
                if (fileResBean.getErrorcode() == 0) {
                    UploadFileResBean.DataBean dataBean = fileResBean.getData();
                    if (dataBean == null) {
                        ToastUtil.getInstance().showToast("解析的数据为空");
                        dismissLoadingDialog();
                        return;
                    }
                    LogUtil.debug(" ----------- 上传成功" + dataBean.getFileUrl());
                    LogUtil.debug(" ----------- 上传成功 id" + dataBean.getFileId());
                    imageUrl = dataBean.getFileUrl();
                    ToastUtil.getInstance().showToast("图片上传成功");

                    dismissLoadingDialog();

                    // Runs after imageUrl is set, because updateVehicle refuses to send without
                    // it; it then shows its own loading dialog.
                    updateVehicle();


                } else if (fileResBean.getErrorcode() == 2002) {
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                }
            }

            @Override
            public void onProgress(int uploadedBytes, int totalBytes) {
                // 上传进度回调
                LogUtil.debug("FeedbackActivity ---- 已上传:" + uploadedBytes + "/总量:" + totalBytes);
            }
        };

        // 上传文件
        uploadFiles("https://charge.example/api/web-fdfs/fdfs/upload", new ParamMap.Builder().build(), new UploadPart[] {filePart}, uploadCallback);
    }


    private void dismissLoadingDialog() {

        LoadingDialog.dismissLoading();
    }



    @SuppressLint("NonConstantResourceId")
    private void updateVehicle() {


        // selectedCar is set by showBottomSheet before the sheet can be committed, so it is not
        // null here.
        String provinceCode = selectedCar.getProvinceCode();
        String licensePlate = selectedCar.getLicensePlate();
        int modelId = selectedCar.getModelId();

        String vehicleVerifiedId = selectedCar.getVehicleVerifiedId();
        String enterpriseId = selectedCar.getEnterpriseId();
        int status = selectedCar.getStatus(); // - 1已审核;0未审核;2不通过

        String motorId = selectedCar.getMotorId();

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token); //token
        builder.putString("userId",UserSession.getUserId());
        builder.putString("operatorId",UserSession.getOperatorId());
        builder.putString("motorId", motorId); //车id
        builder.putLongValue("modelId",modelId) ;
        builder.putString("provinceCode",provinceCode); //省简称
        builder.putString("licensePlate",licensePlate); //车牌号

        builder.putString("vehicleVerifiedId",vehicleVerifiedId); //认证车辆详情ID

        builder.putString("enterpriseId",enterpriseId); //企业ID

        // needVerified is always sent as 1, and status is sent as the car's current value.
        builder.putLongValue("needVerified",1);//需要审核

        builder.putLongValue("status",status); // - 1已审核;0未审核;2不通过

        ParamMap paramMap = builder.build();

        // Checks run in order: image URL, VIN present, VIN valid. The first failure shows a toast
        // and returns without sending, and the sheet stays open.
        if (imageUrl == null || imageUrl.length() == 0) {

            ToastUtil.getInstance().showToast("请选择行驶证图片");
            return;
        }

        paramMap.putIfNotNull("imgUrl", imageUrl);

        if (binding.frameNumberEdit.getText().toString().isEmpty()) {
            ToastUtil.getInstance().showToast("请输入车架号");
            return;

        }


        if (PlateValidator.isValidVin(binding.frameNumberEdit.getText().toString()) == false) {
            ToastUtil.getInstance().showToast("请输入正确的车架号");
            return;

        } else {
            // The VIN is sent exactly as typed, after PlateValidator.isValidVin accepts it.
            paramMap.putIfNotNull("vin",binding.frameNumberEdit.getText().toString());

        }



        // Starts from the car's stored usage, so an unchecked group keeps that value. The radio
        // buttons map mine to 0, outside to 1 and public to 2; for example, checking public sends
        // 2.
        int type = selectedCar.getUsages();
        switch (binding.carTypeGroup.getCheckedRadioButtonId()) {
            case R.id.add_car_select_type_mine:
                type = 0;
                break;

            case R.id.add_car_select_type_outside:
                type = 1;
                break;

            case R.id.add_car_select_type_public:
                type = 2;
                break;



        }

        paramMap.putLong("usages",type);

        // Hidden again in onRequestComplete or onRequestFailed.
        LoadingDialog.showLoading(this, "");

        sendRequest("https://charge.example/api/web-payv2/payv2/vehicle/updateVehicle", "https://charge.example/api/web-payv2/payv2/vehicle/updateVehicle" , HttpMethod.POST, RequestBean.class, paramMap);
    }


    //-----------------------------------选择图片

    @Override
    public void onImageSelected(String imagePath) {

        LogUtil.debug("imagePath:" + imagePath);
        // Kept for saveCar, which uploads it when the car has no stored image; the preview is
        // shown right away from the local file.
        this.imagePath = imagePath;

        File imgFile = new File(imagePath);
        binding.selectedImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgFile).into(binding.selectedImage);

    }


    /**
     * Created in requestPermission and used when onRequestPermissionsResult arrives.
     */
    private PermissionUtil.PermissionRequester permissionRequest;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results are handed to ImageSelector, which passes the chosen path back through
        // onImageSelected.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果传递给ImageSelector处理
        ImageSelector.handleResult(this, requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null until requestPermission has created a requester; results arriving before that are
        // ignored here.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }

    }

    @Override
    public void requestPermission(String tag) {
        // Only the "store" tag creates a requester. If the permission is granted the gallery
        // opens; if it is denied a toast is shown.
        if (tag == "store") {

            permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onDenied(String... strings) {

                    ToastUtil.getInstance().showToast(R.string.open_store_pms);

                }

                @Override
                public void onGranted() {
                    // 权限已获得，执行需要的操作
                    ImageSelector.openGallery(HHDCarManagerListActivity.this);
                }
            });

            // The user's answer comes back through onRequestPermissionsResult, which hands it to
            // this requester.
            permissionRequest.requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        }

    }
}
