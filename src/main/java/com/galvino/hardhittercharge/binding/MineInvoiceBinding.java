/*
 * Binds the invoice screen layout: a RelativeLayout root holding an included header panel, a
 * TabLayout and a ViewPager2. The one-argument inflate delegates to the three-argument one, which
 * inflates, optionally attaches and calls bind. bind resolves the header and wraps it in a
 * HeadPanelBinding. It then finds the tabs and pager, or throws a NullPointerException naming the
 * first missing ID.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.qdjyjt.charge.R;

public final class MineInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included view under the head ID, so header children are reached through
   * it rather than through this class.
   */
  @NonNull
  public final HeadPanelBinding headBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MineInvoiceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout invoiceRl,
      @NonNull HeadPanelBinding head, @NonNull TabLayout tlInvoice,
      @NonNull ViewPager2 vp2Invoice) {
    this.rootView = rootView;
    this.headBinding = head;
    this.tabLayout = tlInvoice;
    this.viewPager = vp2Invoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no parent to create layout params
    // from, so the caller must set params when adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_invoice, parent, false);
    // attachToParent true needs a non-null parent, so the one-argument form never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInvoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // The cast comes first, so a non-RelativeLayout root throws a ClassCastException before any
      // child lookup.
      RelativeLayout invoiceRl = (RelativeLayout) rootView;
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The header is bound before the tabs and pager are checked, so anything
      // HeadPanelBinding.bind throws comes first.
      HeadPanelBinding binding_head = HeadPanelBinding.bind(head);

      id = R.id.tl_invoice;
      TabLayout tlInvoice = rootView.findViewById(id);
      if (tlInvoice == null) {
        break missingId;
      }

      id = R.id.vp2_invoice;
      ViewPager2 vp2Invoice = rootView.findViewById(id);
      if (vp2Invoice == null) {
        break missingId;
      }

      return new MineInvoiceBinding((RelativeLayout) rootView, invoiceRl, binding_head, tlInvoice,
          vp2Invoice);
    }
    // id is the last ID attempted: head, tl_invoice or vp2_invoice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
