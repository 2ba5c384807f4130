/*
 * Holds typed references to the six text views of the dialog_charge_finish layout, under a
 * LinearLayout root. inflate builds the layout and delegates to bind. bind checks the IDs in order
 * and throws a NullPointerException naming the first one absent, so a returned instance never has
 * a null field.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ChargeFinishDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvChargeDetail;

    public final TextView tvScan;

    public final TextView tvStopSoc;

    public final TextView tvTotalCost;

    public final TextView tvTotalEnergy;

    public final TextView tvTotalTime;

    /**
     * Reached only from bind, with every view non-null; the six TextView parameters share a type,
     * so their order must match the call at the end of bind exactly.
     */
    private ChargeFinishDialogBinding(LinearLayout root, TextView tvChargeDetail, TextView tvScan,
            TextView tvStopSoc, TextView tvTotalCost, TextView tvTotalEnergy, TextView tvTotalTime) {
        this.rootView = root;
        this.tvChargeDetail = tvChargeDetail;
        this.tvScan = tvScan;
        this.tvStopSoc = tvStopSoc;
        this.tvTotalCost = tvTotalCost;
        this.tvTotalEnergy = tvTotalEnergy;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChargeFinishDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent itself when requested; passing
     * attachToParent true with a null parent fails at addView.
     */
    public static ChargeFinishDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_charge_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tv_stop_soc is missing, the tv_charge_detail and tv_scan lookups succeed, id
     * holds R.id.tv_stop_soc at the break, and the thrown message names that resource; the three
     * later IDs are never checked.
     */
    public static ChargeFinishDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_charge_detail;
            TextView tvChargeDetail = rootView.findViewById(id);
            if (tvChargeDetail == null) {
                break missingId;
            }

            id = R.id.tv_scan;
            TextView tvScan = rootView.findViewById(id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tv_stop_soc;
            TextView tvStopSoc = rootView.findViewById(id);
            if (tvStopSoc == null) {
                break missingId;
            }

            id = R.id.tv_total_cost;
            TextView tvTotalCost = rootView.findViewById(id);
            if (tvTotalCost == null) {
                break missingId;
            }

            id = R.id.tv_total_energy;
            TextView tvTotalEnergy = rootView.findViewById(id);
            if (tvTotalEnergy == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = rootView.findViewById(id);
            if (tvTotalTime == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, so a root of another type fails with a
            // ClassCastException only after all lookups pass.
            return new ChargeFinishDialogBinding((LinearLayout) rootView, tvChargeDetail, tvScan,
                    tvStopSoc, tvTotalCost, tvTotalEnergy, tvTotalTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
