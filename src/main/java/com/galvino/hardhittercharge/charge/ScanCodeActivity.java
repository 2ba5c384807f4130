/*
 * Scans a charging-terminal QR code with a ZXingView and, once the code reduces to a 10-character
 * terminal code, opens the order page with it and closes. The activity is the view's delegate:
 * onStart starts the camera and spotting, each decoded result vibrates and goes to
 * handleScanResult, and onStop stops the camera. flashlightOn tracks the light state for the
 * button icon and is cleared when the camera stops. A failure shows a toast and, except for an
 * operator mismatch, leaves via onBackPressed.
 */
package com.galvino.hardhittercharge.charge;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.ExceptionHelper;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.baselibrary.log.network.UrlUtils;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.Map;

public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZXingView zxingView;
    private ImageView flashlightButton;
    private ImageView backButton;
    private boolean flashlightOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);

        initViews();

    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. It re-registers the listeners and sets the icon to match
        // flashlightOn.
        setupButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingView.startCamera();
        zxingView.showScanRect();
        zxingView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        zxingView.stopCamera();
        // The flag is cleared when the camera stops, so the icon set in onResume shows the off
        // state after the user returns.
        flashlightOn = false;
        super.onStop();
    }

    private void setupButtons() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 设置初始状态图标和逻辑
        flashlightButton.setImageDrawable(getResources().getDrawable(flashlightOn ? R.drawable.ewm_close : R.drawable.ewm_open));

        flashlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashlightOn) {
                    flashlightButton.setImageDrawable(getResources().getDrawable(R.drawable.ewm_open));
                    zxingView.closeFlashlight();
                    flashlightOn = false;
                } else {
                    flashlightButton.setImageDrawable(getResources().getDrawable(R.drawable.ewm_close));
                    zxingView.openFlashlight();
                    flashlightOn = true;
                }
            }
        });
    }

    private void handleScanResult(String text) {
        LogUtil.debug("二维码扫描结果:" + text);

        if (TextUtils.isEmpty(text)) {
            ToastUtil.getInstance().showToast("无法获取终端信息");
            onBackPressed();
            return;
        }

        // A URL must carry redirect_uri, whose own query holds chargerId, gunId and operatorId.
        // chargerId=12345678 with gunId=7 gives "1234567807"; a missing or non-numeric gunId
        // becomes "00".
        if (!TextUtils.isEmpty(text) && text.toLowerCase().startsWith("http")) {
            Map<String, String> params = UrlUtils.parseQueryParams(text);
            String redirectUri = params.get("redirect_uri");
            Map<String, String> params2 = UrlUtils.decodeUrlParams(redirectUri);
            int gunid;
            try {
                gunid = Integer.parseInt(params2.get("gunId"));
            } catch (Exception e) {
                LogUtil.error(ExceptionHelper.getStackTraceString(e));
                gunid = 0;
            }
            text = params2.get("chargerId") + String.format("%02d", gunid);
            // A code from another operator gets only a toast; the activity stays open instead of
            // going back.
            if (!TextUtils.equals(params2.get("operatorId"), UserSession.getOperatorId())) {
                ToastUtil.getInstance().showToast("非所属运营商终端");
                return;
            }
        }
        // Only the last two characters must parse as a number; the first eight go to the order
        // page unchecked.
        if (!TextUtils.isEmpty(text) && text.length() == 10) {
            try {
                Integer.valueOf(text.substring(8, 10));
            } catch (Exception e) {
                ToastUtil.getInstance().showToast("无法获取终端信息");
                onBackPressed();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("charge_info", text);//可以充电去订单页
            ChargeOrderEdtAct.start(this, bundle, 0);
            finish();
        } else {
            ToastUtil.getInstance().showToast("无法获取终端信息");
            onBackPressed();
        }
    }

    private void initViews() {
        zxingView = findViewById(R.id.scan_view);
        flashlightButton = findViewById(R.id.scan_ewm_op_btn);
        backButton = findViewById(R.id.scan_ewm_back_btn);

        zxingView.setDelegate(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Uses the duration-only vibrate overload for a single 200 ms pulse.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.d("扫码入口", "onScanQRCodeSuccess: 扫描成功解析二维码成功后调用" );
        vibrate();
        handleScanResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The low-light hint is appended at most once. When light returns, the tip text is cut at
        // the hint's first occurrence, which drops the hint and anything after it.
        String tipText = zxingView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                zxingView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                zxingView.getScanBoxView().setTipText(tipText);
            }
        }

    }
}
