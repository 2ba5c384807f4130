/*
 * Binds a refund list row built from R.layout.item_refund, whose root is a LinearLayout. inflate
 * creates the row detached, optionally adds it to the given parent, and hands the root to bind.
 * bind finds the amount, name, time and status TextViews by ID and fails on the first one missing.
 * The constructor keeps those four texts and the root, while the refundOrderItemView argument is
 * the same cast root and is not stored.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class RefundOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView refundOrderItemAmount;

  @NonNull
  public final TextView refundOrderItemItemName;

  @NonNull
  public final TextView refundOrderItemItemTime;

  @NonNull
  public final TextView refundOrderItemStatus;

  private RefundOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView refundOrderItemAmount, @NonNull TextView refundOrderItemItemName,
      @NonNull TextView refundOrderItemItemTime, @NonNull TextView refundOrderItemStatus,
      @NonNull LinearLayout refundOrderItemView) {
    this.rootView = rootView;
    this.refundOrderItemAmount = refundOrderItemAmount;
    this.refundOrderItemItemName = refundOrderItemItemName;
    this.refundOrderItemItemTime = refundOrderItemItemTime;
    this.refundOrderItemStatus = refundOrderItemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundOrderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.refund_order_item_amount;
      TextView refundOrderItemAmount = rootView.findViewById(id);
      if (refundOrderItemAmount == null) {
        break missingId;
      }

      id = R.id.refund_order_item_item_name;
      TextView refundOrderItemItemName = rootView.findViewById(id);
      if (refundOrderItemItemName == null) {
        break missingId;
      }

      id = R.id.refund_order_item_item_time;
      TextView refundOrderItemItemTime = rootView.findViewById(id);
      if (refundOrderItemItemTime == null) {
        break missingId;
      }

      id = R.id.refund_order_item_status;
      TextView refundOrderItemStatus = rootView.findViewById(id);
      if (refundOrderItemStatus == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing text view is reported before a
      // wrong root type.
      LinearLayout refundOrderItemView = (LinearLayout) rootView;

      return new RefundOrderItemBinding((LinearLayout) rootView, refundOrderItemAmount,
          refundOrderItemItemName, refundOrderItemItemTime, refundOrderItemStatus,
          refundOrderItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefundOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's own root rather than parent. When parent
    // is given, it only supplies layout params for the row.
    View root = inflater.inflate(R.layout.item_refund, parent, false);
    // Adding the view here means bind always receives the row root, attached or not.
    // attachToParent set to true requires a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
