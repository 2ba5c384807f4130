/*
 * Shows and edits the signed-in user's profile: a header with portrait, nickname and ID, and a
 * list of name, gender, birthday, vehicle and address rows. Each edit goes out as a tagged request
 * through the base activity's sendRequest or sendRequestWithCallback. onRequestComplete matches
 * the tag, patches the profile held in UserSession (and userData where used), then redraws with
 * buildItems or refreshUserHeader. Row values are rebuilt from UserSession each time, while the
 * vehicle and address hints come from two list requests sent on every onResume. A portrait change
 * runs gallery pick, compression, multipart upload, then a profile update carrying the returned
 * file URL.
 */
package com.galvino.hardhittercharge.personinfo.userinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.binding.ModifyGenderBinding;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDAddressManagerListBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDCarManagerListBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserInfoListBean;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.address.HHDAddressManagerActivity;
import com.galvino.hardhittercharge.personinfo.carManager.HHDCarManagerListActivity;
import com.galvino.hardhittercharge.ui.mainpage.EditNameDialog;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.utils.selectImage.ImageCompressor;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.qdjyjt.charge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Also acts as the image-picker listener, so a picked gallery image comes back into
 * onImageSelected for compression and upload.
 */
public class HHDUserInfoActivity extends HHDBaseActivity implements ImageSelector.ImagePickerListener {

    /**
     * Null until requestPermission creates it; it receives the system permission results forwarded
     * from onRequestPermissionsResult.
     */
    private PermissionUtil.PermissionRequester permissionCallback;

    private ImageView backImage,headerImage, editNicknameImage;
    private TextView nicknameText, idText;
    private RecyclerView itemListView;
    private BottomSheetDialog genderDialog;
    /**
     * Gender code as sent to the server: 0 unset, 1 for 男, 2 for 女. refreshGenderViews sets it
     * when a button is chosen, and it is copied into the profile only after the gender update
     * succeeds.
     */
    private int gender = 0;
    /**
     * Pending birthday value sent by updateBirthday; held here until the birthday reply arrives,
     * which then copies it into userData and UserSession.
     */
    private long birthday = 0;
    private ModifyGenderBinding binding;
    private UserInfoAdapter itemAdapter;
    /**
     * Backing list shared with the adapter. buildItems clears and refills it in place, so the
     * adapter keeps the same list object and only needs refresh().
     */
    private List<HHDUserInfoListBean> items = new ArrayList<>();
    /**
     * Profile data taken from UserSession in onCreate. Successful portrait, gender and birthday
     * edits update it alongside UserSession's profile, and its fields fill the full-profile update
     * requests.
     */
    private PersonInfoBean.PersonInfoData userData;
    /**
     * Whether the last vehicle and address list replies had any entries. buildItems reads them, so
     * a rebuild after another edit keeps the '去添加' hints matching the last reply; both start
     * false.
     */
    private boolean hasAddress = false, hasCar = false;
    private EditNameDialog nameDialog;
    /**
     * Which name the shared edit dialog is changing. The click that opens the dialog sets it, and
     * the dialog callback reads it to pick the error text and the endpoint.
     */
    private EditField editField = EditField.NICK_NAME;

    /**
     * Requests the user's vehicle list with the session token. The URL is also the request tag,
     * which is how onRequestComplete recognises the reply and updates the vehicle row hint.
     */
    private void loadCarList(){
        ParamMap.Builder mParamBuilder = new ParamMap.Builder();
        mParamBuilder.putString("token",UserSession.token);
        ParamMap mParam = mParamBuilder.build();
        sendRequest("https://www.ev-platform.example/api/web-payv2/payv2/vehicle/getUserVehicleList","https://www.ev-platform.example/api/web-payv2/payv2/vehicle/getUserVehicleList", HttpMethod.GET, HHDCarManagerListBean.class,mParam);
    }

    /**
     * Same pattern as loadCarList for the address list; its reply updates the address row hint.
     */
    private void loadAddressList() {
        ParamMap.Builder mParamBuilder = new ParamMap.Builder();
        mParamBuilder.putString("token", UserSession.token);
        ParamMap mParam = mParamBuilder.build();
        sendRequest("https://www.ev-platform.example/api/web-payv2/payv2/address/getAddressList", "https://www.ev-platform.example/api/web-payv2/payv2/address/getAddressList", HttpMethod.GET, HHDAddressManagerListBean.class, mParam);
    }

