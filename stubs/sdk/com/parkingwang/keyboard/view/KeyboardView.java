// Stand-in for the parkingwang plate keyboard's KeyboardView: a blank panel (the plate is typed through KeyboardInputController.updateNumber).
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.widget.LinearLayout;

public class KeyboardView extends LinearLayout {
    public KeyboardView(Context context) {
        super(context);
    }
}
