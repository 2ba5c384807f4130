// Stand-in for the parkingwang PopupKeyboard: shows its KeyboardView at the bottom of the activity when the InputView is tapped.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView mKeyboardView;
    private KeyboardInputController mController;

    public PopupKeyboard(Context context) {
        // This KeyboardView is a blank panel without keys, unlike the library's keyboard, whose
        // keys type plate characters into the InputView.
        mKeyboardView = new KeyboardView(context);
    }

    public KeyboardView getKeyboardView() {
        return mKeyboardView;
    }

    public void attach(InputView inputView, final Activity activity) {
        if (mController == null) {
            mController = new KeyboardInputController(inputView);
        }
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(activity);
            }
        });
    }

    public KeyboardInputController getController() {
        return mController;
    }

    public void show(Activity activity) {
        if (mKeyboardView.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void dismiss(Activity activity) {
        if (mKeyboardView.getParent() != null) {
            ((ViewGroup) mKeyboardView.getParent()).removeView(mKeyboardView);
        }
    }
}
