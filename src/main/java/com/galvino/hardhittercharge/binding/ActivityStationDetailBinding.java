/*
 * Wraps an already inflated LinearLayout root as a ViewBinding that exposes only that root.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the station-detail header; StationDetailViewHolder looks up its views itself.
 */
public final class ActivityStationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityStationDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationDetailBinding bind(@NonNull View rootView) {
    // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException.
    return new ActivityStationDetailBinding((LinearLayout) rootView);
  }
}
