/*
 * Changes the user's password and then ends the session. Tapping confirm runs validateInputs and
 * posts the old password, new password and token to the reset endpoint. onRequestComplete reacts
 * to the reset reply by calling requestLogout, and the logout reply clears SharedPrefs, opens the
 * login screen and finishes. Each of the three password fields gets a touch listener with its own
 * state flag, which toggles masking when the right-hand icon is tapped.
 */
package com.galvino.hardhittercharge.personinfo.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import com.galvino.hardhittercharge.binding.ChangePasswordBinding;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.util.PlateValidator;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.login.LoginAct;
import com.qdjyjt.charge.R;

public class HHDModifyPasswordActivity extends HHDBaseActivity {
    private ChangePasswordBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, HHDModifyPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be bound before setupPasswordToggles, which reads the fields' compound
        // drawables right away.
        binding = ChangePasswordBinding.bind(findViewById(R.id.activity_modify_paswword));

        getTitleBar().setTitle("修改密码");

        setupPasswordToggles();
    }
    /**
     * Checks in a fixed order and stops at the first failure with a toast: a stored phone, a
     * non-empty old password, a non-empty new password, the PlateValidator password format, a
     * non-empty repeat, then new equal to repeat. For example, old "abc" with an empty new
     * password shows input_password and returns false. The phone is only checked, not sent.
     */
    private boolean validateInputs() {
        // UserSession.getUserInfo().getData() is read directly, so validation expects a session
        // with user info loaded.
        String phone = UserSession.getUserInfo().getData().getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().showMessageRes(R.string.setting_phone);
            return false;
        }

        String oldPassword = binding.etOldPassword.getText().toString();
        String newPassword = binding.etNewPassword.getText().toString();
        String repPassword = binding.etRePassword.getText().toString();

        if (oldPassword.isEmpty()) {
            ToastUtil.getInstance().showMessageRes(R.string.input_password);
            return false;
        }

        if (newPassword.isEmpty()) {
            ToastUtil.getInstance().showMessageRes(R.string.input_password);
            return false;
        }

        if (!PlateValidator.isValidPassword(newPassword)) {
            ToastUtil.getInstance().showMessageRes(R.string.psw_format_err);
            return false;
        }

        if (repPassword.isEmpty()) {
            ToastUtil.getInstance().showMessageRes(R.string.input_repassword);
            return false;
        }

        if (!TextUtils.equals(newPassword, repPassword)) {
            ToastUtil.getInstance().showMessageRes(R.string.psw_twice_err);
            return false;
        }
        return true;
    }

    /**
     * Called only after the reset reply. Its own reply reaches the logout branch of
     * onRequestComplete, which sends the user to the login screen.
     */
    private void requestLogout() {

        ParamMap.Builder paramBuild = new ParamMap.Builder();
        paramBuild.put("token", UserSession.token);
        ParamMap paramMap = paramBuild.build();

        sendRequest("https://service.example/api/web-auth/auth/logout", "https://service.example/api/web-auth/auth/logout", HttpMethod.POST, RequestBean.class, paramMap);
    }

    /**
     * true means the field is masked and shows its original right icon, and each tap on the icon
     * flips the flag before the field is redrawn. For example, the first tap sets it to false, so
     * the text shows in plain form and the icon becomes icon_eye_open.
     */
    private boolean oldPasswordVisible = true;
    private boolean newPasswordVisible = true;
    private boolean rePasswordVisible = true;

    private void setupPasswordToggles() {


        Drawable[] drawablesOldpsw = binding.etOldPassword.getCompoundDrawables();
        // drawables[2] is the right compound drawable, and its width is used for the hit test
        // below.
        final int drawableWidthOldpsw = drawablesOldpsw[2].getBounds().width();
        Drawable closeDrawableOldpsw = getResources().getDrawable(R.drawable.icon_eye_open);
        // setCompoundDrawables uses the drawables' bounds as they are set, so the replacement icon
        // copies the original's bounds to keep the same size and position.
        closeDrawableOldpsw.setBounds(drawablesOldpsw[2].getBounds());
        binding.etOldPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    // The icon's hit area starts at the width minus the icon width minus the right
                    // padding. With a 600 px field, a 48 px icon and 20 px padding, only releases
                    // with x above 532 and y inside the view toggle.
                    float drawableX = v.getWidth() - drawableWidthOldpsw - binding.etOldPassword.getPaddingRight();
                    if (event.getX() < v.getWidth() && event.getX() > drawableX && event.getY() > 0 && event.getY() < v.getHeight()) {
                        oldPasswordVisible = !oldPasswordVisible;
                        if (oldPasswordVisible) {
                            binding.etOldPassword.setCompoundDrawables(drawablesOldpsw[0], drawablesOldpsw[1], drawablesOldpsw[2], drawablesOldpsw[3]);
                            binding.etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            binding.etOldPassword.setCompoundDrawables(drawablesOldpsw[0], drawablesOldpsw[1], closeDrawableOldpsw, drawablesOldpsw[3]);
                            binding.etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
                // Returning false lets the EditText handle the same touch too, so focus and cursor
                // placement still work.
                return false;
            }
        });


        // Same toggle as for the old-password field, with its own flag and drawables for the new
        // password.
        Drawable[] drawablesNewpsw = binding.etNewPassword.getCompoundDrawables();
        final int drawableWidthNewpsw = drawablesNewpsw[2].getBounds().width();
        Drawable closeDrawableNewpsw = getResources().getDrawable(R.drawable.icon_eye_open);
        closeDrawableNewpsw.setBounds(drawablesNewpsw[2].getBounds());
        binding.etNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    float drawableX = v.getWidth() - drawableWidthNewpsw - binding.etNewPassword.getPaddingRight();

                    if (event.getX() < v.getWidth() && event.getX() > drawableX && event.getY() > 0 && event.getY() < v.getHeight()) {
                        newPasswordVisible = !newPasswordVisible;
                        if (newPasswordVisible) {
                            binding.etNewPassword.setCompoundDrawables(drawablesNewpsw[0], drawablesNewpsw[1], drawablesNewpsw[2], drawablesNewpsw[3]);
                            binding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            binding.etNewPassword.setCompoundDrawables(drawablesNewpsw[0], drawablesNewpsw[1], closeDrawableNewpsw, drawablesNewpsw[3]);
                            binding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
                return false;
            }
        });


        // Same toggle again for the repeat field, using rePasswordVisible.
        Drawable[] drawablesRepsw = binding.etRePassword.getCompoundDrawables();
        final int drawableWidthRepsw = drawablesRepsw[2].getBounds().width();
        Drawable closeDrawableRepsw = getResources().getDrawable(R.drawable.icon_eye_open);
        closeDrawableRepsw.setBounds(drawablesRepsw[2].getBounds());
        binding.etRePassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    float drawableX = v.getWidth() - drawableWidthRepsw - binding.etRePassword.getPaddingRight();

                    if (event.getX() < v.getWidth() && event.getX() > drawableX && event.getY() > 0 && event.getY() < v.getHeight()) {
                        rePasswordVisible = !rePasswordVisible;
                        if (rePasswordVisible) {
                            binding.etRePassword.setCompoundDrawables(drawablesRepsw[0], drawablesRepsw[1], drawablesRepsw[2], drawablesRepsw[3]);
                            binding.etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            binding.etRePassword.setCompoundDrawables(drawablesRepsw[0], drawablesRepsw[1], closeDrawableRepsw, drawablesRepsw[3]);
                            binding.etRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        }
                    }
                }
                return false;
            }
        });


        // Nothing is sent unless validateInputs passes. The repeat value is only compared, not
        // sent.
        binding.btnConfirm.setOnClickListener(v -> {
            if (!validateInputs()) {
                return;
            }
            String oldPassword = binding.etOldPassword.getText().toString();
            String newPassword = binding.etNewPassword.getText().toString();

            ParamMap.Builder builder = new ParamMap.Builder();
            builder.put("oldPassword", oldPassword);
            builder.put("newPassword", newPassword);
            builder.put("token", UserSession.token);
            ParamMap paramMap = builder.build();

            // onRequestComplete compares the reply tag with this exact string.
            sendRequest("https://service.example/api//web-auth/auth/password/reset", "https://service.example/api//web-auth/auth/password/reset", HttpMethod.POST, RequestBean.class, paramMap);
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_paswword;
    }

    /**
     * 请求网络数据回调
     */
    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        // The return after the logout branch ends handling once a logout reply has been processed,
        // so it never reaches the reset check.
        super.onRequestComplete(requestBean, requestConfig);
        if (TextUtils.equals(requestBean.getRequestTag(), "https://service.example/api/web-auth/auth/logout") || TextUtils.equals(requestBean.getRequestTag(), "https://service.example/api/web-auth/auth/logout")) {

            ToastUtil.getInstance().showMessageRes(R.string.logoff);
            SharedPrefs.getInstance().clear();
            LoginAct.start(this);
            finish();
            return;
        }
        if (TextUtils.equals(requestBean.getRequestTag(), "https://service.example/api//web-auth/auth/password/reset")) {

            // A reset reply shows the success message and then logs out through requestLogout,
            // whose reply is handled by the branch above.
            ToastUtil.getInstance().showMessageRes(R.string.modify_password_success);
            requestLogout();
        }

    }
}
