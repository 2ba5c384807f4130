/*
 * Inflates and binds a refund popup layout with a LinearLayout root whose children include an
 * operation content view and a success content view, both ConstraintLayouts. The inflate overloads
 * build the view from fragment_refund_pop and pass it straight to bind. bind looks up seventeen
 * child IDs in order and throws on the first missing one. Only eight children become fields; the
 * titles, result and tip texts, success icon and header must exist but are reached only through
 * the root.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class RefundPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button refundBtn;

  @NonNull
  public final ConstraintLayout refundOperationContentView;

  @NonNull
  public final ImageView refundPopCloseIcon;

  /**
   * Bound to the ID refund_pop_et_custom_money, whose spelling differs from this field name.
   */
  @NonNull
  public final EditText refundPopCustomMoneyInput;

  /**
   * Bound to the ID refund_pop_et_reason, whose spelling differs from this field name.
   */
  @NonNull
  public final EditText refundPopReasonInput;

  @NonNull
  public final Button refundPopInputAllButton;

  @NonNull
  public final ConstraintLayout refundSuccessContentView;

  @NonNull
  public final TextView refundSuccessTimeTipText;

  /**
   * Stores the root and eight of the seventeen child views. The other nine arguments are accepted
   * only so that bind has required their presence.
   */
  private RefundPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRefundSuccessView,
      @NonNull Button refundBtn, @NonNull ConstraintLayout refundOperationContentView,
      @NonNull TextView refundPopAmountTitle, @NonNull ImageView refundPopCloseIcon,
      @NonNull EditText refundPopCustomMoneyInput, @NonNull EditText refundPopReasonInput,
      @NonNull Button refundPopInputAllButton, @NonNull TextView refundPopMoneyTitle,
      @NonNull TextView refundPopReasonTitle, @NonNull TextView refundPopTitle,
      @NonNull TextView refundSuccessBackTipText,
      @NonNull ConstraintLayout refundSuccessContentView,
      @NonNull TextView refundSuccessResultText, @NonNull TextView refundSuccessTimeTipText,
      @NonNull TextView refundSuccessTipText, @NonNull LinearLayout vHead) {
    this.rootView = rootView;
    this.refundBtn = refundBtn;
    this.refundOperationContentView = refundOperationContentView;
    this.refundPopCloseIcon = refundPopCloseIcon;
    this.refundPopCustomMoneyInput = refundPopCustomMoneyInput;
    this.refundPopReasonInput = refundPopReasonInput;
    this.refundPopInputAllButton = refundPopInputAllButton;
    this.refundSuccessContentView = refundSuccessContentView;
    this.refundSuccessTimeTipText = refundSuccessTimeTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // The lookup order below decides which ID is reported. For example, if both the close icon and
    // v_head are missing, the message names refund_pop_close_icon.
    missingId: {
      id = R.id.icon_refund_success_view;
      ImageView iconRefundSuccessView = rootView.findViewById(id);
      if (iconRefundSuccessView == null) {
        break missingId;
      }

      id = R.id.refund_btn;
      Button refundBtn = rootView.findViewById(id);
      if (refundBtn == null) {
        break missingId;
      }

      id = R.id.refund_operation_content_view;
      ConstraintLayout refundOperationContentView = rootView.findViewById(id);
      if (refundOperationContentView == null) {
        break missingId;
      }

      id = R.id.refund_pop_amount_title;
      TextView refundPopAmountTitle = rootView.findViewById(id);
      if (refundPopAmountTitle == null) {
        break missingId;
      }

      id = R.id.refund_pop_close_icon;
      ImageView refundPopCloseIcon = rootView.findViewById(id);
      if (refundPopCloseIcon == null) {
        break missingId;
      }

      id = R.id.refund_pop_et_custom_money;
      EditText refundPopCustomMoneyInput = rootView.findViewById(id);
      if (refundPopCustomMoneyInput == null) {
        break missingId;
      }

      id = R.id.refund_pop_et_reason;
      EditText refundPopReasonInput = rootView.findViewById(id);
      if (refundPopReasonInput == null) {
        break missingId;
      }

      id = R.id.refund_pop_input_all_button;
      Button refundPopInputAllButton = rootView.findViewById(id);
      if (refundPopInputAllButton == null) {
        break missingId;
      }

      id = R.id.refund_pop_money_title;
      TextView refundPopMoneyTitle = rootView.findViewById(id);
      if (refundPopMoneyTitle == null) {
        break missingId;
      }

      id = R.id.refund_pop_reason_title;
      TextView refundPopReasonTitle = rootView.findViewById(id);
      if (refundPopReasonTitle == null) {
        break missingId;
      }

      id = R.id.refund_pop_title;
      TextView refundPopTitle = rootView.findViewById(id);
      if (refundPopTitle == null) {
        break missingId;
      }

      id = R.id.refund_success_back_tip_text;
      TextView refundSuccessBackTipText = rootView.findViewById(id);
      if (refundSuccessBackTipText == null) {
        break missingId;
      }

      id = R.id.refund_success_content_view;
      ConstraintLayout refundSuccessContentView = rootView.findViewById(id);
      if (refundSuccessContentView == null) {
        break missingId;
      }

      id = R.id.refund_success_result_text;
      TextView refundSuccessResultText = rootView.findViewById(id);
      if (refundSuccessResultText == null) {
        break missingId;
      }

      id = R.id.refund_success_time_tip_text;
      TextView refundSuccessTimeTipText = rootView.findViewById(id);
      if (refundSuccessTimeTipText == null) {
        break missingId;
      }

      id = R.id.refund_success_tip_text;
      TextView refundSuccessTipText = rootView.findViewById(id);
      if (refundSuccessTipText == null) {
        break missingId;
      }

      id = R.id.v_head;
      LinearLayout vHead = rootView.findViewById(id);
      if (vHead == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this one casts the root only after every lookup has
      // succeeded. A root of another type with all children present therefore fails here with
      // ClassCastException.
      return new RefundPopBinding((LinearLayout) rootView, iconRefundSuccessView, refundBtn,
          refundOperationContentView, refundPopAmountTitle, refundPopCloseIcon,
          refundPopCustomMoneyInput, refundPopReasonInput, refundPopInputAllButton,
          refundPopMoneyTitle, refundPopReasonTitle, refundPopTitle, refundSuccessBackTipText,
          refundSuccessContentView, refundSuccessResultText, refundSuccessTimeTipText,
          refundSuccessTipText, vHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RefundPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root from a container, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent still lets LayoutInflater create LayoutParams that match it.
    View root = inflater.inflate(R.layout.fragment_refund_pop, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if bind throws, the view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout missing any required ID fails at once, not
    // when a field is first used.
    return bind(root);
  }
}
