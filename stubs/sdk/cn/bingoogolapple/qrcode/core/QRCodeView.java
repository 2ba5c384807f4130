// Stand-in for BGAQRCode's QRCodeView: no camera; a scan result comes in through deliver(String).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    // There is no camera or flashlight to open or close.
    public void startCamera() {
    }

    public void stopCamera() {
        mSpotAble = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void startSpotAndShowRect() {
        startCamera();
        showScanRect();
        mSpotAble = true;
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    // Stand-in entry point for a test or run: the text a scan read. Like a camera frame it counts only
    // while spotting (after startSpotAndShowRect, before stopCamera), and the first success stops spotting.
    public boolean deliver(String result) {
        if (!mSpotAble || TextUtils.isEmpty(result)) {
            return false;
        }
        mSpotAble = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