    /**
     * URL of the portrait last sent to the server, kept until the 'upDataHeadUrl' reply so the
     * success branch can store it.
     */
    private String imgUrl ="";
    /**
     * Sends the whole profile from userData back to the update endpoint with only the portrait
     * replaced by url, so name, nickname, phone, email, label and gender are resent unchanged.
     * Without userData a toast is shown and nothing is sent.
     */
    private void updatePortrait(String url){
        if (userData == null){
            ToastUtil.getInstance().showText("无法获取个人信息");
            return;
        }

        ParamMap.Builder mBuilder = new ParamMap.Builder();
        mBuilder.putString("userId",userData.getUserId());
        mBuilder.putString("name",userData.getName());
        mBuilder.putString("nickName",userData.getNickName());
        mBuilder.putString("phone",userData.getPhone());
        mBuilder.putString("email",userData.getEmail());
        mBuilder.putString("label",userData.getLabel());
        mBuilder.putLong("gender",userData.getGender());
        mBuilder.putString("portrait",url);
        mBuilder.putString("token", UserSession.token);

        ParamMap param = mBuilder.build();
        sendRequest("upDataHeadUrl","https://www.ev-platform.example/api/web-pay/pay/app/updateUserInfo",HttpMethod.POST, RequestBean.class,param);
        // Recorded for the completion handler, which writes it into userData, UserSession's
        // profile and UserSession's portrait URL.
        imgUrl = url;
    }

