/*
 * Binds the scan-code screen's layout to typed view references. Either inflate method builds the
 * tree from R.layout.activity_hhd_scand_code and passes its root to bind. bind looks up five child
 * views by ID, stops at the first one absent, and otherwise wraps the RelativeLayout root. The
 * result exposes the root through getRoot and the back_img and flush_btn images as backImage and
 * lightImage.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Views binding for {@code R.layout.activity_hhd_scand_code}.
 */
public final class ActivityHhdScanCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView lightImage;

  private ActivityHhdScanCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImg, @NonNull ImageView flushBtn,
      @NonNull FrameLayout rim, @NonNull TextView sacnTipText,
      @NonNull ImageView scanCodeBorder) {
    this.rootView = rootView;
    this.backImage = backImg;
    this.lightImage = flushBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHhdScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHhdScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent build the root's LayoutParams, and the
    // returned view stays the layout's own root rather than parent. Attaching, when asked, is done
    // separately by addView.
    View root = inflater.inflate(R.layout.activity_hhd_scand_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHhdScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the first missing view, checked in alphabetical order of ID name.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.flush_btn;
      ImageView flushBtn = rootView.findViewById(id);
      if (flushBtn == null) {
        break missingId;
      }

      id = R.id.rim;
      FrameLayout rim = rootView.findViewById(id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.sacn_tip_text;
      TextView sacnTipText = rootView.findViewById(id);
      if (sacnTipText == null) {
        break missingId;
      }

      id = R.id.scan_code_border;
      ImageView scanCodeBorder = rootView.findViewById(id);
      if (scanCodeBorder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, not the missing-view exception.
      return new ActivityHhdScanCodeBinding((RelativeLayout) rootView, backImg, flushBtn, rim,
          sacnTipText, scanCodeBorder);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
