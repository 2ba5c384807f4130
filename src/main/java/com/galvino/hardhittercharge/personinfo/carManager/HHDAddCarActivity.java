/*
 * Lets a user add a car or view one already saved. The form collects a plate from a popup plate
 * keyboard and a model chosen in a bottom sheet that first lists brands and then that brand's
 * models. When the verification switch is on, it also collects an image, a frame number and a
 * usage type. Submitting with verification first uploads the chosen image, and the upload callback
 * then calls submitCar with the returned URL; without verification submitCar runs at once. Every
 * network reply arrives in onRequestComplete, which tells them apart by request tag, and a page
 * opened with an existing car is filled from it and then locked.
 */
package com.galvino.hardhittercharge.personinfo.carManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCarManagerListBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDSelectCarBrandBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDSelectCarModelBean;
import com.galvino.hardhittercharge.binding.PopSelectCarSeriesBinding;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.PlateCodeMap;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.utils.selectImage.ImageCompressor;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.galvino.hardhittercharge.ui.IndexFastScrollRecyclerView.IndexFastScrollRecyclerView;
import com.parkingwang.keyboard.view.InputView;
import com.qdjyjt.charge.R;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements ImageSelector.ImagePickerListener so the image picker can report the chosen file back
 * through onImageSelected.
 */
public class HHDAddCarActivity extends HHDBaseActivity implements ImageSelector.ImagePickerListener {

    private ImageView selectedImage;
    private TextView selectCarModelText;
    private Button lockTypeButton;

    private InputView plateInputView;
    private PopupKeyboard plateKeyboardHelper;
    private ConstraintLayout contentLayout;
    private ConstraintLayout addImageLayout;

    private Switch autoAuthSwitch;
    private RadioGroup usageTypeGroup;

    private TextView frameNumberLabel;
    private EditText frameNumberInput;
    private Button commitButton;

    /**
     * The sheet and its binding are created lazily by initSelectSheet and reused on later
     * openings, so the fetched brand and model lists stay in place between openings.
     */
    private BottomSheetDialog selectSheet;
    private PopSelectCarSeriesBinding binding;

    private CarModelAdapter modelAdapter;
    private CarBrandAdapter brandAdapter;

    /**
     * Holds the fetched brands plus one header item (type 2) per head letter, sorted by letter. It
     * is filled in place, and brandAdapter.refreshList is called after each change.
     */
    private List<HHDSelectCarBrandBean.HHDCarBrandBean> brandList = new ArrayList<>();
    private List<HHDSelectCarModelBean.HHDCarModelBean> modelList = new ArrayList<>();

    /**
     * Last brand tapped in the sheet; it is the brand parameter of the model request and becomes
     * the sheet title once that brand's models arrive.
     */
    private String selectedBrand = "";
    /**
     * Stays -1 until a model is tapped in the sheet; submitCar refuses to send while it is still
     * -1.
     */
    private int modelId = -1;

    /**
     * Set by onImageSelected; commit needs it non-empty before it will upload when verification is
     * on.
     */
    private String localImagePath = "";
    /**
     * Filled only by a successful upload (errorcode 0 with data) and sent as imgUrl.
     */
    private String uploadedImageUrl = "";
    /**
     * Kept current by both keyboard listeners; submitCar validates and splits this field, not the
     * input view's text.
     */
    private String plateNumber = "";
    /**
     * 0, 1 or 2 from the checked usage radio button, sent as usages only when verifying.
     */
    private int usageType = 0;
    /**
     * Mirrors the verification switch; it chooses between the upload path and a direct save, and
     * is sent to the server as 1 or 0.
     */
    private Boolean needVerified = false;

    /**
     * 跳转到新增车辆页面
     * @param context 上下文
     */
    public static void start(Context context){

        Intent intent = new Intent(context,HHDAddCarActivity.class);
        context.startActivity(intent);

    }

