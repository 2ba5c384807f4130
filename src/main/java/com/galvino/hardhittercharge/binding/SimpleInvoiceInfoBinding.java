/*
 * Inflates fragment_simple_invoice_info and binds its RelativeLayout root, exposing an add button,
 * a no-data view, a RecyclerView and a SmartRefreshLayout. bind looks up five IDs in order,
 * including a CardView that it checks but does not store, and throws naming the first absent one.
 * Only the three-argument inflate exists, so every caller passes a parent choice and an attach
 * flag explicitly.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SimpleInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addInvoiceInfoButton;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * cvApplyInvoice is accepted but not kept, so the card must be in the layout yet cannot be
   * reached through a field.
   */
  private SimpleInvoiceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addInvoiceInfoButton, @NonNull CardView cvApplyInvoice,
      @NonNull LinearLayout noDataView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.addInvoiceInfoButton = addInvoiceInfoButton;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleInvoiceInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // The button field is bound to btn_add_invoice_info. The IDs recyclerView and refreshLayout
      // below are camelCase, unlike the other IDs here, so match their spelling exactly when
      // editing the layout.
      id = R.id.btn_add_invoice_info;
      Button addInvoiceInfoButton = rootView.findViewById(id);
      if (addInvoiceInfoButton == null) {
        break missingId;
      }

      id = R.id.cv_apply_invoice;
      CardView cvApplyInvoice = rootView.findViewById(id);
      if (cvApplyInvoice == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      LinearLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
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

      // The RelativeLayout cast comes after all five lookups, so a root of another type passes
      // every check and then fails with ClassCastException here.
      return new SimpleInvoiceInfoBinding((RelativeLayout) rootView, addInvoiceInfoButton,
          cvApplyInvoice, noDataView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SimpleInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simple_invoice_info, parent, false);
    // addView runs on parent directly, so attachToParent true requires a non-null parent. The view
    // is attached before bind, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
