/*
 * Binds a ConstraintLayout root that holds a single RecyclerView found under list_view, throwing a
 * NullPointerException if that child is absent.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private ListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listViewCons, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBinding bind(@NonNull View rootView) {
    // A missing list view ends in the exception below.
    int id;
    missingId: {
      // The cast runs before the lookup, so a non-ConstraintLayout root throws a
      // ClassCastException even when the list view exists.
      ConstraintLayout listViewCons = (ConstraintLayout) rootView;
      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new ListViewBinding((ConstraintLayout) rootView, listViewCons, listView);
    }
    // id can only be list_view here, the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
