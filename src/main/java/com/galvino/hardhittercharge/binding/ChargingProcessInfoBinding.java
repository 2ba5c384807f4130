/*
 * Collects the views of the charging process information layout under a ConstraintLayout root: a
 * ChargeProgressView, charge amount and money texts, a gun state container and a system info text.
 * inflate inflates the layout detached, optionally adds it to the parent, then delegates to bind.
 * bind resolves every child or throws naming the first absent one.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galvino.hardhittercharge.ui.ChargeProgressView;
import com.qdjyjt.charge.R;

public final class ChargingProcessInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ChargeProgressView progressBar;
    public final TextView chargeAmountText;
    public final ConstraintLayout gunStateLayout;
    public final TextView moneyText;
    public final TextView sysInfoText;

    private ChargingProcessInfoBinding(ConstraintLayout rootView, ChargeProgressView progress, TextView chargeAmount, ConstraintLayout gunState, TextView money, TextView sysInfo) {
        this.rootView = rootView;
        this.progressBar = progress;
        this.chargeAmountText = chargeAmount;
        this.gunStateLayout = gunState;
        this.moneyText = money;
        this.sysInfoText = sysInfo;
    }

    /**
     * Each lookup is typed by the local it is assigned to, so the view under tv_gun_state must be
     * a ConstraintLayout. A view of any other class there fails with ClassCastException rather
     * than the NullPointerException used for absent views. When a lookup returns null, the message
     * names the id held in i at that point.
     */
    public static ChargingProcessInfoBinding bind(View view) {
        int i = R.id.progressBar;
        ChargeProgressView chargeProgressView = view.findViewById(R.id.progressBar);
        if (chargeProgressView != null) {
            i = R.id.tv_charge_amount;
            TextView chargeAmount = view.findViewById(R.id.tv_charge_amount);
            if (chargeAmount != null) {
                i = R.id.tv_gun_state;
                ConstraintLayout gunState = view.findViewById(R.id.tv_gun_state);
                if (gunState != null) {
                    i = R.id.tv_money;
                    TextView money = view.findViewById(R.id.tv_money);
                    if (money != null) {
                        i = R.id.tv_sys_info;
                        TextView sysInfo = view.findViewById(R.id.tv_sys_info);
                        if (sysInfo != null) {
                            return new ChargingProcessInfoBinding((ConstraintLayout) view, chargeProgressView, chargeAmount, gunState, money, sysInfo);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true requires a non-null viewGroup, since addView is called on it. Either
     * way, the binding is built from the inflated root, and bind runs only after any attaching is
     * done.
     */
    public static ChargingProcessInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_charging_process_infomation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
