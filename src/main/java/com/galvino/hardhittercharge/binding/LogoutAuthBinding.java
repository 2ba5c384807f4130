/*
 * Binds a layout that the caller has already inflated, with a ConstraintLayout root, and exposes
 * two Buttons, an EditText and a TextView from it. There is no inflate method here: the caller
 * passes the root to bind. bind checks five child IDs in a fixed order and builds the binding only
 * if all of them are present. Otherwise it throws a NullPointerException naming the missing
 * resource.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class LogoutAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final Button logoutButton;

  /**
   * Receives the root twice, as rootView and as authLayout, because bind passes the same cast
   * object for both. The title TextView is passed in and required by bind but is not kept as a
   * field.
   */
  private LogoutAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout authLayout, @NonNull Button sendCodeButton,
      @NonNull EditText codeInput, @NonNull TextView phoneText, @NonNull TextView titleText,
      @NonNull Button logoutButton) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    this.phoneText = phoneText;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Each required child is looked up in turn; the first missing one leaves the block and is reported.
  @NonNull
  public static LogoutAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout authLayout = (ConstraintLayout) rootView;

      // id is set before each lookup so the failure path can name it. For example, if
      // code_input_textView is missing, the block exits with id equal to that ID, and the three
      // later lookups never run.
      id = R.id.auth_send_code_button;
      Button sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.code_input_textView;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.logout_auth_phone_text_view;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // This title view is only checked for presence, yet if it is absent from the layout, bind
      // fails.
      id = R.id.logout_auth_title_text_view;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      return new LogoutAuthBinding((ConstraintLayout) rootView, authLayout, sendCodeButton,
          codeInput, phoneText, titleText, logoutButton);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
