/*
 * Lets the user write feedback text, add an optional contact and attach up to two pictures, then
 * sends it all in two stages. First, each picture is compressed and uploaded on its own. Then,
 * once the number of successful uploads equals the number of chosen pictures, the text, contact
 * and comma-joined file ids are posted. Pictures come back through ImageSelector into
 * onImageSelected, which files each under the slot that pickImage recorded just before opening the
 * picker. The send button stays grey and unclickable while this runs: failure paths call
 * enableSendButton, and a completed submit closes the screen. Typing feeds a debounced stream that
 * refreshes the character counter.
 */
package com.galvino.hardhittercharge.personinfo.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.KeyboardUtil;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.UploadFileResBean;
import com.galvino.hardhittercharge.binding.FeedbackBinding;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.galvino.hardhittercharge.utils.selectImage.ImageCompressor;
import com.galvino.hardhittercharge.utils.selectImage.ImageSelector;
import com.qdjyjt.charge.R;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FeedbackActivity extends HHDBaseActivity implements ImageSelector.ImagePickerListener {

  private FeedbackBinding binding;
  /**
   * Slot that the next onImageSelected writes to: 0 is the left picture, 1 the right. pickImage
   * sets it before the picker opens.
   */
  private int currentImageIndex;
  /**
   * Keyed by the slot number as a string ("0" or "1"), so it holds at most two paths. Its size
   * drives the "n/2" label and decides when all uploads are done.
   */
  private Map<String, String> imagePaths;
  /**
   * Filled in the order uploads finish, not slot order. Each uploadImages run clears it first. Its
   * size is compared with imagePaths to trigger the submit.
   */
  private List<String> uploadedUrls;
  /**
   * Server file ids, kept in step with uploadedUrls; submitFeedback joins them with commas.
   */
  private List<String> uploadedIds;
  /**
   * Receives every edit of the question text; it is created in initTextWatcher.
   */
  private PublishSubject<String> textSubject;

  private EditText inputEditText;

  /**
   * Held so onRequestPermissionsResult can pass the system's answer back to it. It stays null
   * until requestPermission receives the "store" key.
   */
  private PermissionUtil.PermissionRequester permissionRequest;

  public FeedbackActivity() {
    currentImageIndex = 0;
    imagePaths = new HashMap<>();
    uploadedUrls = new ArrayList<>();
    uploadedIds = new ArrayList<>();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_feedback;
  }


  /**
   * submitFeedback is the only sendRequest call in this class, since image uploads report through
   * their own callback. A completion here is therefore treated as a successful submit, and the
   * screen closes.
   */
  @Override
  public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
    super.onRequestComplete(requestBean, config);
    ToastUtil.getInstance().showToast("提交成功");
    finish();
  }

  /**
   * Re-enabling lets the user try again. A retry uploads the pictures again, because uploadImages
   * clears the earlier ids.
   */
  @Override
  public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
    super.onRequestFailed(requestBean, config);
    ToastUtil.getInstance().showToast("提交失败");
    enableSendButton();
  }

  /**
   * With no pictures this goes straight to submitFeedback. Otherwise it starts one upload per
   * filled slot, left first, without waiting between them. Whichever upload finishes last calls
   * submitFeedback from its callback.
   */
  private void uploadImages() {
    if (imagePaths.size() > 0) {
      uploadedUrls.clear();
      uploadedIds.clear();
      LoadingDialog.showLoading(this, "上传图片中...");

      // The keys are strings, so the lookup must use String.valueOf, matching how onImageSelected
      // stores them.
      String leftPath = imagePaths.get(String.valueOf(0));
      if (leftPath != null) {
        uploadImage(leftPath);
      }
      String rightPath = imagePaths.get(String.valueOf(1));
      if (rightPath != null) {
        uploadImage(rightPath);
      }

      // Returning here keeps the submit from going out before the uploads report back.
      return;
    }

    submitFeedback();
  }

  /**
   * Reads both text fields as they are now, builds the form and posts it; the response arrives in
   * onRequestComplete or onRequestFailed. source is always 3.
   */
  private void submitFeedback() {
    String content = String.valueOf(binding.questionInputEdit.getText()
        .toString());
    String contact = String.valueOf(binding.contactInputEdit.getText());
    String imageIds = "";
    // Joins ids with commas, e.g. ids 17 then 42 give "17,42". With no uploads imgIds is sent as
    // an empty string.
    for (String id : uploadedIds) {
      if (imageIds.equals("")) {
        imageIds = id;
      } else {
        imageIds = String.format("%s,%s", imageIds, id);
      }
    }

    ParamMap.Builder uploadParamsBuilder = new ParamMap.Builder();
    uploadParamsBuilder.putString("content", content);
    uploadParamsBuilder.putString("phone", contact);
    uploadParamsBuilder.putLongValue("source", 3L);
    uploadParamsBuilder.putString("operatorId", UserSession.getOperatorId());
    uploadParamsBuilder.putString("token", UserSession.token);
    uploadParamsBuilder.putString("imgIds", imageIds);

    ParamMap paramMap = uploadParamsBuilder.build();

    String url = "https://api.service.example/api/web-payv2/payv2/advise/saveUserAdvise";
    // The URL is passed in both of the first two argument positions.
    sendRequest(url, url, HttpMethod.POST, RequestBean.class, paramMap);

  }

  /**
   * An empty path is skipped. The compressed copy, not the original file, is uploaded, and if
   * compression throws, this image is not uploaded and the send fails with a message.
   */
  private void uploadImage(String path) {
    if (path.isEmpty()) {
      return;
    }

    LogUtil.debug("imagePath:" + path);

    String compressedPath;
    try {
      // 压缩图片的逻辑
      compressedPath = ImageCompressor.compressImage(path, 200);
      LogUtil.debug("getSmallBitmap --- imagePath:" + compressedPath);
    } catch (Exception e) {
      e.printStackTrace();
      dismissLoadingDialog();
      ToastUtil.getInstance().showToast("上传失败");
      enableSendButton();
      return;
    }

    // 新建文件
    File file = new File(compressedPath);

    // Sends the compressed copy under the multipart field name "file", labelled image/jpeg.
    UploadPart imagePart = new UploadPart(
        compressedPath,
        file,
        "file",  // 字段名
        "image/jpeg", // MIME 类型
        null
    );

    // 准备回调
    MultipartUploader.UploadCallback callback = new MultipartUploader.UploadCallback() {
      @Override
      public void onProgress(int uploaded, int total) {
        LogUtil.debug("FeedbackActivity ---- 已上传:" + uploaded + "/总量:" + total);
      }

      // An empty or unparsable body, or missing data, dismisses the loading dialog, re-enables the
      // send button and stops. With two images, the first success only records its url and id;
      // the second makes the counts equal and triggers the submit.
      @Override
      public void onSuccess(String response) {
        LogUtil.debug("response=" + response);

        if (TextUtils.isEmpty(response)) {
          dismissLoadingDialog();
          enableSendButton();
          ToastUtil.getInstance().showToast("上传失败");
        } else {
          UploadFileResBean uploadFileResBean = JSON.parseObject(response, UploadFileResBean.class);

          if (uploadFileResBean == null) {
            dismissLoadingDialog();
            enableSendButton();
            ToastUtil.getInstance().showToast("上传失败");
            return;
          }

          // 检查返回的 errorCode 是否等于 0
          if (uploadFileResBean.getErrorcode() == 0) {
            UploadFileResBean.DataBean data = uploadFileResBean.getData();
            if (data == null) {
              ToastUtil.getInstance().showToast("解析的数据为空");
              dismissLoadingDialog();
              enableSendButton();
              return;
            }
            LogUtil.debug(" ----------- 上传成功" + data.getFileUrl());
            LogUtil.debug(" ----------- 上传成功 id" + data.getFileId());
            uploadedUrls.add(data.getFileUrl());
            uploadedIds.add(String.valueOf(data.getFileId()));

            // Example with two pictures: the first success leaves the size at 1 against 2, and the
            // second makes it 2 against 2, which submits.
            if (uploadedUrls.size() == imagePaths.size()) {
              ToastUtil.getInstance().showToast("图片上传成功");
              dismissLoadingDialog();
              submitFeedback();
            }
          } else if (uploadFileResBean.getErrorcode() == 2002) {
            dismissLoadingDialog();

          } else {
            dismissLoadingDialog();
            ToastUtil.getInstance().showToast("上传失败");
            enableSendButton();
          }
        }
      }
    };

    // The upload carries no form fields besides the file part.
    ParamMap uploadParamMap = new ParamMap.Builder()
        .build();

    // 调用上传方法
    uploadFiles(
        "https://api.service.example/api/web-fdfs/fdfs/upload",
        uploadParamMap,
        new UploadPart[]{imagePart},
        callback
    );
  }

  private void dismissLoadingDialog() {
    LoadingDialog.dismissLoading();
  }

  /**
   * Undoes the send handler's disabled state, putting back the clickable flag and the blue colour
   * in place of the grey #c0c0c0.
   */
  private void enableSendButton() {
    binding.sendButton.setClickable(true);
    binding.sendButton.setBackgroundColor(Color.parseColor("#03A9F4"));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initTextWatcher and bindClickListeners both read binding, so it has to be set before they
    // run.
    binding = FeedbackBinding.bind(findViewById(R.id.activity_feedback));

    getTitleBar().setTitle("意见反馈");
    initTextWatcher();
    bindClickListeners();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding runs the requester's onGranted or onDenied for a request made in
    // requestPermission.
    if (permissionRequest != null) {
      permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * afterTextChanged pushes the full text into textSubject. distinctUntilChanged drops repeats,
   * and debounce waits for 200 ms with no new text before passing the latest value on. Typing
   * "abc" quickly therefore sets the counter once, to "3/200".
   */
  private void initTextWatcher() {
    inputEditText = binding.questionInputEdit;
    inputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        textSubject.onNext(editable.toString());
      }
    });

    textSubject = PublishSubject.create();
    textSubject
        .distinctUntilChanged()
        .debounce(200L, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<String>() {
          @Override
          public void accept(String text) throws Throwable {
            LogUtil.debug("sssssssssssssssssssssssssssssss" + text);
            // RxJava's debounce emits on its computation scheduler by default, so the TextView
            // update is posted back to the UI thread.
            runOnUiThread(new Runnable() {
              @SuppressLint("SetTextI18n")
              @Override
              public void run() {
                binding.questionCountText.setText(String.valueOf(text.length()) + "/200");
              }
            });
          }
        });

  }

  private void pickImage(int i) {
    // The slot has to be recorded before the picker opens, because onImageSelected gets only a
    // path and uses this field to choose the side.
    currentImageIndex = i;
    ImageSelector.select(this, false, this);
  }

  private void bindClickListeners() {
    binding.sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty and invalid (after trimming) content is rejected before anything is uploaded. The
        // button is then disabled and greyed to block repeat submits; onRequestFailed or a failed
        // image upload re-enables it.
        KeyboardUtil.hideKeyboard(binding.getRoot(), getApplicationContext());

        String question = String.valueOf(binding.questionInputEdit
            .getText()
            .toString()
            .trim());
        if (question.length() == 0) {
          ToastUtil.getInstance().showToast("请输入反馈内容");
          return;
        }

        if (StringUtils.isInvalid(question)) {
          ToastUtil.getInstance().showToast("请输入反馈内容");
          return;
        }

        binding.sendButton.setClickable(false);
        binding.sendButton.setBackgroundColor(Color.parseColor("#c0c0c0"));

        uploadImages();
      }
    });

    binding.feedbackImageLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickImage(0);
      }
    });

    // Removing a picture frees its slot key: the add icon returns, the delete button hides, and
    // the count drops, e.g. from "2/2" to "1/2".
    binding.deleteLeftImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.deleteLeftImage.setVisibility(View.INVISIBLE);
        binding.feedbackImageLeft.setImageResource(R.drawable.icon_add_black);

        imagePaths.remove(String.valueOf(0));
        binding.imagesCountText.setText(String.format("%d/2", imagePaths.size()));
      }
    });

    binding.feedbackImageRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        pickImage(1);
      }
    });

    binding.deleteRightImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        binding.deleteRightImage.setVisibility(View.INVISIBLE);
        binding.feedbackImageRight.setImageResource(R.drawable.icon_add_black);

        imagePaths.remove(String.valueOf(1));
        binding.imagesCountText.setText(String.format("%d/2", imagePaths.size()));
      }
    });
  }


  /**
   * ImagePickerListener callback. Only the "store" key is acted on: it builds a requester and asks
   * for WRITE_EXTERNAL_STORAGE. The gallery opens only from onGranted, and a denial just shows a
   * toast.
   */
  @Override
  public void requestPermission(String storeKey) {
    if (storeKey == "store") {
      permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
        @Override
        public void onGranted() {
          ImageSelector.openGallery(FeedbackActivity.this);
        }


        @Override
        public void onDenied(String... permissions) {
          ToastUtil.getInstance().showToast(R.string.open_store_pms);
        }

      });
      permissionRequest.requestPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
  }

  /**
   * Shows the picked file in the slot chosen by currentImageIndex and reveals that slot's delete
   * button. Picking again for a filled slot overwrites its map entry, so picking the left image
   * twice still shows "1/2".
   */
  @Override
  @SuppressLint("DefaultLocale")
  public void onImageSelected(String path) {
    // 在界面上显示图片
    File file = new File(path);

    if (currentImageIndex == 0) {
      Glide.with(FeedbackActivity.this).load(file).into(binding.feedbackImageLeft);
      binding.deleteLeftImage.setVisibility(View.VISIBLE);
    } else {
      Glide.with(FeedbackActivity.this).load(file).into(binding.feedbackImageRight);
      binding.deleteRightImage.setVisibility(View.VISIBLE);
    }

    imagePaths.put(String.valueOf(currentImageIndex), path);
    binding.imagesCountText.setText(String.format("%d/2", imagePaths.size()));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result goes to ImageSelector.handleResult together with this activity, which
    // is also the listener given in pickImage.
    ImageSelector.handleResult(this, requestCode, resultCode, data);
  }


  public static void start(Context context) {
    Intent intent = new Intent(context, FeedbackActivity.class);
    context.startActivity(intent);
  }
}
