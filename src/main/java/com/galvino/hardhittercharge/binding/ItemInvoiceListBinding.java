/*
 * Gives typed access to the four TextViews of an invoice list row. inflate creates the row and
 * passes it to bind, which looks up each view by ID and then either builds the binding or throws
 * an error naming the first missing ID. Callers then read the public fields.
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

/**
 * Views binding for {@code R.layout.item_invoice_list}.
 */
public final class ItemInvoiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView applyTimeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  private ItemInvoiceListBinding(@NonNull LinearLayout rootView, @NonNull TextView typeLabel,
      @NonNull TextView applyTimeText, @NonNull TextView amountText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.typeLabel = typeLabel;
    this.applyTimeText = applyTimeText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than the parent, so bind receives
    // the row; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_invoice_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.invoice_type_tag;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView applyTimeText = rootView.findViewById(id);
      if (applyTimeText == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout.
      return new ItemInvoiceListBinding((LinearLayout) rootView, typeLabel, applyTimeText,
          amountText, statusText);
    }
    // getResourceName turns the numeric ID into its resource name, such as package:id/tv_amount,
    // so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
