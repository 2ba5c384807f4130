/*
 * Inflates dialog_park_rate, whose root must be a LinearLayout, and exposes a close ImageView and
 * a RecyclerView. Both inflate overloads end in bind, which checks six child IDs in order. Four of
 * those views are required but not stored: three TextViews and the LinearLayout under v_head. The
 * first missing ID becomes a NullPointerException naming it.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ParkRateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView rateFeeList;

  /**
   * Only closeIcon and rateFeeList are kept. The service-price, time and title TextViews and
   * headLayout are passed in but can afterwards be reached only through getRoot().
   */
  private ParkRateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView servicePriceText, @NonNull TextView timeText,
      @NonNull RecyclerView rateFeeList, @NonNull TextView titleText,
      @NonNull LinearLayout headLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rateFeeList = rateFeeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is deferred to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_park_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkRateDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // id is set before each lookup. For example, if v_head is missing, the five earlier lookups
      // succeed, id ends as R.id.v_head, and the exception names that resource.
      id = R.id.electricity_rate_fee_close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.electricity_rate_fee_list_service_price;
      TextView servicePriceText = rootView.findViewById(id);
      if (servicePriceText == null) {
        break missingId;
      }

      id = R.id.electricity_rate_fee_list_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.electricity_rate_fee_list_view;
      RecyclerView rateFeeList = rootView.findViewById(id);
      if (rateFeeList == null) {
        break missingId;
      }

      id = R.id.electricity_rate_fee_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Looked up as a LinearLayout; a view of another type under this ID throws
      // ClassCastException at this assignment.
      id = R.id.v_head;
      LinearLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed, so a root of the
      // wrong type fails at this point.
      return new ParkRateDialogBinding((LinearLayout) rootView, closeIcon, servicePriceText,
          timeText, rateFeeList, titleText, headLayout);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
