/*
 * Binds a small ConstraintLayout tag layout. bind finds the station_tag_a_line_view divider and
 * the station_tag_name text, throwing a NullPointerException that names whichever is missing
 * first. It then passes the root twice to the constructor, which keeps the divider and the name.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class StationTagBinding implements ViewBinding {
    /**
     * divider is typed as a plain View, so a view of any class at station_tag_a_line_view
     * satisfies the lookup.
     */
    public final View divider;
    public final TextView tagName;

    /**
     * stationTagContentView receives the same root object as rootView and is not stored.
     */
    private StationTagBinding(ConstraintLayout rootView, View stationTagALineView, ConstraintLayout stationTagContentView, TextView stationTagName) {
        this.rootView = rootView;
        this.divider = stationTagALineView;
        this.tagName = stationTagName;
    }

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StationTagBinding bind(View view) {
        int viewId;
        viewId = R.id.station_tag_a_line_view;
        View stationTagALineView = view.findViewById(viewId);
        if (stationTagALineView != null) {
            // The cast comes after the divider lookup, so a missing divider is reported before a
            // wrong root type.
            ConstraintLayout root = (ConstraintLayout) view;
            viewId = R.id.station_tag_name;
            TextView stationTagName = view.findViewById(viewId);
            if (stationTagName != null) {
                return new StationTagBinding(root, stationTagALineView, root, stationTagName);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
