/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView and a SmartRefreshLayout, and
 * exposes both as fields. bind casts the root, looks up record_list and then smart_refresh_layout,
 * and throws naming the first ID that is absent.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private RecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recordList,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // The cast happens before either lookup, so a root of another type fails with
    // ClassCastException first.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.record_list;
      RecyclerView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is passed twice. The constructor keeps only the first argument, and getRoot
      // returns that same view.
      return new RecordListBinding(rootLayout, rootLayout, recordList, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
