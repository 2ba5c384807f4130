/*
 * Shows one shared modal loading dialog with a spinning image and an optional message, through the
 * static showLoading and dismissLoading. The static instance field is the state both share:
 * showLoading builds or reshows it, and dismissLoading dismisses it and drops it, so the next
 * showLoading builds a fresh dialog. Exceptions from either method are logged, not thrown.
 */
package com.galvino.hardhittercharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvino.hardhittercharge.baselibrary.log.ExceptionHelper;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.qdjyjt.charge.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;
    private ImageView loadingImage;
    private TextView messageView;

    private LoadingDialog(Context context) {
        this(context, true);
    }

    /**
     * A null or empty message clears and hides the text view, so only the spinner shows; any other
     * message is set and made visible.
     */
    private void updateMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setText("");
            messageView.setVisibility(View.GONE);
        }
    }

    public static void dismissLoading() {
        try {
            if (instance != null) {
                instance.dismiss();
                instance = null;
            }
        } catch (Exception e) {
            LogUtil.info(ExceptionHelper.getStackTraceString(e));
        }
    }

    private void showMessage(String message) {
        updateMessage(message);
    }

    /**
     * Deferred because messageView is assigned in onCreate, which runs during show(); posting lets
     * show() finish before the text is set. The no-argument Handler binds to the calling thread's
     * looper, so the caller needs one, as the main thread has.
     */
    private void postMessage(final String message) {
        new Handler().post(() -> showMessage(message));
    }

    /**
     * 显示加载提示框
     *
     * @param message - nullable
     */
    public static void showLoading(Context context, String message) {
        try {
            // A dialog that is already showing keeps its current message; the new message is not
            // applied.
            if (instance == null) {
                instance = new LoadingDialog(context);
                instance.postMessage(message);
                instance.show();
            } else if (!instance.isShowing()) {
                instance.postMessage(message);
                instance.show();
            }
        } catch (Exception e) {
            LogUtil.info(ExceptionHelper.getStackTraceString(e));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_dialog);
        loadingImage = findViewById(R.id.loadingimg);
        messageView = findViewById(R.id.messagetv);
    }

    /**
     * Loads and starts the rotation again on every focus change, whether focus is gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        loadingImage.startAnimation(rotate);
    }

    /**
     * The cancelable argument is not passed on; the constructor also records itself as the shared
     * instance.
     */
    private LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        instance = this;
    }
}
