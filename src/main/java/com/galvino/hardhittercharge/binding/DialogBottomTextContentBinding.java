/*
 * Binds the bottom text dialog layout to typed view references. Both inflate methods create the
 * tree from R.layout.dialog_bottom_text_content and call bind. bind requires the close icon,
 * content text and title text and wraps the ConstraintLayout root.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Views binding for {@code R.layout.dialog_bottom_text_content}.
 */
public final class DialogBottomTextContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private DialogBottomTextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentPopCloseIcon, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.closeIcon = contentPopCloseIcon;
    this.contentText = dialogContent;
    this.titleText = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. Attaching happens through
    // addView only when requested.
    View root = inflater.inflate(R.layout.dialog_bottom_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTextContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing view, checked in the
    // order close icon, content, title.
    missingId: {
      id = R.id.content_pop_close_icon;
      ImageView contentPopCloseIcon = rootView.findViewById(id);
      if (contentPopCloseIcon == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and a different class fails this cast after all three
      // views were found.
      return new DialogBottomTextContentBinding((ConstraintLayout) rootView, contentPopCloseIcon,
          dialogContent, dialogTitle);
    }
    // The failing ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
