// Stand-in for the parkingwang plate keyboard's KeyboardInputController: sets the InputView's number and tells the listeners.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    private final InputView mInputView;
    private final List<OnInputChangedListener> mOnInputChangedListeners = new ArrayList<>();
    private LockNewEnergyProxy mLockTypeProxy;
    private boolean mLockedOnNewEnergyType;
    private boolean mDebugEnabled;

    KeyboardInputController(InputView inputView) {
        mInputView = inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        mDebugEnabled = enabled;
        return this;
    }

    // The stand-in does not validate plates, so there is nothing to verify on a type switch.
    public KeyboardInputController setSwitchVerify(boolean verify) {
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(LockNewEnergyProxy proxy) {
        mLockTypeProxy = proxy;
        proxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mInputView.getNumber();
                lockNewEnergyType(!mLockedOnNewEnergyType);
                // Hiding the 8th field drops its character.
                mInputView.updateNumber(mLockedOnNewEnergyType || number.length() <= 7 ? number : number.substring(0, 7));
                notifyChanged();
            }
        });
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        mOnInputChangedListeners.add(listener);
        return this;
    }

    public void updateNumber(String number) {
        updateNumberLockType(number, false);
    }

    public void updateNumberLockType(String number, boolean lockNewEnergyType) {
        String newNumber = number == null ? "" : number;
        lockNewEnergyType(lockNewEnergyType || newNumber.length() > 7);
        mInputView.updateNumber(newNumber);
        notifyChanged();
    }

    private void lockNewEnergyType(boolean lock) {
        boolean changed = lock != mLockedOnNewEnergyType;
        mLockedOnNewEnergyType = lock;
        mInputView.set8thVisibility(lock);
        if (changed && mLockTypeProxy != null) {
            mLockTypeProxy.onNumberTypeChanged(lock);
        }
    }

    private void notifyChanged() {
        String number = mInputView.getNumber();
        boolean completed = mInputView.isCompleted();
        if (mDebugEnabled) {
            Log.w("KeyboardInputController", "号码：" + number + "，完成：" + completed);
        }
        for (OnInputChangedListener listener : new ArrayList<>(mOnInputChangedListeners)) {
            listener.onChanged(number, completed);
        }
        // isAutoCompleted is always true here because no key is ever pressed; the library passes
        // false when completion comes from its confirm key.
        if (completed) {
            for (OnInputChangedListener listener : new ArrayList<>(mOnInputChangedListeners)) {
                listener.onCompleted(number, true);
            }
        }
    }

    public interface LockNewEnergyProxy {
        void setOnClickListener(View.OnClickListener listener);

        void onNumberTypeChanged(boolean isNewEnergyType);
    }

    public static class ButtonProxyImpl implements LockNewEnergyProxy {
        private final Button mButton;

        public ButtonProxyImpl(Button button) {
            mButton = button;
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            mButton.setOnClickListener(listener);
        }

        @Override
        public void onNumberTypeChanged(boolean isNewEnergyType) {
            mButton.setText(isNewEnergyType ? "普通车牌" : "新能源车牌");
        }
    }
}
