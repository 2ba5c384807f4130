/*
 * Collects an account-cancellation reason and hands it on to HCLogoutAuthActivity. onCreate builds
 * a HHDLogoutReasonBean with type 1 and wires the listeners. Picking an image shows it in the add
 * slot, then compresses and uploads it, and only a successful upload stores the returned URL in
 * imagePath. A character counter follows the reason text through a debounced subject. The Next
 * button copies the checked reason type, the reason text, the contact and imagePath into the bean
 * and passes it on.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.binding.FeedbackBinding2;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDLogoutReasonBean;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.utils.selectImage.ImageCompressor;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.qdjyjt.charge.R;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Implements ImageSelector.ImagePickerListener so that onImageSelected receives the local path of
 * a chosen picture.
 */
public class HCLogoutReasonActivity extends HHDBaseActivity implements ImageSelector.ImagePickerListener {

    private FeedbackBinding2 binding;

    /**
     * Filled in from the form each time Next is pressed. Its reason type starts at 1 in onCreate
     * and keeps its last value when no radio button is checked.
     */
    private HHDLogoutReasonBean reasonBean;

    /**
     * 上传成功后的图片地址
     */
    private String imagePath;

    /**
     * 打开权限操作
     */
    private PermissionUtil.PermissionRequester permissionRequest;
    /**
     * Carries each new reason text from the watcher to the counter. It must exist before the first
     * text change. That holds because setupListeners assigns it before returning, and the watcher
     * reads the field at call time.
     */
    private PublishSubject<String> textSubject;

    public static void start(Context context) {
        Intent starter = new Intent(context, HCLogoutReasonActivity.class);
        context.startActivity(starter);
    }


    private void dismissLoadingDialog() {
        LoadingDialog.dismissLoading();
    }

    private void openImagePicker() {
        ImageSelector.showSelectDialog(this, false, this);
    }

