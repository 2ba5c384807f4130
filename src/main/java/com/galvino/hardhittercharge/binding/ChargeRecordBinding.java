/*
 * Binds the charge record screen, inflated from activity_charge_record with a LinearLayout root,
 * to typed references. These cover a header, a date row, an operate row, a select-all check box, a
 * refresh layout, a RecyclerView, several TextViews and a next button. The inflate overloads
 * create the view tree and pass it to bind. bind casts the root, looks up twelve ids in order,
 * wraps the head view in a HeadPanelBinding, and throws naming the first missing id. All looked-up
 * views are kept as public fields, and head is exposed as the nested binding rather than as a raw
 * View.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type Charge record binding.
 */
public final class ChargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Built by HeadPanelBinding.bind from the view found at R.id.head, not the raw view itself.
   */
  @NonNull
  public final HeadPanelBinding head;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final CheckBox rbSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOrderMount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Set from the view with id v_diveder; the field name and the id are spelled differently, so
   * search by the id when tracing it in the layout.
   */
  @NonNull
  public final View vDivender;

  /**
   * rootView and rootLayout receive the same object from bind; only rootView is stored.
   */
  private ChargeRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull Button btnNext,
      @NonNull HeadPanelBinding head, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llOperate, @NonNull CheckBox rbSelectAll,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEndTime, @NonNull TextView tvOrderMount, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotalMoney, @NonNull View vDivender) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.head = head;
    this.llDate = llDate;
    this.llOperate = llOperate;
    this.rbSelectAll = rbSelectAll;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEndTime = tvEndTime;
    this.tvOrderMount = tvOrderMount;
    this.tvStartTime = tvStartTime;
    this.tvTotalMoney = tvTotalMoney;
    this.vDivender = vDivender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate charge record binding.
   *
   * @param inflater the inflater
   * @return the charge record binding
   */
  @NonNull
  public static ChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so LayoutInflater generates no parent layout params for
    // the inflated root, and the caller must place it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate charge record binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the charge record binding
   */
  @NonNull
  public static ChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself;
    // parent is used only to build matching layout params. Attaching is then done by hand, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind charge record binding.
   *
   * @param rootView the root view
   * @return the charge record binding
   */
  @NonNull
  public static ChargeRecordBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // Stops at the first required view that is missing, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Runs as soon as the head view is found, before the later ids are checked, so anything
      // HeadPanelBinding.bind throws surfaces ahead of a missing ll_date or any later id.
      HeadPanelBinding binding_head = HeadPanelBinding.bind(head);

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = rootView.findViewById(id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.rb_select_all;
      CheckBox rbSelectAll = rootView.findViewById(id);
      if (rbSelectAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_order_mount;
      TextView tvOrderMount = rootView.findViewById(id);
      if (tvOrderMount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.v_diveder;
      View vDivender = rootView.findViewById(id);
      if (vDivender == null) {
        break missingId;
      }

      return new ChargeRecordBinding(rootLayout, rootLayout, btnNext, binding_head, llDate,
          llOperate, rbSelectAll, recyclerView, refreshLayout, tvEndTime, tvOrderMount,
          tvStartTime, tvTotalMoney, vDivender);
    }
    // id holds the id whose lookup returned null, for example R.id.refreshLayout if that view is
    // absent, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
