/*
 * Static helpers that apply one click listener or one visibility value to any number of views;
 * bind, bindClickListener, bindCountdown and initButton only call setClickListener.
 */
package com.galvino.hardhittercharge.ui;

import android.view.View;

public class CountdownButtonUtil {
    public static void setClickListener(View.OnClickListener listener, View... views) {
        // An empty views array does nothing; a null element throws on the first method call made
        // on it.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void bind(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void bindClickListener(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void bindCountdown(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void initButton(View.OnClickListener listener, View... views) {
        setClickListener(listener, views);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