    /**
     * The lint suppression covers the switch on R.id values below.
     */
    @SuppressLint("NonConstantResourceId")
    private void setupListeners() {
        // 设置点击监听器
        binding.ivAddImage.setOnClickListener(v -> openImagePicker());

        // Clearing the image resets the preview to the add icon and drops the uploaded URL, so
        // Next clears it on the bean.
        binding.ivDeleteImage.setOnClickListener(v -> {
            binding.ivDeleteImage.setVisibility(View.INVISIBLE);
            binding.ivAddImage.setImageResource(R.drawable.icon_add_black);
            imagePath = null;
        });

        binding.btnNext.setOnClickListener(v -> {
            // getCheckedRadioButtonId returns -1 when nothing is checked. No case matches then, so
            // the bean keeps its earlier type, for example 1 from onCreate.
            int id = binding.rgReasonType.getCheckedRadioButtonId();
            switch (id) {
                case R.id.reason_select_type_mine:
                    reasonBean.setReasonType(1);
                    break;
                case R.id.reason_select_type_outside:
                    // 外部原因
                    reasonBean.setReasonType(2);
                    break;
                case R.id.reason_select_type_public:
                    // 公共服务原因
                    reasonBean.setReasonType(3);

                    break;
            }
            String content = binding.etReason.getText().toString();
            reasonBean.setReasonContent(content);

            String phone = binding.etContact.getText().toString();
            reasonBean.setContact(phone);
            // This is set only after a successful upload. Without an uploaded image the bean's
            // image URL is cleared.
            if (imagePath != null) {
                reasonBean.setImgaeURL(imagePath);
            } else {
                reasonBean.setImgaeURL(null);
            }
            // The same bean object is passed on each time, and each press overwrites all four
            // fields before starting the next screen.
            HCLogoutAuthActivity.start(this, reasonBean);
        });

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textSubject.onNext(editable.toString());
            }
        });
        textSubject = PublishSubject.create();
        // distinctUntilChanged drops repeats of the same text, and debounce waits for 200 ms of
        // quiet. Typing "abc" quickly therefore yields one emission, and the counter shows
        // "3/200".
        textSubject
                .distinctUntilChanged()
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Throwable {
                        LogUtil.debug("sssssssssssssssssssssssssssssss" + text);
                        // debounce delivers on an RxJava timer thread, not the main thread, so the
                        // TextView update is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                binding.tvCount.setText(String.valueOf(text.length()) + "/200");
                            }
                        });


                    }
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_reason;
    }

    /**
     * 上传图片到服务器
     */
    private void uploadImage(String imagePath) {

        // An empty path returns at once with the preview untouched. The parameter shadows the
        // field of the same name, so the uploaded URL is written through
        // HCLogoutReasonActivity.this.imagePath, and the compressed path only replaces the local
        // parameter.
        if (imagePath.isEmpty()) return;

        LogUtil.debug("imagePath:" + imagePath);
        try {
            // The compressed file replaces the picked path. If compression throws, the upload is
            // abandoned, the preview is reset and a message is shown.
            imagePath = ImageCompressor.compress(imagePath, 200);
            LogUtil.debug("getSmallBitmap --- imagePath:" + imagePath);

        } catch (Exception e) {
            e.printStackTrace();
            binding.ivDeleteImage.setVisibility(View.INVISIBLE);
            // The preview's own load would otherwise put the picked image back.
            Glide.with(this).clear(binding.ivAddImage);
            binding.ivAddImage.setImageResource(R.drawable.icon_add_black);
            HCLogoutReasonActivity.this.imagePath = null;
            ToastUtil.getInstance().showMessage("上传失败");
            return;
        }
        File file = new File(imagePath);

        // The part is sent under form field "file" as image/jpeg, and the ParamMap built below
        // carries no extra fields.
        UploadPart filePart = new UploadPart(imagePath, file, "file", "image/jpeg", null);
        MultipartUploader.UploadCallback uploadCallback = new MultipartUploader.UploadCallback() {
            @Override
            public void onSuccess(String response) {

                LogUtil.debug("response=" + response);
                // An empty body hides the loading dialog and shows a failure message; a null parse
                // result below does the same. Both leave the preview and imagePath as they were.
                if (TextUtils.isEmpty(response)) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showMessage("上传失败");
                    return;
                }

                UploadFileResBean res = JSON.parseObject(response, UploadFileResBean.class);
                if (res == null) {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showMessage("上传失败");
                    return;
                }
                // Only errorcode 0 with data stores the URL and shows the delete button. Errorcode
                // 2002 only hides the loading dialog, and any other code also shows a message.
                if (res.getErrorcode() == 0) {
                    UploadFileResBean.DataBean data = res.getData();
                    // With errorcode 0 but no data, the user gets a message and imagePath stays
                    // unchanged.
                    if (data == null) {
                        ToastUtil.getInstance().showMessage("解析的数据为空");
                        dismissLoadingDialog();
                    } else {
                        LogUtil.debug(" ----------- 上传成功" + data.getFileUrl());
                        LogUtil.debug(" ----------- 上传成功 id" + data.getFileId());
                        ToastUtil.getInstance().showMessage("图片上传成功");
                        dismissLoadingDialog();
                        HCLogoutReasonActivity.this.imagePath = data.getFileUrl();
                        HCLogoutReasonActivity.this.binding.ivDeleteImage.setVisibility(View.VISIBLE);
                    }


                } else if (res.getErrorcode() == 2002) {
                    dismissLoadingDialog();
                } else {
                    dismissLoadingDialog();
                    ToastUtil.getInstance().showMessage("上传失败");
                }
            }

            @Override
            public void onProgress(int soFar, int total) {
                // Progress is only logged.
                LogUtil.debug("FeedbackActivity ---- " + "已上传:" + soFar + "/总量:" + total);
            }
        };
        ParamMap.Builder builder = new ParamMap.Builder();
        ParamMap paramMap = builder.build();
        // The upload goes through the base class's uploadFiles with the single compressed part,
        // and uploadCallback handles the result.
        uploadFiles("https://service.example/api/web-fdfs/fdfs/upload", paramMap, new UploadPart[]{filePart}, uploadCallback);

    }

    @Override
    public void onImageSelected(String imagePath) {
        // The chosen file is shown at once in the add slot through Glide, before compression or
        // upload, so the preview does not wait for the network.
        File file = new File(imagePath);
        Glide.with(this).load(file).into(binding.ivAddImage);

        uploadImage(imagePath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ImageSelector after the base class has seen it.
        ImageSelector.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before setupListeners, which attaches listeners to its views
        // immediately. reasonBean must exist before any Next press.
        binding = FeedbackBinding2.bind(findViewById(R.id.activity_logout_reason_content_view));
        getTitleBar().setTitle("注销原因");
        reasonBean = new HHDLogoutReasonBean();
        reasonBean.setReasonType(1);
        setupListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionRequest is null until requestPermission has run for "store", so results that
        // arrive before that are only seen by the base class.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void requestPermission(String key) {
        // For the "store" key, a requester is kept in permissionRequest so that
        // onRequestPermissionsResult can route the answer back. A grant opens the gallery, and a
        // denial shows the storage-permission message.
        if (key == "store") {
            permissionRequest = PermissionUtil.createRequester(
                    new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onDenied(String... permissions) {
                            ToastUtil.getInstance().showMessageRes(R.string.open_store_pms);
                        }

                        @Override
                        public void onGranted() {
                            ImageSelector.openGallery(HCLogoutReasonActivity.this);
                        }
                    }
            );
            permissionRequest.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }
}
