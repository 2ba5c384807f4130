/*
 * Collects a fee-dispute refund application for a parking order and sends it by POST to the refund
 * apply endpoint. The user picks reason checkboxes and may add a free-text reason. onCreate binds
 * the views, then setupInputListeners feeds each text change into a PublishSubject whose debounced
 * stream updates the character counter, and setupSubmitButton routes clicks to submitRefund.
 * submitRefund validates the selection, joins the checked codes with commas, disables the button
 * and sends the request. Success shows a toast and finishes; failure shows a toast and re-enables
 * the button.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.KeyboardUtil;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.binding.FeedbackBinding3;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HHDParkFreeQuestionActivity extends HHDBaseActivity {

    private String parkingOrderId = "";

    private FeedbackBinding3 binding;
    private EditText reasonInput;
    /**
     * Receives every edited text; distinctUntilChanged drops repeats and debounce waits for 200 ms
     * of quiet, so a burst of typing updates the counter once.
     */
    private PublishSubject<String> textSubject;

    public static void start(Context context, String parkingOrderId) {
        Intent intent = new Intent(context, HHDParkFreeQuestionActivity.class);
        intent.putExtra("parkingOrderId", parkingOrderId);
        context.startActivity(intent);
    }

    private void setupInputListeners() {
        reasonInput = binding.feedbackQuestionInput;
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textSubject.onNext(s.toString());
            }
        });

        textSubject = PublishSubject.create();
        textSubject.distinctUntilChanged().debounce(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Throwable {
                LogUtil.debug("sssssssssssssssssssssssssssssss" + s);
                // debounce emits on a background scheduler, so the view update is posted to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // Shows the length against 200, e.g. "abc" gives "3/200"; the count is
                        // only displayed here, not enforced.
                        binding.feedbackQuestionTextStatistics.setText(String.valueOf(s.length()) + "/200");
                    }
                });
            }
        });
    }

    private void setupSubmitButton() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRefund();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parkingOrderId = getIntent().getStringExtra("parkingOrderId");
        binding = FeedbackBinding3.bind(findViewById(R.id.activity_park_refund_content_view));
        getTitleBar().setTitle("费用疑问");

        setupInputListeners();
        setupSubmitButton();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_park_refund_apply;
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);

        ToastUtil.getInstance().showToast("提交成功");
        finish();

    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        ToastUtil.getInstance().showToast("提交失败");
        // Restores the button that submitRefund disabled so the user can retry; on success the
        // activity finishes instead.
        binding.submitButton.setClickable(true);
        binding.submitButton.setBackgroundColor(Color.parseColor("#03A9F4"));
    }

    void submitRefund() {
        KeyboardUtil.hideKeyboard(binding.getRoot(), getApplicationContext());

        // Trimmed, so input of only whitespace counts as empty for the "other" check.
        String otherReason = reasonInput.getText().toString().trim() + "";

        List<String> selectedReasons = new ArrayList<>();
        // These codes "0" to "4" are the ones HHDParkApplyRefundHandleActivity maps back to
        // labels.
        if (binding.reasonSelectTypeParkDriveInto.isChecked()) {
            selectedReasons.add("0");
        }
        if (binding.reasonSelectTypeParkDriveOut.isChecked()) {
            selectedReasons.add("1");
        }
        if (binding.reasonSelectTypeTimeLength.isChecked()) {
            selectedReasons.add("2");
        }
        if (binding.reasonSelectTypeUnit.isChecked()) {
            selectedReasons.add("3");
        }
        if (binding.reasonSelectTypeOther.isChecked()) {
            selectedReasons.add("4");

            // Free text is required only when "other" is checked, and this check runs before the
            // empty-selection check.
            if (otherReason.length() == 0) {
                ToastUtil.getInstance().showToast("请输入申请原因!");
                return;
            }
        }


        if(selectedReasons.size() == 0){
            ToastUtil.getInstance().showToast("请选择原因");
            return;
        }

        // Joins without a trailing comma, e.g. codes 0, 2 and 4 give "0,2,4".
        StringBuilder joinedReason = new StringBuilder();
        for (int i = 0; i < selectedReasons.size(); i++) {
            String code = selectedReasons.get(i);
            if (i < selectedReasons.size() - 1) {
                joinedReason.append(code).append(",");
            } else {
                joinedReason.append(code);
            }
        }

        // Blocks a second submit while the request is in flight; onRequestFailed makes the button
        // clickable again.
        binding.submitButton.setClickable(false);

        ParamMap paramMap = new ParamMap.Builder()
                .putString("parkingOrderId", parkingOrderId)
                .putString("reason", joinedReason.toString())
                .putString("otherReason", otherReason)
                .putString("token", UserSession.token)
                .build();
        sendRequest(
                "https://www.backend.example/api/web-payv2/payv2/parking/refund/apply",
                "https://www.backend.example/api/web-payv2/payv2/parking/refund/apply",
                HttpMethod.POST,
                RequestBean.class,
                paramMap
        );

    }
}
