/*
 * Holds typed references to the five child views of one inflated charge record item layout, whose
 * root is a LinearLayout. inflate builds the layout and hands its root to bind. bind looks up each
 * child by id and either returns a binding or throws an exception that names the first child it
 * could not find.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class ChargeRecordItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox selectCheckBox;
    public final TextView beginTimeText;
    public final TextView endTimeText;
    public final TextView moneyText;
    public final TextView orderNumberText;

    private ChargeRecordItemBinding(LinearLayout rootView, CheckBox checkBox, TextView beginTime, TextView endTime, TextView money, TextView orderNumber) {
        this.rootView = rootView;
        this.selectCheckBox = checkBox;
        this.beginTimeText = beginTime;
        this.endTimeText = endTime;
        this.moneyText = money;
        this.orderNumberText = orderNumber;
    }

    /**
     * Looks the children up in a fixed order: check box, begin time, end time, money, order
     * number. i is set before each lookup, so when one returns null the exception reports that id.
     * For example, if tv_end_time is absent, the two earlier lookups succeed and the message names
     * tv_end_time. The root is cast to LinearLayout only in the return statement, after all five
     * children were found.
     */
    public static ChargeRecordItemBinding bind(View view) {
        int i = R.id.cb_select;
        CheckBox checkBox = view.findViewById(R.id.cb_select);
        if (checkBox != null) {
            i = R.id.tv_begin_time;
            TextView beginTime = view.findViewById(R.id.tv_begin_time);
            if (beginTime != null) {
                i = R.id.tv_end_time;
                TextView endTime = view.findViewById(R.id.tv_end_time);
                if (endTime != null) {
                    i = R.id.tv_money;
                    TextView money = view.findViewById(R.id.tv_money);
                    if (money != null) {
                        i = R.id.tv_order_number;
                        TextView orderNumber = view.findViewById(R.id.tv_order_number);
                        if (orderNumber != null) {
                            return new ChargeRecordItemBinding((LinearLayout) view, checkBox, beginTime, endTime, money, orderNumber);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChargeRecordItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent. The root is added to the parent only when attachToParent is true, which then
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_charge_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
