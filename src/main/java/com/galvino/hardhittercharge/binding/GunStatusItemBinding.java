/*
 * Binds a gun status item whose ConstraintLayout root holds a name text and a status image. There
 * is no inflate method here, so the caller must supply an already inflated view to bind.
 */
package com.galvino.hardhittercharge.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qdjyjt.charge.R;

public final class GunStatusItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView gunNameText;
    public final ImageView gunStatusImage;

    private GunStatusItemBinding(ConstraintLayout rootView, ConstraintLayout root, TextView gunName, ImageView gunStatus) {
        this.rootView = rootView;
        this.gunNameText = gunName;
        this.gunStatusImage = gunStatus;
    }

    /**
     * The root is cast before any lookup, so a root of another type fails with ClassCastException
     * even when both children exist. The same root object is passed as both layout arguments of
     * the constructor, and the constructor keeps only the first.
     */
    public static GunStatusItemBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.item_gun_name;
        TextView textView = view.findViewById(R.id.item_gun_name);
        if (textView != null) {
            i = R.id.item_gun_status_img;
            ImageView imageView = view.findViewById(R.id.item_gun_status_img);
            if (imageView != null) {
                return new GunStatusItemBinding(constraintLayout, constraintLayout, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
