// Stand-in for the parkingwang plate keyboard's InputView: shows the plate number being typed.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputView extends LinearLayout {
    private final TextView numberText;
    private boolean show8th;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single TextView shows the whole number, where the library's InputView gives each
        // character its own cell.
        numberText = new TextView(context);
        numberText.setGravity(Gravity.CENTER);
        addView(numberText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void updateNumber(String number) {
        numberText.setText(number);
    }

    public String getNumber() {
        return numberText.getText().toString();
    }

    public void set8thVisibility(boolean setToShow) {
        show8th = setToShow;
    }

    public boolean isCompleted() {
        return getNumber().length() == (show8th ? 8 : 7);
    }
}
