/*
 * Shows and edits the signed-in user's profile. onCreate builds the views and the gender bottom
 * sheet, then requests the profile with the session token. onRequestComplete tells replies apart
 * by request tag: it fills the views and personInfo from the profile, and handles logout, avatar
 * and gender updates. Each profile row opens an editor screen under a request code, and
 * onActivityResult writes the returned text into the matching view and into personInfo. A new
 * avatar goes through the image picker (with a storage-permission step), a multipart upload and
 * then a profile update that carries the returned file URL.
 */
package com.galvino.hardhittercharge.personinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.bean.VehicleData;
import com.galvino.hardhittercharge.binding.ModifyGenderBinding;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.mycar.MyCarInfoActivity;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.qdjyjt.charge.R;

import java.io.File;

/**
 * @ desc :个人信息界面
 */
public class PersonInfoAct extends BaseActivity implements ImageSelector.ImagePickerListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView nicknameView;
    private TextView genderView;
    private TextView phoneView;
    private TextView emailView;
    private TextView carView;
    private TextView signView;
    private TextView emailVerifyView;
    private TextView phoneVerifyView;
    /**
     * Holds the gender last picked in the bottom sheet: 1 for 男, 2 for 女, and 0 until a pick is
     * made. The gender-update reply copies it into personInfo.
     */
    private int gender = 0;

    private ModifyGenderBinding binding;
    private BottomSheetDialog genderDialog;

    /**
     * Holds the portrait URL from the last avatar update, so the "upDataHeadUrl" reply can load it
     * into avatarView.
     */
    private String avatarUrl = "";
    /**
     * Holds the profile from the last load reply. It stays null until that reply arrives, which is
     * why most click branches check it first.
     */
    private PersonInfoBean.PersonInfoData personInfo;
    /**
     * Holds the requester from the last requestPermission call. onRequestPermissionsResult
     * forwards the system's answer to it.
     */
    private PermissionUtil.PermissionRequester permissionRequest;

    public static void start(Activity schoolActivity) {
        Intent ias = new Intent(schoolActivity, PersonInfoAct.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // cleared and that instance is reused.
        ias.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        schoolActivity.startActivity(ias);
    }


    /**
     * The caller gets result code 10 back after an avatar, gender or nickname change.
     */
    public static void startForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, PersonInfoAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initViews() {

        setHeadTitle("个 人 信 息");
        findViewById(R.id.my_head_con).setOnClickListener(this);
        findViewById(R.id.name_con).setOnClickListener(this);
        findViewById(R.id.nickname_con).setOnClickListener(this);
        findViewById(R.id.sex_con).setOnClickListener(this);
        findViewById(R.id.my_phone_con).setOnClickListener(this);
        findViewById(R.id.my_car_con).setOnClickListener(this);
        findViewById(R.id.my_sign_con).setOnClickListener(this);
        findViewById(R.id.my_email_con).setOnClickListener(this);
        findViewById(R.id.activity_con).setOnClickListener(this);
        findViewById(R.id.bnLoginOut).setOnClickListener(this);

        avatarView = findViewById(R.id.my_head_ps);
        nameView = findViewById(R.id.my_name_ps);
        nicknameView = findViewById(R.id.my_nickname_ps);
        genderView = findViewById(R.id.my_sex_ps);
        phoneView = findViewById(R.id.my_phone_ps);
        emailView = findViewById(R.id.my_email_ps);
        carView = findViewById(R.id.my_car_ps);
        signView = findViewById(R.id.my_sign_ps);
        emailVerifyView = findViewById(R.id.email_act_ps);
        phoneVerifyView = findViewById(R.id.phone_act_ps);

        // The gender sheet is inflated once here and reused; sex_con only shows it again.
        binding = ModifyGenderBinding.inflate(getLayoutInflater());
        genderDialog = new BottomSheetDialog(this);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderDialog != null && genderDialog.isShowing()) {
                    genderDialog.dismiss();
                    return;
                }
                return;
            }
        });
        binding.manButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The UI selection runs before the request because it sets the gender field, which
                // the reply handler later copies into personInfo.
                selectGenderUi("男");
                updateGender("男");

            }
        });
        binding.womanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderUi("女");
                updateGender("女");

            }
        });
        binding.manImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderUi("男");
                updateGender("男");

            }
        });
        binding.womanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectGenderUi("女");
                updateGender("女");

            }
        });

        // This must run after the listeners are attached to the same binding, so the sheet shows
        // buttons that already respond.
        genderDialog.setContentView(binding.getRoot());

    }

    /**
     * Sends every field taken from personInfo, with only the portrait replaced by the uploaded
     * file's URL. The URL is also stored in avatarUrl for the reply handler.
     */
    private void uploadAvatar(String url) {
        if (personInfo == null) {
            ToastUtil.getInstance().showToast("无法获取个人信息");
            return;
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("userId", personInfo.getUserId());
        builder.putString("name", personInfo.getName());
        builder.putString("nickName", personInfo.getNickName());
        builder.putString("phone", personInfo.getPhone());
        builder.putString("email", personInfo.getEmail());
        builder.putString("label", personInfo.getLabel());
        builder.putLongValue("gender", personInfo.getGender());
        builder.putString("portrait", url);
        builder.putString("token", UserSession.token);
        ParamMap param = builder.build();
        String RequestUrl = "https://www.app-host.example/api/web-pay/pay/app/updateUserInfo";
        // The tag "upDataHeadUrl" is how onRequestComplete recognises this reply.
        sendRequest("upDataHeadUrl", RequestUrl, HttpMethod.POST, RequestBean.class, param);
        avatarUrl = url;
    }

    /**
     * Uses the endpoint URL itself as the request tag. onRequestComplete compares against the same
     * string to find the profile reply.
     */
    private void loadUserInfo() {

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        ParamMap param = builder.build();
        String RequestUrl = "https://www.app-host.example/api/web-payv2/payv2/user/information";
        sendRequest(RequestUrl, RequestUrl, HttpMethod.GET, PersonInfoBean.class, param);
    }
    /**
     * Shows a verify hint only when the field has text and its flag is 0. For example, phone text
     * "123" with phoneVerificated 0 shows the hint, while empty phone text hides it whatever the
     * flag. It reads the TextViews, so it must run after they are filled.
     */
    private void updateVerifyVisibility(int phoneVerificated, int emailVerificated) {
        if (!TextUtils.isEmpty(phoneView.getText().toString()) && phoneVerificated == 0) {
            phoneVerifyView.setVisibility(View.VISIBLE);
        } else {
            phoneVerifyView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(emailView.getText().toString()) && emailVerificated == 0) {
            emailVerifyView.setVisibility(View.VISIBLE);
        } else {
            emailVerifyView.setVisibility(View.GONE);
        }
    }

    private void updateGender(String gendercontend) {
        // Gender 1 reads as 男 and any other value as 女. So picking 女 for a stored 0 still counts
        // as no change.
        String oldgender = personInfo.getGender() == 1 ? "男" : "女";
        if (TextUtils.equals(oldgender, gendercontend)) {
            ToastUtil.getInstance().showToast("未修改性别，不需保存");
            return;
        }
        if (personInfo == null) {
            ToastUtil.getInstance().showToast("无法获取个人信息");
            return;
        }
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("userId", personInfo.getUserId());
        builder.putString("name", personInfo.getName());
        builder.putString("nickName", personInfo.getNickName());
        builder.putString("phone", personInfo.getPhone());
        builder.putString("email", personInfo.getEmail());
        builder.putString("label", personInfo.getLabel());
        // The request encodes 男 as 1 and 女 as 2, the same values selectGenderUi stores in the
        // gender field.
        builder.putLongValue("gender", gendercontend == "男" ? 1 : 2);
        builder.putString("portrait", personInfo.getPortrait());
        builder.putString("token", UserSession.token);
        ParamMap param = builder.build();
        String RequestUrl = "https://www.app-host.example/api/web-pay/pay/app/updateUserInfo";
        sendRequest("UPGENDERINFO", RequestUrl, HttpMethod.POST, RequestBean.class, param);
    }

    /**
     * Switches the button backgrounds and icons to match the choice and records 1 or 2 in gender.
     * Any other text clears both buttons and leaves gender unchanged.
     */
    private void selectGenderUi(String content) {
        if (TextUtils.equals(content, "女")) {
            binding.manButton.setBackgroundResource(R.drawable.icon_unselected);
            binding.womanButton.setBackgroundResource(R.drawable.icon_selected);
            binding.manImageView.setImageResource(R.drawable.icon_gender_man);
            binding.womanImageView.setImageResource(R.drawable.icon_gender_woman);
            gender = 2;
        } else if (TextUtils.equals(content, "男")) {
            binding.manButton.setBackgroundResource(R.drawable.icon_selected);
            binding.womanButton.setBackgroundResource(R.drawable.icon_unselected);
            binding.manImageView.setImageResource(R.drawable.icon_selected_man);
            binding.womanImageView.setImageResource(R.drawable.icon_unselected_woman);
            gender = 1;
        } else {
            binding.manButton.setBackgroundResource(R.drawable.icon_unselected);
            binding.womanButton.setBackgroundResource(R.drawable.icon_unselected);
            binding.manImageView.setImageResource(R.drawable.icon_gender_man);
            binding.womanImageView.setImageResource(R.drawable.icon_unselected_woman);
        }
    }

    @Override
    public void onRequestComplete(RequestBean request, RequestConfig requestParam) {
        super.onRequestComplete(request, requestParam);

        if (TextUtils.equals(request.getRequestTag(), "https://www.app-host.example/api/web-payv2/payv2/user/information") || TextUtils.equals(request.getRequestTag(), "https://www.app-host.example/api/web-payv2/payv2/user/information")) {
            // A reply can arrive after the screen starts closing; writing into its views is
            // skipped then.
            if (isFinishing())
                return;
            PersonInfoBean infobean = (PersonInfoBean) request;
            personInfo = infobean.getData();

            nameView.setText(personInfo.getName());
            nicknameView.setText(personInfo.getNickName());
            // The same mapping drives both the text and the sheet, so the sheet opens with the
            // stored gender already selected.
            genderView.setText(personInfo.getGender() == 1 ? "男" : "女");
            selectGenderUi(personInfo.getGender() == 1 ? "男" : "女");
            phoneView.setText(personInfo.getPhone());
            emailView.setText(personInfo.getEmail());
            signView.setText(personInfo.getLabel());

            RequestBuilder<Drawable> glideRequest = Glide.with(this).load(personInfo.getPortrait()).placeholder(R.drawable.avatar_default);
            glideRequest.into(avatarView);
            // The portrait URL is also stored through UserSession.setPortrait.
            UserSession.setPortrait(personInfo.getPortrait());
            VehicleData vehicleData = personInfo.getVehicle();
            // Brand and model are joined with no separator, and a null or empty part becomes "".
            // Brand "A" with no model shows "A". With no vehicle at all, the car text keeps its
            // layout default.
            if (vehicleData != null) {
                String Brand = "";
                String Model = "";
                if (!TextUtils.isEmpty(vehicleData.getBrand())) {
                    Brand = vehicleData.getBrand();
                }
                if (!TextUtils.isEmpty(vehicleData.getModel())) {
                    Model = vehicleData.getModel();
                }
                carView.setText(Brand + Model);
            }
            // This call comes last because it checks the phone and email text set just above.
            updateVerifyVisibility(personInfo.getPhoneVerificated(), personInfo.getEmailVerificated());
            return;
        }

        // A completed logout clears the stored preferences, opens the login screen and closes this
        // one.
        if (TextUtils.equals(request.getRequestTag(), "https://www.app-host.example/api/web-auth/auth/logout") || TextUtils.equals(request.getRequestTag(), "https://www.app-host.example/api/web-auth/auth/logout")) {
            ToastUtil.getInstance().showToast(R.string.logoff);
            SharedPrefs.getInstance().clear();
            LoginAct.start(this);
            finish();
            return;
        }


        if (TextUtils.equals(request.getRequestTag(), "upDataHeadUrl")) {
            ToastUtil.getInstance().showToast("头像设置成功");
            // Result code 10 tells the caller that the profile changed. The nickname case in
            // onActivityResult uses 0x0A, which is the same value.
            setResult(10);
            RequestBuilder<Drawable> glideRequest = Glide.with(this).load(avatarUrl).placeholder(R.drawable.avatar_default);
            glideRequest.into(avatarView);
            return;
        }
        // The gender field still holds the value chosen in the sheet that sent this request, so it
        // is written into personInfo and shown.
        if (TextUtils.equals(request.getRequestTag(), "UPGENDERINFO")) {
            ToastUtil.getInstance().showToast("性别设置成功");
            genderDialog.dismiss();
            setResult(10);
            personInfo.setGender(gender);
            genderView.setText(personInfo.getGender() == 1 ? "男" : "女");
        }

    }

    /**
     * Wraps the picked file as a single multipart part named "file" with type image/jpeg and no
     * extra form fields. It then uploads it, and the callback passes the returned URL to
     * uploadAvatar.
     */
    @Override
    public void onImageSelected(String picPath) {
        LogUtil.debug("imagePath:" + picPath);
        File uploadFile = new File(picPath);
        UploadPart[] parts = new UploadPart[1];
        parts[0] = new UploadPart(picPath, uploadFile, "file", "image/jpeg", null);
        MultipartUploader.UploadCallback imgUploadCallback = new MultipartUploader.UploadCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.debug("response=" + response);
                // Each exit path in this callback calls dismissLoading, so the loading state ends
                // whether the response is empty, unparsable, accepted or rejected.
                if (TextUtils.isEmpty(response)) {
                    dismissLoading();
                    return;
                }
                UploadFileResBean uploadFileResBean = JSON.parseObject(response, UploadFileResBean.class);
                if (uploadFileResBean == null) {
                    dismissLoading();
                    return;
                }
                // Errorcode 0 means the upload succeeded. Errorcode 2002 clears SharedPrefs and
                // opens login, and any other code shows a failure toast.
                if (uploadFileResBean.getErrorcode() == 0) {
                    UploadFileResBean.DataBean data = uploadFileResBean.getData();
                    if (data == null) {
                        ToastUtil.getInstance().showToast("解析的数据为空");
                    } else {
                        // The upload only stores the file. The profile points at it only once
                        // uploadAvatar's request completes.
                        uploadAvatar(data.getFileUrl());
                    }
                    dismissLoading();
                } else if (uploadFileResBean.getErrorcode() == 2002) {
                    dismissLoading();
                    SharedPrefs.getInstance().clear();
                    LoginAct.start(PersonInfoAct.this);
                } else {
                    dismissLoading();
                    ToastUtil.getInstance().showToast("头像上传失败");
                }
            }

            @Override
            public void onProgress(int progress, int contentLength) {

            }
        };
        ParamMap.Builder builderfile = new ParamMap.Builder();
        ParamMap paramfile = builderfile.build();
        uploadFiles("https://www.app-host.example/api/web-fdfs/fdfs/upload", paramfile, parts, imgUploadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker gets every result before the null check below, so its own request codes are
        // handled even when data is null.
        ImageSelector.handleResult(this, requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        // Each editor screen returns its edited text under "resultContend". The request code,
        // matching the one sent from onClick, picks which field it updates.
        String content = data.getStringExtra("resultContend");
        switch (requestCode) {
            case 0x01:
                nameView.setText(content);
                personInfo.setName(content);
                break;
            case 0x02:
                nicknameView.setText(content);
                personInfo.setNickName(content);
                // 0x0A is 10, the same "profile changed" code used after the avatar and gender
                // updates.
                setResult(0x0A);
                break;
            case 0x03:
                genderView.setText(content);
                // Maps the returned text the same way as the gender sheet: "男" gives 1 and
                // anything else gives 2.
                personInfo.setGender(TextUtils.equals(content, "男") ? 1 : 2);
                break;
            case 0x04:
                phoneView.setText(content);
                // A changed phone number counts as unverified, so the hint is shown and the flag
                // is reset to 0. This matches the rule in updateVerifyVisibility.
                phoneVerifyView.setVisibility(View.VISIBLE);
                personInfo.setPhone(content);
                personInfo.setPhoneVerificated(0);
                break;
            case 0x05:
                emailView.setText(content);
                emailVerifyView.setVisibility(View.VISIBLE);
                personInfo.setEmail(content);
                personInfo.setEmailVerificated(0);
                break;
            case 0x06:
                // Only the text changes here; the vehicle inside personInfo keeps its loaded
                // value.
                carView.setText(content);
                break;
            case 0x07:
                signView.setText(content);
                personInfo.setLabel(content);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is built per click and filled only by the branch that opens another screen.
        Bundle bundle = new Bundle();
        int id = v.getId();
        if (id == R.id.activity_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            String phoneNum = phoneView.getText().toString();
            String emailNum = emailView.getText().toString();
            // Verification needs at least one contact. The current view text is used, so numbers
            // edited earlier in this session are included.
            if (TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(emailNum)) {
                ToastUtil.getInstance().showToast(R.string.setting_phone);
                return;
            }
            bundle.putString("emailNum", emailNum);
            bundle.putString("phoneNum", phoneNum);
            // The verify screen gets both flags to decide which contact still needs confirming.
            bundle.putInt("phoneVerify", personInfo.getPhoneVerificated());
            bundle.putInt("emailVerify", personInfo.getEmailVerificated());
            MineCommonAct.launchWithBundle(this, AccountVerifyFragment.class, bundle);
        } else if (id == R.id.bnLoginOut) {
            //        登出
            ParamMap.Builder builder = new ParamMap.Builder();
            builder.putString("token", UserSession.token);
            ParamMap param = builder.build();
            String RequestUrl = "https://www.app-host.example/api/web-auth/auth/logout";
            sendRequest(RequestUrl, RequestUrl, HttpMethod.POST, RequestBean.class, param);
        } else if (id == R.id.my_car_con) {
            // 0x6 is the same value as case 0x06 in onActivityResult, where the returned car text
            // is shown.
            MyCarInfoActivity.startForResult(this, 0x6);
        } else if (id == R.id.my_email_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            bundle.putString("TYPECHANGE", "修 改 邮 箱");
            bundle.putString("CONTENT", emailView.getText().toString());
            // Each editor gets the whole profile object as well as the current text under
            // "CONTENT". Its request code picks the onActivityResult case that takes the reply.
            bundle.putSerializable("personInfo_bean", personInfo);
            CommonAct.startForResult(this, UpdateInfoFragment.class, bundle, 0x05);
        } else if (id == R.id.my_head_con) {
            // Opening the picker can lead to requestPermission("store") and then to
            // onImageSelected once an image is chosen.
            ImageSelector.showPicker(this, true, this);
        } else if (id == R.id.my_phone_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            bundle.putString("TYPECHANGE", "修改手机号");
            bundle.putString("CONTENT", phoneView.getText().toString());
            bundle.putSerializable("personInfo_bean", personInfo);
            CommonAct.startForResult(this, UpdateInfoFragment.class, bundle, 0x04);
        } else if (id == R.id.my_sign_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            // The signature editor reads its starting text from "SINGCONTENT" rather than
            // "CONTENT".
            bundle.putString("SINGCONTENT", signView.getText().toString());
            bundle.putSerializable("personInfo_bean", personInfo);
            CommonAct.startForResult(this, SignatureFragment.class, bundle, 0x07);
        } else if (id == R.id.name_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            bundle.putString("TYPECHANGE", "修 改 姓 名");
            bundle.putString("CONTENT", nameView.getText().toString());
            bundle.putSerializable("personInfo_bean", personInfo);
            CommonAct.startForResult(this, UpdateInfoFragment.class, bundle, 0x01);
        } else if (id == R.id.nickname_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            bundle.putString("TYPECHANGE", "修 改 昵 称");
            bundle.putString("CONTENT", nicknameView.getText().toString());
            bundle.putSerializable("personInfo_bean", personInfo);
            CommonAct.startForResult(this, UpdateInfoFragment.class, bundle, 0x02);
        } else if (id == R.id.sex_con) {
            if (personInfo == null) {
                ToastUtil.getInstance().showToast("无法取用户信息");
                return;
            }
            // The sheet already shows the stored gender, because the profile reply called
            // selectGenderUi.
            genderDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        // The views must exist before loadUserInfo, since its reply writes straight into them.
        initViews();
        loadUserInfo();
        // Registers this screen in activityStack, which is inherited from BaseActivity.
        activityStack.add(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without an earlier requestPermission call there is no requester, and the answer is
        // ignored.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestPermission(String key) {
        if (key == "store") {
            // A new requester replaces any earlier one. Only the "store" key leads to a storage
            // request, and approval opens the gallery straight away.
            permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onDenied(String... permissions) {
                    ToastUtil.getInstance().showToast(R.string.open_store_pms);
                }

                @Override
                public void onGranted() {
                    ImageSelector.openGallery(PersonInfoAct.this);
                }
            });
            permissionRequest.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
