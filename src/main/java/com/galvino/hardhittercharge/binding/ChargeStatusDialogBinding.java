/*
 * Binds the dialog_charge_status layout and exposes its RecyclerView list and close text view
 * under a LinearLayout root. inflate always ends in bind, which requires rv_charge_list, tv_close
 * and v_head to exist, checked in that order. bind throws a NullPointerException naming the first
 * ID that is missing.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ChargeStatusDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.rv_charge_list, so the field name and the layout ID differ; search for the
     * ID, not the field name, when editing the layout.
     */
    public final RecyclerView chargeList;

    public final TextView tvClose;

    private ChargeStatusDialogBinding(LinearLayout root, RecyclerView chargeList, TextView tvClose,
            View vHead) {
        this.rootView = root;
        this.chargeList = chargeList;
        this.tvClose = tvClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChargeStatusDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChargeStatusDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_charge_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChargeStatusDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rv_charge_list;
            RecyclerView chargeList = rootView.findViewById(id);
            if (chargeList == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            // v_head is accepted as any View subtype, so its widget type in the layout is free,
            // but if it is absent, bind still fails.
            id = R.id.v_head;
            View vHead = rootView.findViewById(id);
            if (vHead == null) {
                break missingId;
            }

            // The LinearLayout cast of the root happens after all three lookups.
            return new ChargeStatusDialogBinding((LinearLayout) rootView, chargeList, tvClose,
                    vHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
