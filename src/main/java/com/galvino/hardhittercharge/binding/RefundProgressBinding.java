/*
 * Binds the refund progress layout, a ConstraintLayout holding eighteen required child views.
 * These include three id groups (apply_refund, auth_refund and done_refund), each with a border,
 * solid, image and title. The rest are two lines, a current status title and value, a CardView and
 * a RecyclerView. There is no inflate method, so the layout must be inflated elsewhere and its
 * root passed to bind. bind confirms all eighteen exist, and the binding keeps ten of them as
 * public fields.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class RefundProgressBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The apply group is kept only as its border; its image, solid and title are checked by bind
     * but not stored.
     */
    public final View applyRefundBorder;
    /**
     * The auth group exposes only its image and title; its border and solid are looked up but not
     * kept.
     */
    public final ImageView authRefundImg;
    public final TextView authRefundTitle;
    public final TextView currentStatusValueView;
    /**
     * The done group is the only one whose four views are all kept.
     */
    public final View doneRefundBorder;
    public final ImageView doneRefundImg;
    public final View doneRefundSolid;
    public final TextView doneRefundTitle;
    /**
     * Only the right line is stored; line_left must exist but is not kept.
     */
    public final View lineRight;
    public final RecyclerView progressList;

    /**
     * The first two parameters both receive the root from bind, and only the first is kept. Of the
     * other eighteen, eight are not stored: the apply image, solid and title, the auth border and
     * solid, the current status title, the left line and the CardView.
     */
    private RefundProgressBinding(ConstraintLayout rootView, ConstraintLayout root, View applyRefundBorder, ImageView applyRefundImg, View applyRefundSolid, TextView applyRefundTitle, View authRefundBorder, ImageView authRefundImg, View authRefundSolid, TextView authRefundTitle, TextView currentStatusTitleView, TextView currentStatusValueView, View doneRefundBorder, ImageView doneRefundImg, View doneRefundSolid, TextView doneRefundTitle, View lineLeft, View lineRight, CardView progressDetailDeviceInfo, RecyclerView progressList) {
        this.rootView = rootView;
        this.applyRefundBorder = applyRefundBorder;
        this.authRefundImg = authRefundImg;
        this.authRefundTitle = authRefundTitle;
        this.currentStatusValueView = currentStatusValueView;
        this.doneRefundBorder = doneRefundBorder;
        this.doneRefundImg = doneRefundImg;
        this.doneRefundSolid = doneRefundSolid;
        this.doneRefundTitle = doneRefundTitle;
        this.lineRight = lineRight;
        this.progressList = progressList;
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so a root of another type fails with
     * ClassCastException even when all children are present. Locals typed only as View, such as
     * the borders, solids and lines, accept any view class. The ImageView, TextView, CardView and
     * RecyclerView locals throw ClassCastException if their id holds a view of another class.
     */
    public static RefundProgressBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.apply_refund_border;
        View applyRefundBorder = view.findViewById(R.id.apply_refund_border);
        if (applyRefundBorder != null) {
            i = R.id.apply_refund_img;
            ImageView applyRefundImg = view.findViewById(R.id.apply_refund_img);
            if (applyRefundImg != null) {
                i = R.id.apply_refund_solid;
                View applyRefundSolid = view.findViewById(R.id.apply_refund_solid);
                if (applyRefundSolid != null) {
                    i = R.id.apply_refund_title;
                    TextView applyRefundTitle = view.findViewById(R.id.apply_refund_title);
                    if (applyRefundTitle != null) {
                        i = R.id.auth_refund_border;
                        View authRefundBorder = view.findViewById(R.id.auth_refund_border);
                        if (authRefundBorder != null) {
                            i = R.id.auth_refund_img;
                            ImageView authRefundImg = view.findViewById(R.id.auth_refund_img);
                            if (authRefundImg != null) {
                                i = R.id.auth_refund_solid;
                                View authRefundSolid = view.findViewById(R.id.auth_refund_solid);
                                if (authRefundSolid != null) {
                                    i = R.id.auth_refund_title;
                                    TextView authRefundTitle = view.findViewById(R.id.auth_refund_title);
                                    if (authRefundTitle != null) {
                                        i = R.id.current_status_title_text_view;
                                        TextView currentStatusTitle = view.findViewById(R.id.current_status_title_text_view);
                                        if (currentStatusTitle != null) {
                                            i = R.id.current_status_value_text_view;
                                            TextView currentStatusValue = view.findViewById(R.id.current_status_value_text_view);
                                            if (currentStatusValue != null) {
                                                i = R.id.done_refund_border;
                                                View doneRefundBorder = view.findViewById(R.id.done_refund_border);
                                                if (doneRefundBorder != null) {
                                                    i = R.id.done_refund_img;
                                                    ImageView doneRefundImg = view.findViewById(R.id.done_refund_img);
                                                    if (doneRefundImg != null) {
                                                        i = R.id.done_refund_solid;
                                                        View doneRefundSolid = view.findViewById(R.id.done_refund_solid);
                                                        if (doneRefundSolid != null) {
                                                            i = R.id.done_refund_title;
                                                            TextView doneRefundTitle = view.findViewById(R.id.done_refund_title);
                                                            if (doneRefundTitle != null) {
                                                                i = R.id.line_left;
                                                                View lineLeft = view.findViewById(R.id.line_left);
                                                                if (lineLeft != null) {
                                                                    i = R.id.line_right;
                                                                    View lineRight = view.findViewById(R.id.line_right);
                                                                    if (lineRight != null) {
                                                                        i = R.id.progress_detail_device_info;
                                                                        CardView cardView = view.findViewById(R.id.progress_detail_device_info);
                                                                        if (cardView != null) {
                                                                            // progress_list is the last id checked, so its
                                                                            // absence is reported only when the seventeen
                                                                            // earlier views all exist.
                                                                            i = R.id.progress_list;
                                                                            RecyclerView recyclerView = view.findViewById(R.id.progress_list);
                                                                            if (recyclerView != null) {
                                                                                return new RefundProgressBinding(constraintLayout, constraintLayout, applyRefundBorder, applyRefundImg, applyRefundSolid, applyRefundTitle, authRefundBorder, authRefundImg, authRefundSolid, authRefundTitle, currentStatusTitle, currentStatusValue, doneRefundBorder, doneRefundImg, doneRefundSolid, doneRefundTitle, lineLeft, lineRight, cardView, recyclerView);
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
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id whose lookup returned null. For example, a missing done_refund_img
        // leaves i at R.id.done_refund_img after eleven successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object that bind cast from its argument.
     */
    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
