/*
 * Name-editing dialog: onCreateDialog builds a full-width, vertically centred, dimmed window
 * around an inflated input layout with the keyboard kept open, and onCreateView fills that same
 * view from the "name" argument and wires its button. The button rejects text equal to the old
 * name with a toast; otherwise it passes the EditText to the callback with position 0. The dialog
 * does not dismiss itself.
 */
package com.galvino.hardhittercharge.ui.mainpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

import java.util.Objects;

public class EditNameDialog extends DialogFragment {

    private OnItemClickListener callback;
    /**
     * Created in onCreateDialog and used in onCreateView, so onCreateDialog must have run first,
     * as it does when DialogFragment shows a dialog.
     */
    private View dialogView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialogView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.dialog_input_name,null);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams wl = win.getAttributes();
        wl.gravity = Gravity.CENTER_VERTICAL;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 始终弹出软键盘
        wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        // Assigning flags replaces any other window flags with dim-behind alone.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        win.setAttributes(wl);
        return dialog;
    }

    public void setCallback(OnItemClickListener callback) {
        this.callback = callback;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, nothing is filled in and the button gets no listener.
        final Bundle arg = getArguments();
        if (arg != null) {
            String oldName = arg.getString("name");
            EditText editText = dialogView.findViewById(R.id.username);
            if (editText != null) {
                editText.setEnabled(true);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.setText(oldName);
                editText.setShowSoftInputOnFocus(true);
                editText.requestFocus();
                // Puts the cursor after the old name.
                editText.setSelection(oldName.length());
            }

            Button btn = dialogView.findViewById(R.id.edit_name_add_button);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An exact string match, so any change, even in spacing, is accepted.
                    if (editText.getText().toString().equals(oldName)) {
                        ToastUtil.getInstance().showToast("不允许和修改前内容一致");
                        return;
                    }

                    if (callback != null) {
                        // The EditText is passed rather than its text, so the callback reads the
                        // new name itself.
                        callback.onItemClick(editText, 0);
                    }
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
