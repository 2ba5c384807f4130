/*
 * Maps the refund detail screen, whose root is a ScrollView, to eleven typed child references.
 * These are a LinearLayout under ll_refund_append and ten TextViews for amounts, times, refund id,
 * reason, status and the append text and tip. The inflate overloads inflate activity_refund_detail
 * and defer to bind, which checks each id in turn and fails on the first absent one.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class RefundDetailBinding implements ViewBinding {
    /**
     * bind casts the inflated root to this type, so the layout's root element must be a ScrollView
     * or one of its subclasses.
     */
    private final ScrollView rootView;
    /**
     * The only child that is not a TextView.
     */
    public final LinearLayout refundAppendLayout;
    public final TextView amountText;
    public final TextView applyAmountText;
    public final TextView createTimeText;
    public final TextView finishTimeText;
    public final TextView refundAmountText;
    public final TextView refundAppendText;
    public final TextView refundAppendTipText;
    public final TextView refundIdText;
    public final TextView refundReasonText;
    public final TextView refundStatusText;

    /**
     * Every argument is stored, so the public fields match the eleven ids that bind checks one for
     * one.
     */
    private RefundDetailBinding(ScrollView rootView, LinearLayout refundAppendLayout, TextView amount, TextView applyAmount, TextView createTime, TextView finishTime, TextView refundAmount, TextView refundAppend, TextView refundAppendTip, TextView refundId, TextView refundReason, TextView refundStatus) {
        this.rootView = rootView;
        this.refundAppendLayout = refundAppendLayout;
        this.amountText = amount;
        this.applyAmountText = applyAmount;
        this.createTimeText = createTime;
        this.finishTimeText = finishTime;
        this.refundAmountText = refundAmount;
        this.refundAppendText = refundAppend;
        this.refundAppendTipText = refundAppendTip;
        this.refundIdText = refundId;
        this.refundReasonText = refundReason;
        this.refundStatusText = refundStatus;
    }

    /**
     * Lookups run in field order, from ll_refund_append to tv_refund_status. The root cast happens
     * only in the return statement, so a wrong root type shows up as ClassCastException only when
     * all eleven children exist; a missing child is reported first. For example, a layout lacking
     * tv_refund_id stops after eight successful lookups, with i holding R.id.tv_refund_id.
     */
    public static RefundDetailBinding bind(View view) {
        int i = R.id.ll_refund_append;
        LinearLayout refundAppendLayout = view.findViewById(R.id.ll_refund_append);
        if (refundAppendLayout != null) {
            i = R.id.tv_amount;
            TextView amount = view.findViewById(R.id.tv_amount);
            if (amount != null) {
                i = R.id.tv_apply_amount;
                TextView applyAmount = view.findViewById(R.id.tv_apply_amount);
                if (applyAmount != null) {
                    i = R.id.tv_create_time;
                    TextView createTime = view.findViewById(R.id.tv_create_time);
                    if (createTime != null) {
                        i = R.id.tv_finish_time;
                        TextView finishTime = view.findViewById(R.id.tv_finish_time);
                        if (finishTime != null) {
                            i = R.id.tv_refund_amount;
                            TextView refundAmount = view.findViewById(R.id.tv_refund_amount);
                            if (refundAmount != null) {
                                i = R.id.tv_refund_append;
                                TextView refundAppend = view.findViewById(R.id.tv_refund_append);
                                if (refundAppend != null) {
                                    i = R.id.tv_refund_append_tip;
                                    TextView refundAppendTip = view.findViewById(R.id.tv_refund_append_tip);
                                    if (refundAppendTip != null) {
                                        i = R.id.tv_refund_id;
                                        TextView refundId = view.findViewById(R.id.tv_refund_id);
                                        if (refundId != null) {
                                            i = R.id.tv_refund_reason;
                                            TextView refundReason = view.findViewById(R.id.tv_refund_reason);
                                            if (refundReason != null) {
                                                i = R.id.tv_refund_status;
                                                TextView refundStatus = view.findViewById(R.id.tv_refund_status);
                                                if (refundStatus != null) {
                                                    return new RefundDetailBinding((ScrollView) view, refundAppendLayout, amount, applyAmount, createTime, finishTime, refundAmount, refundAppend, refundAppendTip, refundId, refundReason, refundStatus);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false, so the returned
     * root is not attached anywhere.
     */
    public static RefundDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached so the root is returned. It adds the root to viewGroup only when
     * attachToParent is true, which then requires viewGroup to be non-null.
     */
    public static RefundDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_refund_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