    /**
     * Reuses a single EditNameDialog, passing the current text as its 'name' argument. The dialog
     * returns its EditText through the callback, which validates the text and sends it to the
     * true-name or nickname endpoint according to editField. On a validation error the dialog
     * stays open; on success it is closed by the matching branch of onRequestComplete.
     */
    private void showEditNameDialog(String name) {
        if (nameDialog == null) {
            nameDialog = new EditNameDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        nameDialog.setArguments(bundle);
        nameDialog.show(getSupportFragmentManager(), "HHDEditNameDialog");
        nameDialog.setCallback(new OnItemClickListener() {
            @Override
            public void onItemClick(View targetView, int position) {
                // The callback hands over the dialog's EditText as targetView; position is not
                // used here.
                EditText editText = (EditText) targetView;
                if (editText != null) {
                    String content = editText.getText().toString();
                    // Length must be 2 to 8 characters inclusive, counted as Java chars. For
                    // example 'ab' passes, while 'a' or a nine-character string shows the error
                    // toast and the request is not sent.
                    if (content.length() < 2 || content.length() > 8) {
                        ToastUtil.getInstance().showText("请输入正确的"+(editField== EditField.TRUE_NAME?"姓名":"昵称"));
                        return;
                    }
                    // Text that passes the length check is still rejected if StringUtils reports
                    // an emoji in it.
                    if (StringUtils.containsEmoji(content)) {
                        ToastUtil.getInstance().showText("不允许输入表情符号");
                        return;
                    }
                    if (editField == EditField.TRUE_NAME) {
                        ParamMap.Builder mBuilder = new ParamMap.Builder();
                        mBuilder.putString("token", UserSession.token);
                        mBuilder.putString("name", content);
                        ParamMap param = mBuilder.build();
                        RequestConfig config = new RequestConfig();
                        // The sent text rides in the request config under 'con', so the completion
                        // handler stores exactly the value that the server accepted.
                        config.setValue("con", content);
                        sendRequestWithCallback("https://www.ev-platform.example/api/web-payv2/payv2/user/updateTrueName", "https://www.ev-platform.example/api/web-payv2/payv2/user/updateTrueName", HttpMethod.POST, RequestBean.class, param, config);
                    } else if (editField == EditField.NICK_NAME) {
                        ParamMap.Builder mBuilder = new ParamMap.Builder();
                        mBuilder.putString("token", UserSession.token);
                        mBuilder.putString("nickName", content);
                        ParamMap param = mBuilder.build();
                        RequestConfig config = new RequestConfig();
                        config.setValue("con", content);
                        sendRequestWithCallback("https://www.ev-platform.example/api/web-payv2/payv2/user/updateNickName", "https://www.ev-platform.example/api/web-payv2/payv2/user/updateNickName", HttpMethod.POST, RequestBean.class, param, config);
                    }
                }
            }
        });
    }


    /**
     * Maps the stored gender code to its label (0 to 未填写, 1 to 男, anything else to 女) and skips
     * the request with a toast when the chosen label is the same. Otherwise the full profile is
     * sent with the new gender code, tagged 'UPGENDERINFO'.
     */
    private void updateGender(String genderStr) {

        if ((TextUtils.equals(userData.getGender()==0?"未填写":(userData.getGender()==1?"男":"女"),  genderStr))){
            ToastUtil.getInstance().showText("未修改性别，不需保存");
            return;
        }

        if (userData == null){
            ToastUtil.getInstance().showText("无法获取个人信息");
            return;
        }

        ParamMap.Builder mBuilder = new ParamMap.Builder();
        mBuilder.putString("userId",userData.getUserId());
        mBuilder.putString("name",userData.getName());
        mBuilder.putString("nickName",userData.getNickName());
        mBuilder.putString("phone",userData.getPhone());
        mBuilder.putString("email",userData.getEmail());
        mBuilder.putString("label",userData.getLabel());
        // For example genderStr '女' gives 2L. The same code was already put in the gender field by
        // refreshGenderViews, and the success branch copies that field into the profile.
        mBuilder.putLong("gender",genderStr.equals("男")?1L:2L);
        mBuilder.putString("portrait",userData.getPortrait());
        mBuilder.putString("token", UserSession.token);
        ParamMap param = mBuilder.build();
        sendRequest("UPGENDERINFO","https://www.ev-platform.example/api/web-pay/pay/app/updateUserInfo",HttpMethod.POST, RequestBean.class, param);
    }

    /**
     * Shows the loading dialog, which stays up until the birthday reply dismisses it, and stores
     * the value so that reply can write it into the profile.
     */
    private void updateBirthday(Long birthday) {
        LoadingDialog.showLoading(this, "");
        this.birthday = birthday;
        ParamMap.Builder mBuilder = new ParamMap.Builder();
        mBuilder.putLong("birthday", birthday);
        mBuilder.putString("token", UserSession.token);
        ParamMap param = mBuilder.build();
        sendRequest("https://www.ev-platform.example/api/web-payv2/payv2/user/updateBirthday", "https://www.ev-platform.example/api/web-payv2/payv2/user/updateBirthday", HttpMethod.POST, RequestBean.class, param);
    }

    /**
     * Sets the address row hint to '去添加' when the user has no address and to empty text otherwise.
     * The row is found by its title, so it must match the title used in buildItems.
     */
    private void updateAddressItem(Boolean hasAddress) {
        String value = "去添加";
        if (hasAddress) {
            value = "";
        }
        for (HHDUserInfoListBean bean : items) {
            if (bean.getTitle().equals("地址管理")) {
                bean.setValue(value);
            }
        }

        itemAdapter.refresh();
    }

    /**
     * Vehicle counterpart of updateAddressItem, matching the row titled '车辆管理'.
     */
    private void updateCarItem(Boolean hasCar) {
        String value = "去添加";
        if (hasCar) {
            value = "";
        }
        for (HHDUserInfoListBean bean : items) {
            if (bean.getTitle().equals("车辆管理")) {
                bean.setValue(value);
            }
        }

        itemAdapter.refresh();
    }

    /**
     * Launches the screen with no extras; all content is read from UserSession and the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HHDUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRequestComplete(RequestBean requestInfo, RequestConfig config) {
        super.onRequestComplete(requestInfo, config);

        // A logout response sends the user back to the login screen
        if (TextUtils.equals(requestInfo.getRequestTag(), "https://www.ev-platform.example/api/web-auth/auth/logout")
                || TextUtils.equals(requestInfo.getRequestTag(), "https://www.ev-platform.example/api/web-auth/auth/logout")) {
            ToastUtil.getInstance().showTextRes(R.string.logoff);
            // Stored preferences are cleared before the login screen opens and this screen
            // finishes.
            SharedPrefs.getInstance().clear();
            LoginAct.start(this);
            finish();
        } else if (TextUtils.equals(requestInfo.getRequestTag(), "upDataHeadUrl")) {
            ToastUtil.getInstance().showText("头像设置成功");
            // The portrait is stored in three places; refreshUserHeader reads
            // UserSession.getPortraitUrl, so the setPortrait call on UserSession is what makes the
            // new image show.
            userData.setPortrait(imgUrl);
            UserSession.getPersonInfo().getData().setPortrait(imgUrl);
            UserSession.setPortrait(imgUrl);
            refreshUserHeader();
        } else if (TextUtils.equals(requestInfo.getRequestTag(), "UPGENDERINFO")) {
            ToastUtil.getInstance().showText("性别设置成功");
            genderDialog.dismiss();
            // Sets result code 10 for whichever screen started this one for a result.
            HHDUserInfoActivity.this.setResult(10);
            // gender holds the code chosen in the sheet. Rebuilding the items reads it back from
            // UserSession, so the gender row shows the new label.
            userData.setGender(gender);
            UserSession.getPersonInfo().getData().setGender(gender);
            buildItems();
        } else if (TextUtils.equals(requestInfo.getRequestTag(), "https://www.ev-platform.example/api/web-payv2/payv2/user/updateBirthday")) {
            // Closes the loading dialog opened by updateBirthday.
            LoadingDialog.dismissLoading();
            ToastUtil.getInstance().showText("出生日期设置成功");
            userData.setBirthday(birthday);
            UserSession.getPersonInfo().getData().setBirthday(birthday);
            buildItems();
        } else if (TextUtils.equals("https://www.ev-platform.example/api/web-payv2/payv2/address/getAddressList", requestInfo.getRequestTag())) {
            // Only whether the list is empty matters: any entry clears the hint, an empty list
            // shows '去添加'. The flag is saved so later rebuilds keep the same hint.
            HHDAddressManagerListBean bean = (HHDAddressManagerListBean) requestInfo;
            if (bean.getData().size()>0){
                updateAddressItem(true);
                hasAddress = true;
            }else {
                updateAddressItem(false);
                hasAddress = false;
            }
        } else if (TextUtils.equals("https://www.ev-platform.example/api/web-payv2/payv2/vehicle/getUserVehicleList", requestInfo.getRequestTag())) {
            HHDCarManagerListBean bean = (HHDCarManagerListBean) requestInfo;
            if (bean.getData().size()>0){
                updateCarItem(true);
                hasCar = true;
            }else {
                updateCarItem(false);
                hasCar = false;
            }
        } else  if(TextUtils.equals("https://www.ev-platform.example/api/web-payv2/payv2/user/updateNickName", requestInfo.getRequestTag())){
            ToastUtil.getInstance().showTextRes(R.string.update_suc);
            // The nickname appears in the header, not in the list, so only the header is refreshed
            // before the dialog closes.
            String con = (String) config.getValue("con");
            UserSession.getPersonInfo().getData().setNickName(con);
            refreshUserHeader();
            nameDialog.dismiss();
        }else  if(TextUtils.equals("https://www.ev-platform.example/api/web-payv2/payv2/user/updateTrueName", requestInfo.getRequestTag())){
            ToastUtil.getInstance().showTextRes(R.string.update_suc);
            String con = (String) config.getValue("con");
            // The true name is the first list row, so the whole list is rebuilt from UserSession.
            UserSession.getPersonInfo().getData().setName(con);
            buildItems();
            nameDialog.dismiss();
        }
    }

    /**
     * Reads everything from UserSession, not userData. The ID line is set only when userId is
     * non-empty. The nickname falls back to '用户' plus the ID, so ID 123 with no nickname shows
     * '用户123'; with neither, the old text stays. The portrait loads through Glide with p_photo as
     * placeholder, or p_photo is set directly when there is no URL.
     */
    private void refreshUserHeader() {
        PersonInfoBean userInfo = UserSession.getPersonInfo();
        if (!TextUtils.isEmpty(userInfo.getData().getUserId())) {
            String info = "ID :" + userInfo.getData().getUserId();
            idText.setText(info);
        }
        if (!TextUtils.isEmpty(userInfo.getData().getNickName())) {
            String name = userInfo.getData().getNickName();
            nicknameText.setText(name);
        } else if (!TextUtils.isEmpty(userInfo.getData().getUserId())) {
            nicknameText.setText("用户" + userInfo.getData().getUserId());
        }
        if (!TextUtils.isEmpty(UserSession.getPortraitUrl())) {
            String url = UserSession.getPortraitUrl();
            Glide.with(this).load(url).placeholder(R.drawable.p_photo).into(headerImage);
        } else {
            headerImage.setImageResource(R.drawable.p_photo);
        }
    }

    /**
     * Rebuilds all five rows in a fixed order: name, gender, birthday, vehicles, addresses.
     * Position 0 being the name row is what onActivityResult's notifyItemChanged(0) relies on.
     * Titles act as keys for the row click handler and for the hint updates.
     */
    private void buildItems() {
        items.clear();
        PersonInfoBean personBean = UserSession.getPersonInfo();

        HHDUserInfoListBean nameBean = new HHDUserInfoListBean();
        nameBean.setTitle("姓名");
        if (!TextUtils.isEmpty(personBean.getData().getName())) {
            nameBean.setValue(personBean.getData().getName());
        } else {
            nameBean.setValue("未填写");
        }
        items.add(nameBean);


        HHDUserInfoListBean genderBean = new HHDUserInfoListBean();
        genderBean.setTitle("性别");
        // Code 0 shows '未填写' and leaves the sheet as it is. 1 shows 男 and any other value shows 女;
        // for a set gender the sheet's buttons are synced too, which also updates the gender
        // field.
        if (personBean.getData().getGender() == 0) {
            genderBean.setValue("未填写");
        } else {
            String gender = "女";
            if (personBean.getData().getGender() == 1) {
                gender = "男";
            }
            genderBean.setValue(gender);
            refreshGenderViews(gender);
        }
        items.add(genderBean);

        HHDUserInfoListBean birthdayBean = new HHDUserInfoListBean();
        birthdayBean.setTitle("出生日期");
        // 0 means no birthday. Any other value is passed to TimeUtil.formatDateSlash as its
        // decimal string.
        if (personBean.getData().getBirthday() != 0) {
            birthdayBean.setValue(TimeUtil.formatDateSlash(String.valueOf(personBean.getData().getBirthday())));
        } else {
            birthdayBean.setValue("未填写");
        }
        items.add(birthdayBean);

        HHDUserInfoListBean carBean = new HHDUserInfoListBean();
        carBean.setTitle("车辆管理");
        // Before the first list reply hasCar and hasAddress are false, so both management rows
        // show '去添加' until the replies arrive.
        String addBankCardTips = "去添加";
        if (hasCar) {
            addBankCardTips = "";
        }
        carBean.setValue(addBankCardTips);
        items.add(carBean);

        HHDUserInfoListBean addressBean = new HHDUserInfoListBean();
        addressBean.setTitle("地址管理");
        String gender = "去添加";
        if (hasAddress) {
            gender = "";
        }
        addressBean.setValue(gender);
        items.add(addressBean);

        itemAdapter.refresh();
    }

    /**
     * Highlights one button in the gender sheet and records its code: '女' gives 2 and '男' gives 1.
     * Any other value clears both highlights and leaves gender unchanged. It uses binding, so
     * onCreate calls buildItems only after inflating the sheet.
     */
    private void refreshGenderViews(String value) {
        if (TextUtils.equals(value, "女")) {
            binding.manButton.setBackgroundResource(R.drawable.icon_unselected);
            binding.womanButton.setBackgroundResource(R.drawable.icon_selected);
            binding.manImageView.setImageResource(R.drawable.icon_gender_man);
            binding.womanImageView.setImageResource(R.drawable.icon_gender_woman);
            gender = 2;
        } else if (TextUtils.equals(value, "男")) {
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

    /**
     * Turns off the base activity's title bar; the layout's own back image finishes the activity
     * instead.
     */
    @Override
    protected Boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Binds header views and the list, wires row clicks, header clicks and the gender sheet, then
     * fills header and list from UserSession. The vehicle and address lists are fetched later,
     * from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userData = UserSession.getPersonInfo().getData();

        backImage = findViewById(R.id.user_info_id_back_image);
        ImageView headerBlurImage = findViewById(R.id.user_info_header_blur_image);
        headerImage = findViewById(R.id.user_info_header_normal_image);
        editNicknameImage = findViewById(R.id.user_info_edit_nickname_image);
        nicknameText = findViewById(R.id.user_info_nickname_text);
        idText = findViewById(R.id.user_info_id_text);
        itemListView = findViewById(R.id.user_info_item_list_recycle_view);
        itemAdapter = new UserInfoAdapter(items, this);
        itemListView.setAdapter(itemAdapter);

        // Rows are dispatched by title; position indexes items in the order buildItems created
        // them.
        itemAdapter.setItemClickListener(new OnItemLongClickListener() {

            @Override
            public void onItemLongClick(View targetView, int position) {
                HHDUserInfoListBean bean = items.get(position);
                Bundle bundle = new Bundle();
                if (bean.getTitle().equals("地址管理")) {
                    HHDAddressManagerActivity.start(HHDUserInfoActivity.this);
                } else if (bean.getTitle().equals("车辆管理")) {
                    HHDCarManagerListActivity.start(HHDUserInfoActivity.this);
                } else if (bean.getTitle().equals("性别")) {
                    if (userData == null) {
                        ToastUtil.getInstance().showText("无法取用户信息");
                        return;
                    }
                    // The sheet's buttons send the update themselves; the close button only
                    // dismisses it.
                    genderDialog.show();
                } else if (bean.getTitle().equals("出生日期")) {
                    // Display types 0, 1 and 2 are passed to the picker, and the current time is
                    // the latest selectable value.
                    List<Integer> list = new ArrayList<>();
                    list.add(0);
                    list.add(1);
                    list.add(2);
                    Long date = new Date().getTime();
                    CardDatePickerDialog.Builder dialog = new CardDatePickerDialog.Builder(HHDUserInfoActivity.this);
                    dialog.setTitle("出生日期");
                    dialog.setMaxTime(date);
                    dialog.setWrapSelectorWheel(false);
                    dialog.setDisplayType(list);
                    // The picker returns milliseconds; the server expects seconds
                    dialog.setOnChoose("确定", string -> {
                        updateBirthday(string / 1000);
                        return null;
                    });
                    dialog.build().show();
                }else if (bean.getTitle().equals("姓名")) {
                    if (userData == null) {
                        ToastUtil.getInstance().showText("无法取用户信息");
                        return;
                    }
                    // editField is set before the dialog opens so validation text and endpoint
                    // match the name row.
                    editField = EditField.TRUE_NAME;
                    showEditNameDialog(bean.getValue());
                }
            }
        });

        refreshUserHeader();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image picker; a chosen image comes back through onImageSelected.
                ImageSelector.showPicker(HHDUserInfoActivity.this, true, HHDUserInfoActivity.this);
            }
        });

        editNicknameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nickname dialog starts from the header text, which may be the '用户' fallback
                // when no nickname is set.
                editField = EditField.NICK_NAME;
                showEditNameDialog(nicknameText.getText().toString());
            }
        });

        // The gender sheet is inflated once here and reused every time the gender row is clicked.
        binding = ModifyGenderBinding.inflate(getLayoutInflater());
        genderDialog = new BottomSheetDialog(this);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genderDialog != null && genderDialog.isShowing()) {
                    genderDialog.dismiss();
                }
            }
        });
        // Each button and its icon act the same: highlight first, which records the code, then
        // send. Choosing the gender already stored only shows a toast.
        binding.manButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshGenderViews("男");
                updateGender("男");
            }
        });
        binding.womanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshGenderViews("女");
                updateGender("女");
            }
        });

        binding.manImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshGenderViews("男");
                updateGender("男");
            }
        });
        binding.womanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshGenderViews("女");
                updateGender("女");
            }
        });
        // The sheet content is set last, after all its listeners are attached, and buildItems then
        // syncs it with the stored gender.
        genderDialog.setContentView(binding.getRoot());
        buildItems();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requester exists only after requestPermission has created one. Results that arrive
        // before that are ignored.
        if (permissionCallback != null){
            permissionCallback.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        }
    }

    /**
     * Uploads the compressed image as one multipart part named 'file' of type image/jpeg, with no
     * other form parameters. On errorcode 0 with data, the returned file URL goes to
     * updatePortrait, which saves it in the profile. Empty replies or a null parse result only
     * dismiss loading; errorcode 2002 clears preferences and opens login; any other code shows a
     * failure toast.
     */
    private void  uploadBitmapFile(String smallBitmapPath){
        File pictureFile = new File(smallBitmapPath);
        UploadPart[] parts = new UploadPart[]{
                new UploadPart(smallBitmapPath, pictureFile, "file", "image/jpeg", null),
        };
        MultipartUploader.UploadCallback uploadCallback = new MultipartUploader.UploadCallback() {
            @Override
            public void onSuccess(final String response) {
                LogUtil.debug("response=" + response);
                if (TextUtils.isEmpty(response)) {
                    dismissLoading();
                    return;
                }
                UploadFileResBean responseBean = JSON.parseObject(response, UploadFileResBean.class);
                if (responseBean == null) {
                    dismissLoading();
                    return;
                }
                if (responseBean.getErrorcode() == 0) {
                    UploadFileResBean.DataBean data = responseBean.getData();
                    if (data == null) {
                        ToastUtil.getInstance().showText("解析的数据为空");
                    } else {
                        updatePortrait(data.getFileUrl());
                    }
                    dismissLoading();
                }else if (responseBean.getErrorcode()==2002){
                    SharedPrefs.getInstance().clear();
                    LoginAct.start(HHDUserInfoActivity.this);
                }else {
                    ToastUtil.getInstance().showText("头像上传失败");
                    dismissLoading();
                }
            }
            @Override
            public void onProgress(int progress, int total) {

            }
        };
        String url = "https://www.ev-platform.example/api/web-fdfs/fdfs/upload";
        ParamMap param = new ParamMap.Builder().build();
        uploadFiles(url, param, parts, uploadCallback);
    }

    /**
     * Compresses the picked file first and uploads the compressed copy; if compression throws, a
     * toast is shown and nothing is uploaded.
     */
    @Override
    public void onImageSelected(String imgPath) {
        LogUtil.debug("imagePath:" + imgPath);
        String smallBitmapPath;
        try {
            int quality = 200;
            smallBitmapPath = ImageCompressor.compressImage(imgPath, quality);
            LogUtil.debug("getSmallBitmap --- imagePath:" + smallBitmapPath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().showText("解析头像数据失败");
            return;
        }
        uploadBitmapFile(smallBitmapPath);
    }

    /**
     * ImageSelector gets every result first. Any result with data also has its 'resultContend'
     * extra read; for request code 1 it becomes the true name in userData and UserSession, and the
     * list is rebuilt with the first row, the name row, redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageSelector.handleResult(this, requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String result = data.getStringExtra("resultContend");
        if (requestCode == 1){
            userData.setName(result);
            UserSession.getPersonInfo().getData().setName(result);
            buildItems();
            Objects.requireNonNull(itemListView.getAdapter()).notifyItemChanged(0);
        }
    }

    /**
     * Reloads both lists whenever the screen comes to the front, so a vehicle or address added in
     * the pages opened from the rows updates the hints on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCarList();
        loadAddressList();
    }

    /**
     * Handles only the 'store' tag: it creates a requester that opens the gallery once storage
     * write permission is granted or shows a toast when it is denied, and keeps it in
     * permissionCallback for forwarded results.
     */
    @Override
    public void requestPermission(String requestTag) {
        if (requestTag == "store") {
            permissionCallback = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    ImageSelector.openGallery(HHDUserInfoActivity.this);
                }

                @Override
                public void onDenied(String... deniedPermissions) {
                    ToastUtil.getInstance().showTextRes(R.string.open_store_pms);
                }
            });
            permissionCallback.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Which of the two names the shared edit dialog changes.
     */
    enum EditField {
        NICK_NAME, TRUE_NAME
    }
}
