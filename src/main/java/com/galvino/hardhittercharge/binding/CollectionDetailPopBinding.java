/*
 * Binds the view_collection_detail_pop layout, rooted at a LinearLayout, and exposes its close
 * icon, fee RecyclerView and save button. bind checks five IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. inflate always inflates unattached, adds the
 * root to the given parent only when asked, and then binds.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class CollectionDetailPopBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found under R.id.electricity_rate_fee_close_icon, the same ID that
     * ElectricRateFeeListBinding uses for its close icon.
     */
    public final ImageView closeIcon;

    /**
     * Found under R.id.electricity_rate_fee_list_view, which is likewise shared with
     * ElectricRateFeeListBinding.
     */
    public final RecyclerView feeList;

    public final Button saveButton;

    private CollectionDetailPopBinding(LinearLayout root, ImageView closeIcon, RecyclerView feeList,
            TextView electricityRateFeeTitle, Button saveButton, LinearLayout vHead) {
        this.rootView = root;
        this.closeIcon = closeIcon;
        this.feeList = feeList;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CollectionDetailPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollectionDetailPopBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_collection_detail_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CollectionDetailPopBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.electricity_rate_fee_close_icon;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_view;
            RecyclerView feeList = rootView.findViewById(id);
            if (feeList == null) {
                break missingId;
            }

            // The title and v_head views must be present for bind to succeed. Here v_head must be
            // a LinearLayout, while ChargeStatusDialogBinding accepts any View under the same ID.
            id = R.id.electricity_rate_fee_title;
            TextView electricityRateFeeTitle = rootView.findViewById(id);
            if (electricityRateFeeTitle == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.v_head;
            LinearLayout vHead = rootView.findViewById(id);
            if (vHead == null) {
                break missingId;
            }

            // The cast to LinearLayout happens after all lookups, so a wrong root type is reported
            // only once every ID is present.
            return new CollectionDetailPopBinding((LinearLayout) rootView, closeIcon, feeList,
                    electricityRateFeeTitle, saveButton, vHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
