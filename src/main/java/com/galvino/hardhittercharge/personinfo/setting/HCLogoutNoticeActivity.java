/*
 * Shows the account cancellation notice. It moves on to the reason screen only when the
 * confirmation checkbox is ticked; otherwise a toast asks the user to confirm reading the notice.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.binding.NoticeBinding;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

public class HCLogoutNoticeActivity extends HHDBaseActivity {

    private NoticeBinding binding;

    public static void start(Context context){
        Intent intent = new Intent(context,HCLogoutNoticeActivity.class);
        context.startActivity(intent);
    }

    private void setListeners() {
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is read when the button is tapped. This screen is not finished, so
                // going back from the reason screen returns here.
                if (HCLogoutNoticeActivity.this.binding.checkbox.isChecked()){
                    HCLogoutReasonActivity.start(HCLogoutNoticeActivity.this);
                }else {
                    ToastUtil.getInstance().showToast("请确认已阅读注销账号须知");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logout_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created after super.onCreate and before setListeners, which reads
        // binding.nextButton and binding.checkbox.
        binding = NoticeBinding.bind(findViewById(R.id.activity_logout_notice_content_view));
        getTitleBar().setTitle("注销账号须知");
        setListeners();
    }
}
