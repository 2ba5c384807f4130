/*
 * Binds the add-car dialog layout to typed view references. The inflate methods create the tree
 * from R.layout.dialog_auth_add_car and pass its root to bind, which checks ten views by ID. bind
 * then builds the holder around the ConstraintLayout root. Callers use the commit button, the
 * frame number input, the car type group, the selected-image view and the image back layout
 * through public fields.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Views binding for {@code R.layout.dialog_auth_add_car}.
 */
public final class DialogAuthAddCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addCarImageBackLayout;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText frameNumberEdit;

  @NonNull
  public final RadioGroup carTypeGroup;

  @NonNull
  public final ImageView selectedImage;

  private DialogAuthAddCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addCarAddImage, @NonNull ConstraintLayout addCarImageBackLayout,
      @NonNull Button commitButton, @NonNull EditText frameNumberEdit,
      @NonNull TextView frameNumberText, @NonNull RadioGroup carTypeGroup,
      @NonNull RadioButton mineRadio, @NonNull RadioButton outsideRadio,
      @NonNull RadioButton publicRadio, @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.addCarImageBackLayout = addCarImageBackLayout;
    this.commitButton = commitButton;
    this.frameNumberEdit = frameNumberEdit;
    this.carTypeGroup = carTypeGroup;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so the layout's own root is returned. It is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auth_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthAddCarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so breaking out leaves id on the first absent view
    // in alphabetical ID order, for example add_car_add_image before add_car_commit.
    missingId: {
      id = R.id.add_car_add_image;
      ImageView addCarAddImage = rootView.findViewById(id);
      if (addCarAddImage == null) {
        break missingId;
      }

      id = R.id.add_car_add_image_back;
      ConstraintLayout addCarImageBackLayout = rootView.findViewById(id);
      if (addCarImageBackLayout == null) {
        break missingId;
      }

      id = R.id.add_car_commit;
      Button commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.add_car_frame_number_input;
      EditText frameNumberEdit = rootView.findViewById(id);
      if (frameNumberEdit == null) {
        break missingId;
      }

      id = R.id.add_car_frame_number_text_view;
      TextView frameNumberText = rootView.findViewById(id);
      if (frameNumberText == null) {
        break missingId;
      }

      id = R.id.add_car_select_type;
      // The radio group and its three buttons are looked up separately from the root, and
      // findViewById searches the whole subtree. The buttons therefore need not be direct children
      // of the root.
      RadioGroup carTypeGroup = rootView.findViewById(id);
      if (carTypeGroup == null) {
        break missingId;
      }

      id = R.id.add_car_select_type_mine;
      RadioButton mineRadio = rootView.findViewById(id);
      if (mineRadio == null) {
        break missingId;
      }

      id = R.id.add_car_select_type_outside;
      RadioButton outsideRadio = rootView.findViewById(id);
      if (outsideRadio == null) {
        break missingId;
      }

      id = R.id.add_car_select_type_public;
      RadioButton publicRadio = rootView.findViewById(id);
      if (publicRadio == null) {
        break missingId;
      }

      id = R.id.add_car_selected_img;
      ImageView selectedImage = rootView.findViewById(id);
      if (selectedImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all ten lookups succeed; a different root
      // class throws ClassCastException here.
      return new DialogAuthAddCarBinding((ConstraintLayout) rootView, addCarAddImage,
          addCarImageBackLayout, commitButton, frameNumberEdit, frameNumberText, carTypeGroup,
          mineRadio, outsideRadio, publicRadio, selectedImage);
    }
    // Converts the failing numeric ID into its resource name so the exception text identifies
    // which required view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
