/*
 * Binds a view tree whose root is a ChargeAnalyzeLay. bind looks up ten TextViews by resource ID
 * in a fixed order and builds the binding only when all of them are found. The constructor
 * receives those TextViews but keeps only the root, so getRoot is what callers get back from this
 * class.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.ChargeAnalyzeLay;
import com.qdjyjt.charge.R;

public final class ChargeAnalyzeBinding implements ViewBinding {
  @NonNull
  private final ChargeAnalyzeLay rootView;

  private ChargeAnalyzeBinding(@NonNull ChargeAnalyzeLay rootView, @NonNull TextView cusMnTv,
      @NonNull TextView cusScaleTv, @NonNull TextView nomalMnTv, @NonNull TextView nomalScaleTv,
      @NonNull TextView peakMnTv, @NonNull TextView peakScaleTv, @NonNull TextView serMnTv,
      @NonNull TextView serScaleTv, @NonNull TextView volMnTv, @NonNull TextView volScaleTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChargeAnalyzeLay getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeAnalyzeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the ID just
    // searched. For example, if peak_mn_tv is absent, the four views found before it are dropped
    // and the message names peak_mn_tv.
    missingId: {
      id = R.id.cus_mn_tv;
      TextView cusMnTv = rootView.findViewById(id);
      if (cusMnTv == null) {
        break missingId;
      }

      id = R.id.cus_scale_tv;
      TextView cusScaleTv = rootView.findViewById(id);
      if (cusScaleTv == null) {
        break missingId;
      }

      id = R.id.nomal_mn_tv;
      TextView nomalMnTv = rootView.findViewById(id);
      if (nomalMnTv == null) {
        break missingId;
      }

      id = R.id.nomal_scale_tv;
      TextView nomalScaleTv = rootView.findViewById(id);
      if (nomalScaleTv == null) {
        break missingId;
      }

      id = R.id.peak_mn_tv;
      TextView peakMnTv = rootView.findViewById(id);
      if (peakMnTv == null) {
        break missingId;
      }

      id = R.id.peak_scale_tv;
      TextView peakScaleTv = rootView.findViewById(id);
      if (peakScaleTv == null) {
        break missingId;
      }

      id = R.id.ser_mn_tv;
      TextView serMnTv = rootView.findViewById(id);
      if (serMnTv == null) {
        break missingId;
      }

      id = R.id.ser_scale_tv;
      TextView serScaleTv = rootView.findViewById(id);
      if (serScaleTv == null) {
        break missingId;
      }

      id = R.id.vol_mn_tv;
      TextView volMnTv = rootView.findViewById(id);
      if (volMnTv == null) {
        break missingId;
      }

      id = R.id.vol_scale_tv;
      TextView volScaleTv = rootView.findViewById(id);
      if (volScaleTv == null) {
        break missingId;
      }

      // The cast runs only after all ten views are found. A root that is not a ChargeAnalyzeLay
      // therefore throws ClassCastException rather than the missing-view error.
      return new ChargeAnalyzeBinding((ChargeAnalyzeLay) rootView, cusMnTv, cusScaleTv, nomalMnTv,
          nomalScaleTv, peakMnTv, peakScaleTv, serMnTv, serScaleTv, volMnTv, volScaleTv);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
