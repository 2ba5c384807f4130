/*
 * Binds the simple invoice info layout to its invoice type tag and company name text views. Only
 * the three-argument inflate exists, so callers always pass a parent, which may be null, and an
 * attach flag. The inflated root goes to bind, which requires both text views and a LinearLayout
 * root.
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
 * Views binding for {@code R.layout.item_simple_invoice_info}.
 */
public final class ItemSimpleInvoiceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView titleName;

  private ItemSimpleInvoiceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invoiceTypeTag, @NonNull TextView companyNameText) {
    this.rootView = rootView;
    this.typeLabel = invoiceTypeTag;
    this.titleName = companyNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root while letting parent, when given,
    // supply LayoutParams. addView attaches only when asked.
    View root = inflater.inflate(R.layout.item_simple_invoice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleInvoiceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so a break reports the first missing view,
      // invoice_type_tag before tv_company_name.
      id = R.id.invoice_type_tag;
      TextView invoiceTypeTag = rootView.findViewById(id);
      if (invoiceTypeTag == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both text views were found.
      return new ItemSimpleInvoiceInfoBinding((LinearLayout) rootView, invoiceTypeTag,
          companyNameText);
    }
    // The failing ID becomes its resource name, so the exception says which of the two views is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
