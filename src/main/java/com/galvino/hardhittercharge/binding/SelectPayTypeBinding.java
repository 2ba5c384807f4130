/*
 * Binds a ConstraintLayout-rooted layout that has three balance rows, each paired with a check
 * icon, plus a recharge button and an amount text. bind casts the root first, then looks up twelve
 * children in order. It stops at the first absent one with a NullPointerException that names it.
 * On success all twelve go to the private constructor, which keeps eight of them and the root. The
 * other four are required but unused by the binding.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class SelectPayTypeBinding implements ViewBinding {
    /**
     * Rows pair with icons by prefix: balance_alipay_ll with check_ali_img, balance_uppay_ll with
     * check_up_img, and balance_wxpay_ll with check_wx_img.
     */
    public final LinearLayout balanceAlipayLl;
    public final LinearLayout balanceUppayLl;
    public final LinearLayout balanceWxpayLl;
    /**
     * The icon fields rename the check_*_img IDs to *SelectIcon. Callers use the field names, so
     * look up the ID when tracing a field back to the layout.
     */
    public final ImageView alipaySelectIcon;
    public final ImageView uppaySelectIcon;
    public final ImageView wxpaySelectIcon;
    public final Button rechargeBtn;
    /**
     * amountText is select_pay_type_value_text_view. It is not select_pay_type_value_title, which
     * is looked up right after it and dropped.
     */
    public final TextView amountText;

    /**
     * rootView and activitySelectPayTypeContenView receive the same root object from bind.
     * blackCoinImageView is dropped. selectPayTypeValueTextView is the value text and
     * selectPayTypeValueTitle its title.
     */
    private SelectPayTypeBinding(
            ConstraintLayout rootView,
            ConstraintLayout activitySelectPayTypeContenView,
            LinearLayout balanceAlipayLl,
            LinearLayout balanceUppayLl,
            LinearLayout balanceWxpayLl,
            ImageView blackCoinImageView,
            ImageView checkAliImg,
            ImageView checkUpImg,
            ImageView checkWxImg,
            Button rechargeBtn,
            CardView selectPayTypeMenuView,
            LinearLayout selectPayTypeValue,
            TextView selectPayTypeValueTextView,
            TextView selectPayTypeValueTitle
    ) {
        this.rootView = rootView;
        this.balanceAlipayLl = balanceAlipayLl;
        this.balanceUppayLl = balanceUppayLl;
        this.balanceWxpayLl = balanceWxpayLl;
        // The icons map as follows: checkAliImg to alipaySelectIcon, checkUpImg to
        // uppaySelectIcon, checkWxImg to wxpaySelectIcon. Swapping two ImageView arguments at the
        // call would still compile.
        this.alipaySelectIcon = checkAliImg;
        this.uppaySelectIcon = checkUpImg;
        this.wxpaySelectIcon = checkWxImg;
        this.rechargeBtn = rechargeBtn;
        // Only the value text is stored. Its container, selectPayTypeValue, and
        // selectPayTypeValueTitle are not.
        this.amountText = selectPayTypeValueTextView;
    }

    /**
     * Assigned once in the constructor from the cast root given to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * Returns the ConstraintLayout root, narrowing ViewBinding's View return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Unlike the other bind methods in this package, the cast here is the first step. A root that
     * is not a ConstraintLayout throws ClassCastException before any lookup, even if children are
     * also missing.
     */
    public static SelectPayTypeBinding bind(View view) {
        // The cast on the next line needs no ID, because its failure throws ClassCastException and
        // never reaches the final throw.
        int viewId;
        ConstraintLayout root = (ConstraintLayout) view;
        viewId = R.id.balance_alipay_ll;
        LinearLayout balanceAlipayLl = view.findViewById(viewId);
        if (balanceAlipayLl != null) {
            viewId = R.id.balance_uppay_ll;
            LinearLayout balanceUppayLl = view.findViewById(viewId);
            if (balanceUppayLl != null) {
                viewId = R.id.balance_wxpay_ll;
                LinearLayout balanceWxpayLl = view.findViewById(viewId);
                if (balanceWxpayLl != null) {
                    // black_coin_image_view must be present for binding to succeed, but the
                    // constructor discards it.
                    viewId = R.id.black_coin_image_view;
                    ImageView blackCoinImageView = view.findViewById(viewId);
                    if (blackCoinImageView != null) {
                        viewId = R.id.check_ali_img;
                        ImageView checkAliImg = view.findViewById(viewId);
                        if (checkAliImg != null) {
                            viewId = R.id.check_up_img;
                            ImageView checkUpImg = view.findViewById(viewId);
                            if (checkUpImg != null) {
                                viewId = R.id.check_wx_img;
                                ImageView checkWxImg = view.findViewById(viewId);
                                if (checkWxImg != null) {
                                    viewId = R.id.recharge_btn;
                                    Button rechargeBtn = view.findViewById(viewId);
                                    if (rechargeBtn != null) {
                                        // select_pay_type_menu_view and select_pay_type_value are
                                        // presence checks only.
                                        viewId = R.id.select_pay_type_menu_view;
                                        CardView selectPayTypeMenuView = view.findViewById(viewId);
                                        if (selectPayTypeMenuView != null) {
                                            viewId = R.id.select_pay_type_value;
                                            LinearLayout selectPayTypeValue = view.findViewById(viewId);
                                            if (selectPayTypeValue != null) {
                                                viewId = R.id.select_pay_type_value_text_view;
                                                TextView selectPayTypeValueTextView = view.findViewById(viewId);
                                                if (selectPayTypeValueTextView != null) {
                                                    viewId = R.id.select_pay_type_value_title;
                                                    TextView selectPayTypeValueTitle = view.findViewById(viewId);
                                                    if (selectPayTypeValueTitle != null) {
                                                        // root is passed twice and fills both rootView and
                                                        // activitySelectPayTypeContenView.
                                                        return new SelectPayTypeBinding(
                                                                root,
                                                                root,
                                                                balanceAlipayLl,
                                                                balanceUppayLl,
                                                                balanceWxpayLl,
                                                                blackCoinImageView,
                                                                checkAliImg,
                                                                checkUpImg,
                                                                checkWxImg,
                                                                rechargeBtn,
                                                                selectPayTypeMenuView,
                                                                selectPayTypeValue,
                                                                selectPayTypeValueTextView,
                                                                selectPayTypeValueTitle
                                                        );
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
        }
        // Reached only after a null lookup. For example, a missing recharge_btn leaves viewId at
        // R.id.recharge_btn after seven successful lookups.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }
}
