/*
 * Resolves the views of the parking lock activity layout into one object with a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind walks the
 * required ids one by one and builds the binding only after every lookup succeeds; a missing view
 * ends the walk with an exception naming it. Callers then reach the lock-down progress, success
 * and failure content views, plus their buttons and icons, through the public fields.
 */
package com.galvino.hardhittercharge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

/**
 * Binding for the parking lock screen. Eighteen child views must exist for bind to succeed, but
 * only nine are kept as fields besides the root.
 */
public final class ParkingLockBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final Button backMainButton;
    public final ImageView lockDownDoneIcon;
    public final ImageView lockDowningIcon;
    public final ImageView payQuestionIcon;
    /**
     * Comes from the id lock_dowing_content_view, whose spelling differs from this field's name.
     */
    public final ConstraintLayout lockDowningContentView;
    /**
     * Comes from lock_down_fail_back_main, a different view from the one under back_main held in
     * backMainButton.
     */
    public final Button lockDownFailBackMainButton;
    public final ConstraintLayout lockDownSuccessContentView;
    public final Button toChargeButton;
    public final ImageView lockDownSuccessDotIcon;

    /**
     * bind passes all eighteen looked-up views in lookup order. The views from fail_back,
     * icon_lock_down_fail, icon_lock_down_success, icon_lock_down_success_car, lock_back,
     * lock_down_fail_content_view, lock_down_fail_tip, lock_down_success_tip and top_image_back
     * are not stored. Several parameter names differ from their ids; for example, lockingIcon
     * receives icon_lock_downing.
     */
    private ParkingLockBinding(ConstraintLayout rootView, Button backMain, ConstraintLayout failBack, ImageView doneIcon, ImageView failIcon, ImageView successIcon, ImageView successCar, ImageView successDot, ImageView lockingIcon, ImageView questionIcon, CardView lockBack, ConstraintLayout downingView, Button lockFailBack, ConstraintLayout failContentView, TextView failTip, ConstraintLayout successContentView, TextView successTip, Button toCharge, ConstraintLayout topImageBack) {
        this.rootView = rootView;
        this.backMainButton = backMain;
        this.lockDownDoneIcon = doneIcon;
        this.lockDowningIcon = lockingIcon;
        this.payQuestionIcon = questionIcon;
        this.lockDowningContentView = downingView;
        this.lockDownFailBackMainButton = lockFailBack;
        this.lockDownSuccessContentView = successContentView;
        this.toChargeButton = toCharge;
        this.lockDownSuccessDotIcon = successDot;
    }

    /**
     * Each step sets i to the id it is about to look up and nests the rest inside a non-null
     * check, so i holds the first missing id when control falls through to the throw. If lock_back
     * is absent, for example, the nine earlier lookups succeed and the message names lock_back. A
     * view found under an id but of the wrong class fails at its assignment with
     * ClassCastException instead. The root cast happens only in the return, after all eighteen
     * lookups.
     */
    public static ParkingLockBinding bind(View view) {
        int i = R.id.back_main;
        Button backMain = view.findViewById(R.id.back_main);
        if (backMain != null) {
            i = R.id.fail_back;
            ConstraintLayout failBack = view.findViewById(R.id.fail_back);
            if (failBack != null) {
                i = R.id.icon_lock_down_done;
                ImageView lockDownDone = view.findViewById(R.id.icon_lock_down_done);
                if (lockDownDone != null) {
                    i = R.id.icon_lock_down_fail;
                    ImageView lockDownFail = view.findViewById(R.id.icon_lock_down_fail);
                    if (lockDownFail != null) {
                        i = R.id.icon_lock_down_success;
                        ImageView lockDownSuccess = view.findViewById(R.id.icon_lock_down_success);
                        if (lockDownSuccess != null) {
                            i = R.id.icon_lock_down_success_car;
                            ImageView lockDownSuccessCar = view.findViewById(R.id.icon_lock_down_success_car);
                            if (lockDownSuccessCar != null) {
                                i = R.id.icon_lock_down_success_dot;
                                ImageView lockDownSuccessDot = view.findViewById(R.id.icon_lock_down_success_dot);
                                if (lockDownSuccessDot != null) {
                                    i = R.id.icon_lock_downing;
                                    ImageView lockDowning = view.findViewById(R.id.icon_lock_downing);
                                    if (lockDowning != null) {
                                        i = R.id.icon_pay_question;
                                        ImageView payQuestion = view.findViewById(R.id.icon_pay_question);
                                        if (payQuestion != null) {
                                            i = R.id.lock_back;
                                            CardView lockBack = view.findViewById(R.id.lock_back);
                                            if (lockBack != null) {
                                                i = R.id.lock_dowing_content_view;
                                                ConstraintLayout lockDowningContent = view.findViewById(R.id.lock_dowing_content_view);
                                                if (lockDowningContent != null) {
                                                    i = R.id.lock_down_fail_back_main;
                                                    Button lockDownFailBackMain = view.findViewById(R.id.lock_down_fail_back_main);
                                                    if (lockDownFailBackMain != null) {
                                                        i = R.id.lock_down_fail_content_view;
                                                        ConstraintLayout lockDownFailContent = view.findViewById(R.id.lock_down_fail_content_view);
                                                        if (lockDownFailContent != null) {
                                                            i = R.id.lock_down_fail_tip;
                                                            TextView lockDownFailTip = view.findViewById(R.id.lock_down_fail_tip);
                                                            if (lockDownFailTip != null) {
                                                                i = R.id.lock_down_success_content_view;
                                                                ConstraintLayout lockDownSuccessContent = view.findViewById(R.id.lock_down_success_content_view);
                                                                if (lockDownSuccessContent != null) {
                                                                    i = R.id.lock_down_success_tip;
                                                                    TextView lockDownSuccessTip = view.findViewById(R.id.lock_down_success_tip);
                                                                    if (lockDownSuccessTip != null) {
                                                                        i = R.id.to_charge;
                                                                        Button toCharge = view.findViewById(R.id.to_charge);
                                                                        if (toCharge != null) {
                                                                            i = R.id.top_image_back;
                                                                            ConstraintLayout topImageBack = view.findViewById(R.id.top_image_back);
                                                                            if (topImageBack != null) {
                                                                                return new ParkingLockBinding((ConstraintLayout) view, backMain, failBack, lockDownDone, lockDownFail, lockDownSuccess, lockDownSuccessCar, lockDownSuccessDot, lockDowning, payQuestion, lockBack, lockDowningContent, lockDownFailBackMain, lockDownFailContent, lockDownFailTip, lockDownSuccessContent, lockDownSuccessTip, toCharge, topImageBack);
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
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id instead of an integer. If the id is unknown to these resources,
        // getResourceName itself throws Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false. With no parent,
     * the root's layout_ attributes are not turned into LayoutParams during inflation.
     */
    public static ParkingLockBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the inflated root and not the parent. When
     * attachToParent is true the root is added with addView, which needs a non-null viewGroup.
     * bind runs after the attaching, so a missing child still throws even though the root is
     * already in the parent.
     */
    public static ParkingLockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_parking_lock, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
