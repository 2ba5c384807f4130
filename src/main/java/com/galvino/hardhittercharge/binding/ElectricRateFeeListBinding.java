/*
 * Binds the view_electric_rate_fee_list layout and exposes its close icon and fee RecyclerView
 * under a LinearLayout root. bind requires eight IDs, checked in the order listed, including the
 * price, service price, time and title text views. The first ID that cannot be found stops the
 * lookup, and its resource name goes into a NullPointerException. inflate always inflates
 * unattached, optionally adds the root to the parent, and then binds.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ElectricRateFeeListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView closeIcon;

    public final RecyclerView feeList;

    /**
     * Called only from bind, with every argument non-null. The argument order must follow the call
     * at the end of bind, where feeList comes after the four price and time text views, unlike the
     * lookup order in bind.
     */
    private ElectricRateFeeListBinding(LinearLayout root, ImageView closeIcon, TextView electricPrice,
            TextView price, TextView servicePrice, TextView time, RecyclerView feeList,
            TextView title, LinearLayout vHead) {
        this.rootView = root;
        this.closeIcon = closeIcon;
        this.feeList = feeList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElectricRateFeeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElectricRateFeeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_electric_rate_fee_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if electricity_rate_fee_list_time is absent, the close icon and the three price
     * views resolve first. id then holds R.id.electricity_rate_fee_list_time at the break, and the
     * list view, title and v_head are never looked up.
     */
    public static ElectricRateFeeListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.electricity_rate_fee_close_icon;
            ImageView closeIcon = rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_electric_price;
            TextView electricPrice = rootView.findViewById(id);
            if (electricPrice == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_service_price;
            TextView servicePrice = rootView.findViewById(id);
            if (servicePrice == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_list_view;
            RecyclerView feeList = rootView.findViewById(id);
            if (feeList == null) {
                break missingId;
            }

            id = R.id.electricity_rate_fee_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_head;
            LinearLayout vHead = rootView.findViewById(id);
            if (vHead == null) {
                break missingId;
            }

            return new ElectricRateFeeListBinding((LinearLayout) rootView, closeIcon, electricPrice,
                    price, servicePrice, time, feeList, title, vHead);
        }
        // getResourceName gives the full package:type/entry name, so the failing layout ID is
        // readable in the crash message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
