/*
 * Gives typed access to the invoice application record layout: an apply button, an empty-state
 * container, a RecyclerView list and the SmartRefreshLayout around it. inflate builds the tree
 * from its layout resource, attaches it to a parent on request, and passes it to bind. bind checks
 * each required ID in turn and either throws a NullPointerException naming the first one absent or
 * returns the holder. The root must be a RelativeLayout.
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

public final class InvoiceApplicationRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the btn_apply_invoice ID.
   */
  @NonNull
  public final Button applyInvoiceButton;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private InvoiceApplicationRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApplyInvoice, @NonNull CardView cvApplyInvoice,
      @NonNull LinearLayout noDataView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.applyInvoiceButton = btnApplyInvoice;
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
  public static InvoiceApplicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params, and addView below does the
    // attach. A null parent with attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_invoice_application_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceApplicationRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // findViewById returns a generic type that is cast on assignment. A view of the wrong class
      // under one of these IDs throws a ClassCastException rather than the missing-view error.
      id = R.id.btn_apply_invoice;
      Button btnApplyInvoice = rootView.findViewById(id);
      if (btnApplyInvoice == null) {
        break missingId;
      }

      // The card is required for bind to succeed although no field refers to it.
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

      // refreshLayout is looked up last, so it is reported only when every earlier ID was found.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after every lookup, so a wrong root type surfaces only
      // once all children are present.
      return new InvoiceApplicationRecordBinding((RelativeLayout) rootView, btnApplyInvoice,
          cvApplyInvoice, noDataView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
