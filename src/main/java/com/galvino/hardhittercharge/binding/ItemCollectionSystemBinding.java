/*
 * Binds a ConstraintLayout-rooted item that holds a gun list, a name label and an icon. bind
 * checks four child views in sequence and casts the root after the first one is found. It throws a
 * NullPointerException naming the first missing ID, and the constructor keeps three of the views
 * plus the root.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ItemCollectionSystemBinding implements ViewBinding {
    /**
     * gunRecyclerView is gun_list_recycle_view. No adapter or layout manager is set on it here.
     */
    public final RecyclerView gunRecyclerView;
    public final TextView nameText;
    public final ImageView selectIcon;

    /**
     * rootView and struckView receive the same root from bind. currentView is
     * item_system_top_view and is accepted only for the presence check.
     */
    private ItemCollectionSystemBinding(
            ConstraintLayout rootView,
            RecyclerView gunListRecycleView,
            ConstraintLayout struckView,
            TextView itemGunName,
            ImageView itemSystemIcon,
            ConstraintLayout currentView
    ) {
        this.rootView = rootView;
        this.gunRecyclerView = gunListRecycleView;
        this.nameText = itemGunName;
        this.selectIcon = itemSystemIcon;
    }

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * item_system_top_view must exist for binding to succeed, even though the binding keeps no
     * reference to it.
     */
    public static ItemCollectionSystemBinding bind(View view) {
        int viewId;
        viewId = R.id.gun_list_recycle_view;
        RecyclerView gunListRecycleView = view.findViewById(viewId);
        if (gunListRecycleView != null) {
            // The cast comes after the first lookup, so a missing gun_list_recycle_view is
            // reported before the root type is checked. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout struckView = (ConstraintLayout) view;
            viewId = R.id.item_gun_name;
            TextView itemGunName = view.findViewById(viewId);
            if (itemGunName != null) {
                viewId = R.id.item_system_icon;
                ImageView itemSystemIcon = view.findViewById(viewId);
                if (itemSystemIcon != null) {
                    viewId = R.id.item_system_top_view;
                    ConstraintLayout currentView = view.findViewById(viewId);
                    if (currentView != null) {
                        return new ItemCollectionSystemBinding(
                                struckView,
                                gunListRecycleView,
                                struckView,
                                itemGunName,
                                itemSystemIcon,
                                currentView);
                    }
                }
            }
        }
        // viewId still holds the ID of the lookup that returned null, because each ID is assigned
        // just before its search.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
