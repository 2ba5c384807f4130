/*
 * Wraps the login screen's ConstraintLayout root and exposes five of its controls: the login
 * button, the user-name input, the verification-code input, the password-login button and the
 * send-code button. bind finds ten views by ID in a fixed order and fails on the first one that is
 * absent. The constructor then copies the five exposed views into public final fields. The other
 * views are only checked to exist. getRoot hands back the same layout that was passed to bind.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 登陆
   */
  @NonNull
  public final Button loginButton;

  /**
   * 注册验证码
   */
  @NonNull
  public final EditText validCodeInput;

  @NonNull
  public final EditText userNameInput;

  /**
   * 密码登陆
   */
  @NonNull
  public final Button passwordLoginButton;

  /**
   * 发送验证码
   */
  @NonNull
  public final Button sendValidCodeButton;

  /**
   * Parameter names follow the layout IDs. bnLogin, inputValidCodeRg and loginUserName are stored
   * under the field names loginButton, validCodeInput and userNameInput.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button bnLogin,
      @NonNull ConstraintLayout bnLoginCl, @NonNull EditText inputValidCodeRg,
      @NonNull View lineName, @NonNull View linePsw, @NonNull EditText loginUserName,
      @NonNull Button passwordLoginButton, @NonNull Button sendValidCodeButton,
      @NonNull LinearLayout userCon, @NonNull LinearLayout validCodeConRg,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.loginButton = bnLogin;
    this.validCodeInput = inputValidCodeRg;
    this.userNameInput = loginUserName;
    this.passwordLoginButton = passwordLoginButton;
    this.sendValidCodeButton = sendValidCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bnLogin;
      Button bnLogin = rootView.findViewById(id);
      if (bnLogin == null) {
        break missingId;
      }

      // The root itself is cast here, after the bnLogin check but before the other lookups. A root
      // that is not a ConstraintLayout therefore throws ClassCastException only when bnLogin
      // exists, and reports the missing-view error otherwise.
      ConstraintLayout bnLoginCl = (ConstraintLayout) rootView;

      id = R.id.input_valid_code_rg;
      EditText inputValidCodeRg = rootView.findViewById(id);
      if (inputValidCodeRg == null) {
        break missingId;
      }

      id = R.id.line_name;
      View lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_psw;
      View linePsw = rootView.findViewById(id);
      if (linePsw == null) {
        break missingId;
      }

      id = R.id.login_user_name;
      EditText loginUserName = rootView.findViewById(id);
      if (loginUserName == null) {
        break missingId;
      }

      id = R.id.password_login_button;
      Button passwordLoginButton = rootView.findViewById(id);
      if (passwordLoginButton == null) {
        break missingId;
      }

      id = R.id.send_valid_code_button;
      Button sendValidCodeButton = rootView.findViewById(id);
      if (sendValidCodeButton == null) {
        break missingId;
      }

      id = R.id.user_con;
      LinearLayout userCon = rootView.findViewById(id);
      if (userCon == null) {
        break missingId;
      }

      id = R.id.valid_code_con_rg;
      LinearLayout validCodeConRg = rootView.findViewById(id);
      if (validCodeConRg == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // bnLoginCl is the cast root and is passed both as the root and as the bnLoginCl argument,
      // so getRoot returns the very view given to bind.
      return new LoginBinding(bnLoginCl, bnLogin, bnLoginCl, inputValidCodeRg,
          lineName, linePsw, loginUserName, passwordLoginButton, sendValidCodeButton, userCon,
          validCodeConRg, welcomeText);
    }
    // id holds whichever of the ten looked-up IDs failed. For example, if the user_con container
    // is missing, the message ends in id/user_con even though the earlier seven views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
