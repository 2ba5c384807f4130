// Stand-in for Huawei Scan Kit's RemoteView: no camera; a scan result comes in through deliver(String).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final boolean continuouslyScan;
    private OnResultCallback resultCallback;
    private boolean resumed;
    private boolean scanPaused;
    private boolean lightOn;

    private RemoteView(Activity activity, boolean continuouslyScan) {
        super(activity);
        this.continuouslyScan = continuouslyScan;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
        lightOn = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public boolean switchLight() {
        lightOn = !lightOn;
        return true;
    }

    public void pauseContinuouslyScan() {
        scanPaused = true;
    }

    public void resumeContinuouslyScan() {
        scanPaused = false;
    }

    // Stand-in entry point for a test or run: the text a scan read. It counts only while the view is
    // resumed and scanning; without continuous scanning the first result ends scanning.
    public boolean deliver(String text) {
        if (!resumed || scanPaused || TextUtils.isEmpty(text)) {
            return false;
        }
        if (!continuouslyScan) {
            scanPaused = true;
        }
        if (resultCallback != null) {
            resultCallback.onResult(new HmsScan[]{new HmsScan(text)});
        }
        return true;
    }

    public static class Builder {
        private Activity activity;
        private boolean continuouslyScan;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        // The stand-in has no camera frame to crop.
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        // Any delivered text counts, whatever the formats.
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, continuouslyScan);
        }
    }
}
