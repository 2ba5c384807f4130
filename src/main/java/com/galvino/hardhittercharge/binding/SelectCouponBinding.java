/*
 * Inflates fragment_select_coupon and binds its LinearLayout root, keeping the close icon and the
 * coupon RecyclerView as fields. bind checks four IDs in order, including a title and a header
 * that it does not store, and throws naming the first missing one. The LinearLayout cast happens
 * only after every lookup succeeds.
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

public final class SelectCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by refund_pop_close_icon, the same ID the refund popup binding uses. Each lookup is
   * scoped to this binding's own root, so the two layouts do not collide.
   */
  @NonNull
  public final ImageView refundPopCloseIcon;

  @NonNull
  public final RecyclerView selectCouponListRecycleView;

  /**
   * The title and header arguments are checked for presence by bind but not kept.
   */
  private SelectCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refundPopCloseIcon,
      @NonNull RecyclerView selectCouponListRecycleView,
      @NonNull TextView selectCouponPopTitle, @NonNull LinearLayout vHead) {
    this.rootView = rootView;
    this.refundPopCloseIcon = refundPopCloseIcon;
    this.selectCouponListRecycleView = selectCouponListRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCouponBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.refund_pop_close_icon;
      ImageView refundPopCloseIcon = rootView.findViewById(id);
      if (refundPopCloseIcon == null) {
        break missingId;
      }

      id = R.id.select_coupon_list_recycle_view;
      RecyclerView selectCouponListRecycleView = rootView.findViewById(id);
      if (selectCouponListRecycleView == null) {
        break missingId;
      }

      id = R.id.select_coupon_pop_title;
      TextView selectCouponPopTitle = rootView.findViewById(id);
      if (selectCouponPopTitle == null) {
        break missingId;
      }

      id = R.id.v_head;
      LinearLayout vHead = rootView.findViewById(id);
      if (vHead == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a non-LinearLayout root fails with
      // ClassCastException at this point.
      return new SelectCouponBinding((LinearLayout) rootView, refundPopCloseIcon,
          selectCouponListRecycleView, selectCouponPopTitle, vHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added manually afterwards. parent must be
    // non-null when attachToParent is true, and the view is added before bind can throw.
    View root = inflater.inflate(R.layout.fragment_select_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
