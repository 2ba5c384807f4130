/*
 * Binds a user protocol notice layout with a ConstraintLayout root. It checks for an agree button,
 * a content text, a quit button and a title, and exposes the first three. bind looks the four ids
 * up in order and throws naming the first missing one; only after all four are found does it cast
 * the root and build the instance.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * The type User protocol notice binding.
 */
public final class UserProtocolNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * agreeButton, noticeText and disagreeButton are set from the ids
   * user_protocol_notice_agree_button, user_protocol_notice_content and
   * user_protocol_notice_quit_button respectively.
   */
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final Button disagreeButton;

  /**
   * Takes the root first and again last as rootLayout; the title and rootLayout are accepted but
   * not stored.
   */
  private UserProtocolNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button userProtocolNoticeAgreeButton,
      @NonNull TextView userProtocolNoticeContent,
      @NonNull Button userProtocolNoticeQuitButton,
      @NonNull TextView userProtocolNoticeTitle,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.agreeButton = userProtocolNoticeAgreeButton;
    this.noticeText = userProtocolNoticeContent;
    this.disagreeButton = userProtocolNoticeQuitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind user protocol notice binding.
   *
   * @param rootView the root view
   * @return the user protocol notice binding
   */
  @NonNull
  public static UserProtocolNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.user_protocol_notice_agree_button;
      Button userProtocolNoticeAgreeButton = rootView.findViewById(id);
      if (userProtocolNoticeAgreeButton == null) {
        break missingId;
      }

      id = R.id.user_protocol_notice_content;
      TextView userProtocolNoticeContent = rootView.findViewById(id);
      if (userProtocolNoticeContent == null) {
        break missingId;
      }

      id = R.id.user_protocol_notice_quit_button;
      Button userProtocolNoticeQuitButton = rootView.findViewById(id);
      if (userProtocolNoticeQuitButton == null) {
        break missingId;
      }

      id = R.id.user_protocol_notice_title;
      TextView userProtocolNoticeTitle = rootView.findViewById(id);
      if (userProtocolNoticeTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a root of the wrong
      // type can raise ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new UserProtocolNoticeBinding(rootLayout,
          userProtocolNoticeAgreeButton, userProtocolNoticeContent, userProtocolNoticeQuitButton,
          userProtocolNoticeTitle, rootLayout);
    }
    // For example, a layout without the title leaves id at R.id.user_protocol_notice_title, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
