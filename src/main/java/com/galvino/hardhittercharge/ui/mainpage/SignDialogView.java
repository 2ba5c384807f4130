/*
 * Builds a dialog without a title bar from dialog_sign that shows the earned points, forwards a
 * tap on the mall button to an optional listener with position 0, and closes when the user touches
 * outside it.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.qdjyjt.charge.R;

/**
 * Daily sign-in result. The arguments carry the points earned under "point". The listener may be
 * set after show(), so the button reads it when tapped.
 */
public class SignDialogView extends DialogFragment {

    private OnItemClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_sign, null);
        // With no arguments, or no "point" key, the text reads +0 积分.
        int point = getArguments() == null ? 0 : getArguments().getInt("point");
        ((TextView) dialogView.findViewById(R.id.sign_point_text)).setText("+" + point + " 积分");
        dialogView.findViewById(R.id.sign_point_mall_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is always 0 because the dialog has a single button; the dialog does
                    // not dismiss itself here, so closing it is up to the listener.
                    listener.onItemClick(v, 0);
                }
            }
        });

        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
