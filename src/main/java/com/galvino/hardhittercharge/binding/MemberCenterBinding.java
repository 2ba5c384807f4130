/*
 * Inflates activity_member_center, whose root must be a ConstraintLayout, and exposes a tip
 * TextView and two RecyclerViews. Both inflate overloads end in bind, which requires three child
 * IDs in order and builds the binding only when all of them are found. A missing ID becomes a
 * NullPointerException naming it. No adapter or layout manager is set on either list here.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class MemberCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView levelList;

  @NonNull
  public final RecyclerView rightList;

  private MemberCenterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tipText,
      @NonNull RecyclerView levelList, @NonNull RecyclerView rightList) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.levelList = levelList;
    this.rightList = rightList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is deferred to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.member_center_tip_text_view;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // If member_center_tip_text_view was found but this ID is absent, id holds
      // member_level_recycle_view when the block exits, and that is the name the exception
      // reports.
      id = R.id.member_level_recycle_view;
      RecyclerView levelList = rootView.findViewById(id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.member_right_recycle_view;
      RecyclerView rightList = rootView.findViewById(id);
      if (rightList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast to ConstraintLayout happens here,
      // after the lookups, so a root of the wrong type fails only once every child has been found.
      return new MemberCenterBinding((ConstraintLayout) rootView, tipText, levelList, rightList);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if these
    // resources do not define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
