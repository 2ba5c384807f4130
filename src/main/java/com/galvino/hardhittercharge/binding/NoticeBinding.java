/*
 * Binds a layout that the caller has already inflated, with a ConstraintLayout root, and exposes
 * its CheckBox and Button. bind is the only factory. It verifies five child IDs in order, and
 * three of them are TextViews that are required but not kept. The first missing ID becomes a
 * NullPointerException naming it.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class NoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button nextButton;

  /**
   * The root arrives twice, as rootView and noticeLayout. The checkbox label, content and title
   * TextViews are passed in but not stored, so after construction they can be reached only through
   * getRoot().
   */
  private NoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout noticeLayout,
      @NonNull CheckBox checkbox, @NonNull TextView checkboxText, @NonNull TextView contentText,
      @NonNull Button nextButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Each required child is looked up in turn; the first missing one leaves the block and is reported.
  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout noticeLayout = (ConstraintLayout) rootView;

      // id tracks the current lookup. For example, if notice_content is missing, the two checkbox
      // lookups have succeeded, id equals R.id.notice_content, and the button and title are never
      // looked up.
      id = R.id.notice_checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.notice_checkbox_text;
      TextView checkboxText = rootView.findViewById(id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.id.notice_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.notice_next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast repeats the one made on entry to the
      // block.
      return new NoticeBinding((ConstraintLayout) rootView, noticeLayout, checkbox, checkboxText,
          contentText, nextButton, titleText);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
