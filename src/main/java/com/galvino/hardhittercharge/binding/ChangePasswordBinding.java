/*
 * Wraps an already inflated password-change layout, whose root must be a ConstraintLayout, and
 * exposes three text fields and a confirm button as typed fields. The caller hands the root view
 * to bind. bind looks each child up by ID and fails with a NullPointerException naming the first
 * absent one; otherwise it builds an immutable holder whose getRoot returns that same root. There
 * is no inflate method here, so the caller must inflate the layout first.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID check_password. The field names do not follow the layout IDs one
   * to one (new_password, old_password, save_button), so keep these pairings in mind when editing
   * the layout.
   */
  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final Button btnConfirm;

  private ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityChangePassword, @NonNull EditText checkPassword,
      @NonNull EditText newPassword, @NonNull EditText oldPassword, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.etRePassword = checkPassword;
    this.etNewPassword = newPassword;
    this.etOldPassword = oldPassword;
    this.btnConfirm = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // The root itself serves as the outer layout. A root of any other type fails here with a
      // ClassCastException before any child lookup runs.
      ConstraintLayout activityChangePassword = (ConstraintLayout) rootView;
      id = R.id.check_password;
      EditText checkPassword = rootView.findViewById(id);
      if (checkPassword == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      return new ChangePasswordBinding((ConstraintLayout) rootView, activityChangePassword,
          checkPassword, newPassword, oldPassword, saveButton);
    }
    // id still holds the last ID tried, so the message names the view that was absent, in the
    // package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
