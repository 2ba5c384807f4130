/*
 * Wraps the gender picker layout, a ConstraintLayout, and exposes close, man and woman buttons
 * plus the man and woman image views. inflate builds the view from its layout resource and
 * optionally attaches it to a parent before delegating to bind. bind resolves each required ID in
 * alphabetical order and either throws a NullPointerException for the first absent one or builds
 * the holder. The two text views are required by bind but are not exposed.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ModifyGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields take the view found under the matching snake_case ID, for example closeButton from
   * close_button.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button manButton;

  @NonNull
  public final ImageView manImageView;

  @NonNull
  public final Button womanButton;

  /**
   * Taken from the woman_imageview ID, whose spelling differs from the man side's man_image_view.
   */
  @NonNull
  public final ImageView womanImageView;

  private ModifyGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull Button manButton, @NonNull ImageView manImageView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button womanButton,
      @NonNull ImageView womanImageview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.manButton = manButton;
    this.manImageView = manImageView;
    this.womanButton = womanButton;
    this.womanImageView = womanImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. A null parent with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_modify_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyGenderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.man_button;
      Button manButton = rootView.findViewById(id);
      if (manButton == null) {
        break missingId;
      }

      id = R.id.man_image_view;
      ImageView manImageView = rootView.findViewById(id);
      if (manImageView == null) {
        break missingId;
      }

      // textView2 and textView3 must exist for bind to succeed even though no field refers to
      // them.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.woman_button;
      Button womanButton = rootView.findViewById(id);
      if (womanButton == null) {
        break missingId;
      }

      id = R.id.woman_imageview;
      ImageView womanImageview = rootView.findViewById(id);
      if (womanImageview == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type shows up as a
      // ClassCastException after every child was found.
      return new ModifyGenderBinding((ConstraintLayout) rootView, closeButton, manButton,
          manImageView, textView2, textView3, womanButton, womanImageview);
    }
    // For example, with man_image_view missing, id is left at that ID and the message names it,
    // because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