    /**
     * 跳转到查看车辆信息页面
     * @param context
     * @param carListItemBean
     */
    public static void startWithCar(Context context,HHDCarManagerListBean.HHDCarManagerListItemBean carListItemBean){
        // The car item goes in as a Serializable extra, and onCreate reads it back under the same
        // key.
        Intent intent = new Intent(context,HHDAddCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_ADD_CAR_ACTIVITY",carListItemBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("添加车辆");
        initViews();

        // The key must match the one startWithCar stores the car under. Without a car the page is an empty
        // add form.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            carItem = (HHDCarManagerListBean.HHDCarManagerListItemBean) bundle.getSerializable("USER_ADD_CAR_ACTIVITY");
            if (carItem !=null){
                fillFromCarItem();
            }
        }
    }

    /**
     * Resets the sheet to its first page: brand list visible, model list and back controls hidden.
     * The lists themselves are not cleared.
     */
    private void showAllBrands() {
        binding.titleText.setText("全部品牌");
        binding.backTitleText.setVisibility(View.INVISIBLE);
        binding.backIcon.setVisibility(View.INVISIBLE);
        binding.modelRecyclerView.setVisibility(View.INVISIBLE);
        binding.brandRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Locks the whole form for an opened car. It disables each input, the radio buttons and the
     * keyboard view, then shows the add_car_unenable_view overlay.
     */
    private void disableEditing() {
        usageTypeGroup.setEnabled(false);
        usageTypeGroup.setFocusable(false);

        autoAuthSwitch.setClickable(false);
        autoAuthSwitch.setAlpha(0.5f);

        selectedImage.setEnabled(false);
        addImageLayout.setEnabled(false);
        lockTypeButton.setEnabled(false);
        frameNumberInput.setEnabled(false);
        selectCarModelText.setEnabled(false);

        plateKeyboardHelper.getKeyboardView().setEnabled(false);

        findViewById(R.id.add_car_name_select_car_mode).setEnabled(false);
        findViewById(R.id.add_car_selected_img).setEnabled(false);
        findViewById(R.id.add_car_select_type_mine).setEnabled(false);
        findViewById(R.id.add_car_select_type_outside).setEnabled(false);
        findViewById(R.id.add_car_select_type_public).setEnabled(false);
        plateInputView.setEnabled(false);
        plateInputView.setFocusable(false);


        // The popup keyboard is dismissed only when the plate in the input view is complete.
        if (plateInputView.isCompleted()) {
            plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
        }

        findViewById(R.id.add_car_unenable_view).setVisibility(View.VISIBLE);
        findViewById(R.id.add_car_unenable_view).setEnabled(false);
    }

    private void dismissLoadingDialog() {
        LoadingDialog.dismissLoading();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSelectSheet() {
        // Builds the binding and both adapters only on first use, so the listeners below are
        // attached only once.
        if (binding == null) {
            binding = PopSelectCarSeriesBinding.inflate(getLayoutInflater());

            modelAdapter = new CarModelAdapter(modelList);
            modelAdapter.setOnItemClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // A model tap records both the shown name and modelId, which submitCar checks,
                    // and closes the sheet.
                    HHDSelectCarModelBean.HHDCarModelBean carModelBean = modelList.get(position);
                    selectCarModelText.setText(carModelBean.getModelName());
                    modelId = carModelBean.getModelId();
                    selectSheet.dismiss();
                }
            });
            brandAdapter = new CarBrandAdapter(brandList);
            brandAdapter.setActivity(HHDAddCarActivity.this);
            brandAdapter.setOnItemClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    // A brand tap only starts the model request. The sheet switches to the model
                    // page in onRequestComplete, and only if that brand has models.
                    HHDSelectCarBrandBean.HHDCarBrandBean brandBean = brandList.get(position);
                    selectedBrand = brandBean.getBrand();
                    requestModelList(selectedBrand);
                }
            });
            // Going back shows the brand list again without refetching. modelList keeps the old
            // brand's models until the next brand tap clears it.
            binding.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showAllBrands();
                }
            });

            binding.backTitleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAllBrands();
                }
            });
            binding.brandRecyclerView.setAdapter(brandAdapter);
            binding.modelRecyclerView.setAdapter(modelAdapter);

            IndexFastScrollRecyclerView indexFastScrollRecyclerView = binding.brandRecyclerView;
            // The index bar is styled once, together with the adapters, because this whole block
            // runs only for a new binding.
            indexFastScrollRecyclerView.setIndexBarTextColor(R.color.x99);
            indexFastScrollRecyclerView.setIndexBarHighLightTextVisibility(true);
            indexFastScrollRecyclerView.setIndexbarHighLightTextColor(R.color.x5BBBF5);
            indexFastScrollRecyclerView.setIndexBarStrokeVisibility(false);
        }

        // Checked separately because the dialog needs the binding's root view as its content.
        if (selectSheet == null) {
            selectSheet = new BottomSheetDialog(HHDAddCarActivity.this);
            selectSheet.setContentView(binding.getRoot());
        }
    }

    private void initViews() {
        /**
         * 内容View
         */
        contentLayout = findViewById(R.id.add_car_content_view);
        /**
         * 车牌号输入框
         */
        plateInputView = findViewById(R.id.input_view);
        /**
         * 选择的图片
         */
        selectedImage = findViewById(R.id.add_car_selected_img);
        /**
         * 车型号文字
         */
        selectCarModelText = findViewById(R.id.select_car_model_text_view);

        /**
         * 行驶证认证按钮
         */
        autoAuthSwitch = findViewById(R.id.auth_switch);

        /**
         * 添加图片view
         */
        addImageLayout = findViewById(R.id.add_car_add_image_back);

        /**
         * 车辆用途选择
         */
        usageTypeGroup = findViewById(R.id.add_car_select_type);
        /**
         * 车架号标题
         */
        frameNumberLabel = findViewById(R.id.add_car_frame_number_text_view);
        /**
         * 车架号输入
         */
        frameNumberInput = findViewById(R.id.add_car_frame_number_input);

        /**
         * 按钮提交审核（保存）
         */
        commitButton = findViewById(R.id.add_car_commit);

        //键盘帮助类
        plateKeyboardHelper = new PopupKeyboard(this);
        // Links the popup keyboard to the plate input view, so key presses fill the view and reach
        // the input listeners below.
        plateKeyboardHelper.attach(plateInputView, this);
        lockTypeButton = findViewById(R.id.lock_type);
        KeyboardInputController keyboard = plateKeyboardHelper.getController();
        keyboard.setDebugEnabled(true);
        keyboard.setSwitchVerify(true);
        // The lock-type proxy swaps the button's background between checked and unchecked
        // drawables, and its text is cleared so only the drawable shows.
        keyboard.bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(lockTypeButton) {
            @Override
            public void onNumberTypeChanged(boolean isChecked) {
                super.onNumberTypeChanged(isChecked);
                lockTypeButton.setText("");
                if (isChecked) {
                    lockTypeButton.setBackgroundResource(R.drawable.icon_checked);
                } else {
                    lockTypeButton.setBackgroundResource(R.drawable.icon_unchecked);
                }
            }
        });

        plateKeyboardHelper.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String number, boolean z) {

                // plateNumber is also updated in onChanged. submitCar reads this field, not
                // the input view.
                plateNumber = number;
                plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
            }

            @Override
            public void onChanged(String number, boolean z) {
                plateNumber = number;
                // The keyboard closes on a change only when the boolean flag from the controller
                // is true; otherwise it stays open for more input.
                if (z) {
                    plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
                }
            }
        });

       /**
        * 内容view点击  关闭键盘
        */
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
            }
        });
        /**
         * 添加车辆图片View
         */
        findViewById(R.id.add_car_add_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
                ImageSelector.showPicker(HHDAddCarActivity.this, false, HHDAddCarActivity.this);
            }
        });

        /**
         * 选择车型布局view
         */
        findViewById(R.id.add_car_name_select_car_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateKeyboardHelper.dismiss(HHDAddCarActivity.this);
                showSelectCarSheet();

            }
        });
        /**
         * 行驶证认证
         */
        autoAuthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Verification fields use INVISIBLE rather than GONE, so the form keeps its layout
                // when they are hidden. The button text follows the mode.
                if (isChecked) {
                    needVerified = true;
                    addImageLayout.setVisibility(View.VISIBLE);
                    usageTypeGroup.setVisibility(View.VISIBLE);
                    frameNumberLabel.setVisibility(View.VISIBLE);
                    frameNumberLabel.setVisibility(View.VISIBLE);
                    frameNumberInput.setVisibility(View.VISIBLE);
                    commitButton.setText("提交审核");
                } else {
                    needVerified = false;
                    addImageLayout.setVisibility(View.INVISIBLE);
                    usageTypeGroup.setVisibility(View.INVISIBLE);
                    frameNumberLabel.setVisibility(View.INVISIBLE);
                    frameNumberLabel.setVisibility(View.INVISIBLE);
                    frameNumberInput.setVisibility(View.INVISIBLE);
                    commitButton.setText("保存");
                }
            }
        });
        /**
         * 保存、提交审核按钮
         */
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For an opened car with status 1 or 0, the form is read-only and fillFromCarItem
                // labels this button as a return button, so it only closes the page. Every other
                // case goes through commit.
                if (carItem!=null&&(carItem.getStatus()==1||carItem.getStatus()==0)){
                    finish();
                }else{
                    commit();
                }
            }
        });
    }

    private void showSelectCarSheet() {
        // The sheet must be built before its root has a parent, and requestBrandList returns at
        // once if the brands were already loaded.
        initSelectSheet();
        this.requestBrandList();

        // Peek height is three quarters of the screen height; for example, a 1920-pixel screen
        // gives 1440 pixels.
        int height = (int) (UserSession.getScreenHeight() * 0.75);
        // The binding root's parent is the bottom-sheet container only after initSelectSheet has
        // called setContentView, which is why that call comes first.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        bottomSheetBehavior.setPeekHeight(height, true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        selectSheet.show();

        // Any exception while clearing the container's background, for example when the view
        // lookup finds nothing, is printed, and the sheet stays open.
        try {
            selectSheet.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void commit() {
        // With verification on, the image is uploaded first and submitCar runs from the upload
        // callback. Without a chosen image, the user only sees a toast.
        if (needVerified) {
            if (localImagePath != null && localImagePath.length() > 0) {
                uploadImage(localImagePath);
            } else {
                ToastUtil.getInstance().showToast("请选择行驶证图片");
            }
        } else {
            submitCar();
        }
    }

    /**
     * 保存、提交审核
     */

    @SuppressLint("NonConstantResourceId")
    private void submitCar() {
        // Checks run in this order: model, plate present, plate pattern, plate validity. The first
        // failure shows a toast and sends nothing.
        if (modelId == -1) {
            ToastUtil.getInstance().showToast("请选择车型");
            return;
        }
        if (plateNumber.isEmpty()) {
            ToastUtil.getInstance().showToast("请输入车牌");
            return;
        }
        if (!PlateValidator.matchesPlatePattern(plateNumber)) {
            ToastUtil.getInstance().showToast(R.string.carplate_err);
            return;
        }
        if (!PlateValidator.isValidPlate(plateNumber)) {
            ToastUtil.getInstance().showToast(R.string.carplate_err);
            return;
        }
        // The first plate character goes to PlateCodeMap to get the provinceCode, and the rest is
        // sent as licensePlate. For example, an 8-character plate gives a 1-character lookup key
        // and a 7-character licensePlate.
        String provinceCode = PlateCodeMap.getProvince(plateNumber.substring(0, 1));
        String licensePlate = plateNumber.substring(1, plateNumber.length());

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("userId", UserSession.getUserId());
        builder.putString("operatorId", UserSession.getOperatorId());
        // A new car is always sent with motorId "-1", empty verification and enterprise ids, and
        // status 0.
        builder.putString("motorId", "-1");
        builder.putLongValue("modelId", modelId);
        builder.putString("provinceCode", provinceCode);
        builder.putString("licensePlate", licensePlate);
        builder.putString("vehicleVerifiedId","");
        builder.putString("enterpriseId","");
        //是否需要认证
        builder.putLongValue("needVerified", needVerified ? 1L : 0L);
        builder.putLongValue("status", 0L);

        ParamMap paramMap = builder.build();
        // These checks run after the image upload has already finished, because commit uploads
        // before it calls this method. A rejected frame number therefore means the next commit
        // uploads the image again.
        if (needVerified) {
            if (uploadedImageUrl == null || uploadedImageUrl.length() == 0) {
                ToastUtil.getInstance().showToast("请选择行驶证图片");
                return;
            }
            paramMap.putIfNotNull("imgUrl", uploadedImageUrl);

            // The frame number is read from the input view at submit time and must pass
            // PlateValidator.isValidVin before it is sent as vin.
            if (this.frameNumberInput.getText().toString().isEmpty()) {
                ToastUtil.getInstance().showToast("请输入车架号");
                return;
            }
            if (!PlateValidator.isValidVin(this.frameNumberInput.getText().toString())) {
                ToastUtil.getInstance().showToast("请输入正确的车架号");
                return;
            }
            paramMap.putIfNotNull("vin", this.frameNumberInput.getText().toString());

            // If no radio button is checked, no case matches and usageType keeps its last value,
            // which is 0 on the first submit.
            switch (usageTypeGroup.getCheckedRadioButtonId()) {
                case R.id.add_car_select_type_mine:
                    usageType = 0;
                    break;
                case R.id.add_car_select_type_outside:
                    usageType = 1;
                    break;
                case R.id.add_car_select_type_public:
                    usageType = 2;
                    break;
            }
            paramMap.putLong("usages", usageType);
        }

        // The loading dialog is dismissed in onRequestComplete or onRequestFailed.
        LoadingDialog.showLoading(HHDAddCarActivity.this, "");
        // The URL is also passed as the request's tag; onRequestComplete compares the reply's tag
        // with this same string to recognise a finished save.
        sendRequest("https://www.vendor.example/api/web-payv2/payv2/vehicle/addVehicle",
                "https://www.vendor.example/api/web-payv2/payv2/vehicle/addVehicle",
                HttpMethod.POST,
                RequestBean.class,
                paramMap);
    }
    private void requestBrandList() {
        // Brands are fetched at most once per page, and the early return comes before the loading
        // dialog, so a reopened sheet shows no dialog.
        if (this.brandList.size() > 0) {
            return;
        }
        LoadingDialog.showLoading(HHDAddCarActivity.this, "");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        ParamMap paramMap = builder.build();
        sendRequest("https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleBrandList",
                "https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleBrandList",
                HttpMethod.GET,
                HHDSelectCarBrandBean.class,
                paramMap);
    }

    private void requestModelList(String title) {
        LoadingDialog.showLoading(HHDAddCarActivity.this, "");
        // Old models are cleared before the request, so an empty reply leaves modelList empty
        // while the sheet stays on the brand page.
        if (this.modelList.size() > 0) {
            this.modelList.clear();
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("brand", title);
        ParamMap paramMap = builder.build();

        sendRequest("https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleModelList",
                "https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleModelList",
                HttpMethod.GET,
                HHDSelectCarModelBean.class,
                paramMap);
    }

    @Override
    public void onRequestComplete(RequestBean data, RequestConfig mConfig) {
        // The base handler runs first, and the loading dialog is dismissed for every reply
        // whatever its tag.
        super.onRequestComplete(data, mConfig);
        LoadingDialog.dismissLoading();

        //车品牌
        if (TextUtils.equals("https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleBrandList", data.getRequestTag())) {
            HHDSelectCarBrandBean carBrandBean = (HHDSelectCarBrandBean) data;
            List<HHDSelectCarBrandBean.HHDCarBrandBean> tempBrandList = carBrandBean.getData();

            // An empty brand reply changes nothing, so the previous list, if any, stays shown.
            if (tempBrandList.size() > 0) {

                brandList.clear();

                List<HHDSelectCarBrandBean.HHDCarBrandBean> tempList = new ArrayList<>();
                tempList.addAll(carBrandBean.getData());

                // one header item per distinct head letter
                List<String> titleList = new ArrayList<>(26);
                for (int i = 0, count = tempList.size(); i < count; ++i) {
                    String title = String.valueOf(tempList.get(i).getHeadLetter());
                    if (!titleList.contains(title)) {
                        titleList.add(title);
                    }
                }
                for (int j = 0, count = titleList.size(); j < count; ++j) {
                    String title = titleList.get(j);
                    HHDSelectCarBrandBean.HHDCarBrandBean item = new HHDSelectCarBrandBean.HHDCarBrandBean();
                    item.setType(2);
                    item.setHeadLetter(title);
                    brandList.add(item);
                }
                brandList.addAll(tempList);
                // Collections.sort is stable, and the headers were added before the brands, so
                // each header stays ahead of its own brands after sorting by head letter.
                Collections.sort(brandList, new Comparator<HHDSelectCarBrandBean.HHDCarBrandBean>() {
                    @Override
                    public int compare(HHDSelectCarBrandBean.HHDCarBrandBean o1, HHDSelectCarBrandBean.HHDCarBrandBean o2) {
                        return o1.getHeadLetter().compareTo(o2.getHeadLetter());
                    }
                });
                brandAdapter.refreshList();
            }

        }else if (TextUtils.equals("https://www.vendor.example/api/web-payv2/payv2/vehicle/getVehicleModelList",data.getRequestTag())){

            HHDSelectCarModelBean carModelBean = (HHDSelectCarModelBean) data;
            List<HHDSelectCarModelBean.HHDCarModelBean> tempList = carModelBean.getData();
            // Only a non-empty model reply switches the sheet to the model page and puts the brand
            // name in the title.
            if (tempList.size()>0){
                modelList.clear();
                modelList.addAll(carModelBean.getData());
                modelAdapter.refreshList();
                binding.titleText.setText(selectedBrand);
                binding.backTitleText.setVisibility(View.VISIBLE);
                binding.backIcon.setVisibility(View.VISIBLE);
                binding.modelRecyclerView.setVisibility(View.VISIBLE);
                binding.brandRecyclerView.setVisibility(View.INVISIBLE);
            }
        }else if(TextUtils.equals("https://www.vendor.example/api/web-payv2/payv2/vehicle/addVehicle",data.getRequestTag())){
            // A successful save shows a toast and closes the page.
            ToastUtil.getInstance().showToast("提交成功");
            finish();
        }

    }

    private void uploadImage(String imagePath) {
        // An empty path returns before the loading dialog is shown.
        if (imagePath.isEmpty()) {
            return;
        }
        LoadingDialog.showLoading(this, "上传图片中...");
        LogUtil.debug("imagePath:" + imagePath);
        try {
            // The image is compressed before upload. If compression throws, imagePath keeps the
            // original file's path and that file is uploaded.
            imagePath = ImageCompressor.compressImage(imagePath, 200);
            LogUtil.debug("getSmallBitmap --- imagePath:" + imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = new File(imagePath);
        // A single part is sent under the form field "file" with type image/jpeg.
        UploadPart[] parts = {
                new UploadPart(imagePath, file, "file", "image/jpeg", null)
        };
        MultipartUploader.UploadCallback uploadCallback = new MultipartUploader.UploadCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.debug("response=" + s);
                // An empty response or one that parses to null ends the upload with a failure
                // toast and no save.
                if (TextUtils.isEmpty(s)) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                    return;
                }
                UploadFileResBean uploadFileResBean = null;
                uploadFileResBean = JSON.parseObject(s, UploadFileResBean.class);
                if (uploadFileResBean == null) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                    return;
                }
                // Only errorcode 0 with a data object saves the returned URL and continues
                // straight into submitCar, which runs its own checks.
                if (uploadFileResBean.getErrorcode() == 0) {
                    UploadFileResBean.DataBean dataBean = uploadFileResBean.getData();
                    if (dataBean == null) {
                        ToastUtil.getInstance().showToast("解析的数据为空");
                        LoadingDialog.dismissLoading();
                    } else {
                        LogUtil.debug(" ----------- 上传成功" + dataBean.getFileUrl());
                        LogUtil.debug(" ----------- 上传成功 id" + dataBean.getFileId());

                        uploadedImageUrl = dataBean.getFileUrl();
                        ToastUtil.getInstance().showToast("图片上传成功");
                        dismissLoadingDialog();
                        submitCar();
                    }
                } else if (uploadFileResBean.getErrorcode() == 2002) {
                    LoadingDialog.dismissLoading();

                } else {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showToast("上传失败");
                }
            }

            @Override
            public void onProgress(int uploaded, int total) {
                LogUtil.debug("FeedbackActivity ---- 已上传:" + uploaded + "/总量:" + total);
            }
        };
        // The upload carries no extra parameters.
        ParamMap.Builder builder = new ParamMap.Builder();
        ParamMap paramMap = builder.build();
        String url = "https://www.vendor.example/api/web-fdfs/fdfs/upload";
        uploadFiles(url, paramMap, parts, uploadCallback);
    }

    /**
     * Set only in onCreate from the intent extras. It stays null for a new car, and the commit
     * button checks it.
     */
    private HHDCarManagerListBean.HHDCarManagerListItemBean carItem;

    private void fillFromCarItem() {
        // Only cars with status 1 or 0 have their details copied into the form; other statuses
        // still end up locked by disableEditing below.
        if (carItem.getStatus() == 1 || carItem.getStatus() == 0) {
            autoAuthSwitch.setChecked(true);
            if (carItem.getImgUrl().length() > 0) {
                selectedImage.setVisibility(View.VISIBLE);
                Glide.with(HHDAddCarActivity.this).load(carItem.getImgUrl()).into(selectedImage);
            }
            frameNumberInput.setText(carItem.getVin());
            // Usage values 0, 1 and 2 map to the same radio buttons that submitCar reads back.
            if (carItem.getUsages() == 0) {
                usageTypeGroup.check(R.id.add_car_select_type_mine);
            } else if (carItem.getUsages() == 1) {
                usageTypeGroup.check(R.id.add_car_select_type_outside);
            } else if (carItem.getUsages() == 2) {
                usageTypeGroup.check(R.id.add_car_select_type_public);
            }
            selectCarModelText.setText(carItem.getModelName());
            // The plate is rebuilt by prefixing the PlateCodeMap result for the stored province
            // code to the stored licensePlate.
            String plate = PlateCodeMap.getProvince(carItem.getProvinceCode()) + carItem.getLicensePlate();
            // A rebuilt plate of exactly 8 characters is loaded with lock type on and a checked
            // lock button; any other length is loaded normally with an unchecked button.
            if (plate.length() == 8) {
                plateKeyboardHelper.getController().updateNumberLockType(plate, true);
                lockTypeButton.setBackgroundResource(R.drawable.icon_checked);
            } else {
                plateKeyboardHelper.getController().updateNumber(plate);
                lockTypeButton.setBackgroundResource(R.drawable.icon_unchecked);
            }
            commitButton.setText("返回");

            usageTypeGroup.setAlpha(0.5f);
        }
        if (carItem.getStatus() == 1) {
            ToastUtil.getInstance().showToast("已认证");
        }
        if (carItem.getStatus() == 0) {
            ToastUtil.getInstance().showToast("审核中");
        }

        // Runs for every opened car, so all opened cars are read-only whatever their status.
        disableEditing();
    }


    @Override
    public void onRequestFailed(RequestBean data, RequestConfig mConfig) {
        super.onRequestFailed(data, mConfig);
        // A failed request only dismisses the loading dialog; the form keeps its values so the
        // user can try again.
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onImageSelected(String imagePath) {
        LogUtil.debug("imagePath:" + imagePath);
        // Choosing an image only stores its path and shows a preview; the upload waits until
        // commit.
        localImagePath = imagePath;
        File file = new File(imagePath);
        selectedImage.setVisibility(View.VISIBLE);
        Glide.with(HHDAddCarActivity.this).load(file).into(selectedImage);
    }

    @Override
    public void requestPermission(String tag) {
        if (tag == "store") {
            // For the "store" tag, a requester is created that opens the gallery once permission
            // is granted and shows a toast if it is denied.
            permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    ImageSelector.openGallery(HHDAddCarActivity.this);
                }

                @Override
                public void onDenied(String... permission) {
                    ToastUtil.getInstance().showToast(R.string.open_store_pms);
                }
            });
            permissionRequest.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Created only by requestPermission, so it stays null until a permission has been asked for.
     */
    private PermissionUtil.PermissionRequester permissionRequest;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only once a requester exists; before any request they go only to
        // the base activity.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Every activity result is forwarded to ImageSelector, which handles the results of the image
     * picker.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageSelector.onActivityResult(this, requestCode, resultCode, data);
    }
}
