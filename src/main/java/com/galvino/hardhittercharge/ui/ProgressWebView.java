/*
 * A WebView that shows page loading in a thin horizontal progress bar added as its own child view.
 * The chrome client set in the constructor moves the bar's value and hides it at 100, and
 * onScrollChanged moves the bar to the current scroll offset so it stays at the visible top.
 */
package com.galvino.hardhittercharge.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.qdjyjt.charge.R;

/**
 * 网页加进度条
 */

public class ProgressWebView extends WebView {
    private ProgressBar progressBar = null;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // WebView lays children out with AbsoluteLayout parameters: full width, 10 pixels high, at
        // 0,0; onScrollChanged relies on these parameters to move the bar.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT, 10, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        // Replacing this client with another setWebChromeClient call stops the bar from updating.
        setWebChromeClient(new ProgressChromeClient());


        //支持缩放
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Reaching 100 hides the bar; any lower value shows it again if hidden and sets it, so
            // a new page load after a finished one brings the bar back.
            if (newProgress == 100) {
                // gone the progress bar when it has finished
                progressBar.setVisibility(GONE);
            } else {
                // show the progress bar if hide
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                // set the progress
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (progressBar != null) {
            progressBar = null;
        }
    }
}
