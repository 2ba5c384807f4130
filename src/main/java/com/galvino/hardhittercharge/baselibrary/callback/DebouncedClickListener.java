/*
 * Drops a click that comes within 400 ms of the previous click, and otherwise lets any ClickGuard
 * veto it. Each click first hides the keyboard unless the view is an EditText, then passes the
 * time gate, then the guards, then onAccepted, and finally the abstract onPerformClick.
 */
package com.galvino.hardhittercharge.baselibrary.callback;

import android.view.View;
import android.widget.EditText;

import com.galvino.hardhittercharge.baselibrary.log.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class DebouncedClickListener<T> implements View.OnClickListener {
    private ClickGuard guard;
    private long lastAcceptedTime = 0;
    private long currentTime = 0;
    private List<ClickGuard> extraGuards = new ArrayList<>();
    private T target;

    @Override
    public final void onClick(View view) {
        if (view != null && !(view instanceof EditText)) {
            KeyboardUtil.hideKeyboard(view, view.getContext());
        }
        currentTime = System.currentTimeMillis();
        List<ClickGuard> allGuards = new ArrayList<>();
        if (guard != null) {
            allGuards.add(guard);
        }
        allGuards.addAll(extraGuards);
        // Every click moves lastAcceptedTime, whether it is dropped or not, so taps 300 ms apart
        // after an accepted one are all dropped. A click dropped here calls neither onBlocked nor
        // onAccepted.
        if (currentTime - lastAcceptedTime > 400) {
            lastAcceptedTime = currentTime;
        }else{
            lastAcceptedTime = currentTime;
            return;
        }

        if (allGuards.size() == 0) {
            onAccepted(view, target);
            onPerformClick(view);
        } else {
            for (ClickGuard g : allGuards) {
                if (g.blocks()) {
                    onBlocked();
                    return;
                }
            }
            onAccepted(view, target);
            onPerformClick(view);
        }
    }

    public void onAccepted(View v, T data) {
    }

    public void onBlocked() {

    }

    public abstract void onPerformClick(View v);

    public interface ClickGuard {
        boolean blocks();
    }
}
