/*
 * Turns a scanned charging-terminal code into the next screen, checking the charger and its
 * parking lock on the server along the way. A decoded QR or Data Matrix value goes to
 * handleScanResult, which reduces it to an 8-character charger ID plus a gun number and stores
 * both in fields. It then chains requests: a cross-operator check, then a local active-session
 * check, then a charger status query, then a parking-lock query. onRequestComplete routes each
 * response by its tag to the next step or to a target screen. Every error goes through
 * showErrorDialog, which pauses scanning until the user confirms.
 */
package com.galvino.hardhittercharge.charge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.ExceptionHelper;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.baselibrary.log.network.UrlUtils;
import com.galvino.hardhittercharge.binding.ActivityHhdScanCodeBinding;
import com.galvino.hardhittercharge.bean.HHDChargerStatusBeen;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.charge.HHDParkingLockStatusBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.UserSession;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.qdjyjt.charge.R;

import java.util.Map;

public class HHDScanCodeActivity extends BaseActivity {
    /**
     * Each endpoint URL also serves as its request tag, because sendRequest receives the same
     * constant for both. onRequestComplete and onRequestFailed compare bean.getRequestTag()
     * against these constants to pick a handler.
     */
    private static final String GET_CHARGER_STATUS = "https://www.evpower.example/api/web-payv2/payv2/charger/status";
    private static final String QUERY_USER_PARK = "https://www.evpower.example/api/web-payv2/payv2/parking/userScaned";
    private static final String IS_CROSS_OPERATOR = "https://www.evpower.example/api/web-payv2/payv2/operator/sameOrigin";
    /**
     * Action of the local broadcast sent for parking-lock statuses "1" and "2". Receivers get the
     * GUN_ID, SYSTEM_ID and LOCK_STATUS extras.
     */
    private static final String SHOW_LOCK_DOWN_MENU_NOTICE = "SHOW_LOCK_DOWN_MENU_NOTICE";

    private FrameLayout scanContainer; // 自定义的扫码视图容器
    private RemoteView remoteView;  //huawei
    private int screenWidth;
    private int screenHeight;
    /**
     * The validated 10-character terminal code from the last accepted scan. It is passed as
     * "charge_info" to the order page when the lock status is "-1".
     */
    String chargeInfo = "";
    private ActivityHhdScanCodeBinding binding;
    /**
     * chargerId and gunId are set by handleScanResult before any request goes out. The response
     * handlers read them back, since a response carries only its bean.
     */
    private String chargerId;
    private String gunId;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HHDScanCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityHhdScanCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initScanView must run before initListener, because initListener calls methods on
        // remoteView, which initScanView creates.
        initScanView(savedInstanceState);

        initListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RemoteView needs each lifecycle callback of its host activity forwarded; the matching
        // calls follow in onPause, onResume, onStart and onStop.
        remoteView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    private void initListener() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 闪光灯开关
        ImageView lightImage = binding.lightImage;
        int[] lightIcons = {R.drawable.ewm_open, R.drawable.ewm_close};
        lightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon depends on the light status read before switchLight toggles it. If the
                // light was on, it is switched off and ewm_close is shown; otherwise it is
                // switched on and ewm_open is shown.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    binding.lightImage.setImageResource(lightIcons[1]);
                } else {
                    remoteView.switchLight();
                    binding.lightImage.setImageResource(lightIcons[0]);
                }
            }
        });
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The flash button is shown once the scanner reports the light visible; this
                // callback never hides it again.
                if (visible) {
                    binding.lightImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);

        // Responses arrive in this order: cross-operator check, then charger status (only when no
        // matching active session exists), then parking-lock status. Each handler sends the next
        // request or leaves the screen.
        if (TextUtils.equals(GET_CHARGER_STATUS, bean.getRequestTag())) {
            HHDChargerStatusBeen hharChargerStatusBeen = (HHDChargerStatusBeen) bean;
            HHDChargerStatusBeen.StatusBeen been = hharChargerStatusBeen.getData();
            if (been != null) {
                // 判断是否离线
                if (!been.getDeviceStatus()) {
                    // 离线
                    showErrorDialog("充电机离线,无法进行充电!");
                } else {
                    // Only an online charger moves on to the parking-lock query, using the ids
                    // stored from the scan.
                    queryParkingLockStatus(gunId, chargerId);
                }
            }
            else {
                // A status response without data is reported like a failed request.
                showErrorDialog("请求枪状态失败,请重试");
                return;
            }
        } else if (TextUtils.equals(QUERY_USER_PARK, bean.getRequestTag())) {
            HHDParkingLockStatusBean activeParkBean = (HHDParkingLockStatusBean) bean;
            //  返回数据
            if (StringUtils.isEmpty(activeParkBean.getData())) {
                showErrorDialog("请求地锁状态失败,请扫码重试");
                return;
            }

            String status = activeParkBean.getData();
            LogUtil.debug("拿到地锁状态" + status);

            // Each status string picks one route. A value other than "0", "1", "2", "3" or "-1"
            // matches no branch and nothing further happens.
            if (status.equals("0")) {
                try {
                    // The stored gunId is digit text, so "05" parses to 5. A non-numeric value
                    // shows the same error as a missing status.
                    int gun = Integer.parseInt(gunId);
                    // 降锁界面，开始降锁
                    HHDParkingLockActivity.start(this,chargerId, gun);
                    finish();
                } catch (NumberFormatException e) {
                    showErrorDialog("请求地锁状态失败,请扫码重试");
                }
            } else if (status.equals("1")) {
                // 发送通知
                Intent intent = new Intent(SHOW_LOCK_DOWN_MENU_NOTICE);
                intent.putExtra("GUN_ID", gunId);
                intent.putExtra("SYSTEM_ID", chargerId);
                intent.putExtra("LOCK_STATUS", 1);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else if (status.equals("2")) {
                // 发送通知
                Intent intent = new Intent(SHOW_LOCK_DOWN_MENU_NOTICE);
                intent.putExtra("GUN_ID", gunId);
                intent.putExtra("SYSTEM_ID", chargerId);
                intent.putExtra("LOCK_STATUS", 2);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            } else if (status.equals("3")) {
                // 他人已降锁, 进行提示
                showErrorDialog("他人已降锁");
            } else if (status.equals("-1")) {
                Bundle bundle = new Bundle();

                bundle.putString("charge_info", chargeInfo);
                // 进入下单页
                ChargeOrderEdtAct.start(this, bundle, 0);
                finish();
            }
        }
        else if (TextUtils.equals(IS_CROSS_OPERATOR, bean.getRequestTag())) {
            // 接口正确返回，进行下一步操作
            validateAndRoute(gunId, chargerId);
        }
    }

    @SuppressLint("DefaultLocale")
    private void handleScanResult(String text) {
        LogUtil.debug("二维码扫描结果:" + text);

        if (TextUtils.isEmpty(text)) {
            showErrorDialog("无法获取终端信息");
            return;
        }
        Map<String, String> params = null;
        String gunid = "";
        String chargerid = "";
        if (!TextUtils.isEmpty(text) && text.toLowerCase().startsWith("http")) { // check if url
            // The redirect target's own query holds chargerId and gunId; gunId=3 with
            // chargerId=12345678 gives text "1234567803" and gunid "03". A missing or non-numeric
            // gunId falls back to 0, giving "00". A missing chargerId concatenates as "null", so
            // text "null00" fails the length check below.
            if (text.toLowerCase().contains("redirect_uri")) {
                params = UrlUtils.parseQueryParams(text);
                String redirectUri = params.get("redirect_uri");
                Map<String, String> redirectParams = UrlUtils.decodeUrlParams(redirectUri);
                int gunNumber;
                try {
                    gunNumber = Integer.parseInt(redirectParams.get("gunId"));
                } catch (Exception e) {
                    LogUtil.error(ExceptionHelper.getStackTraceString(e));
                    gunNumber = 0;
                }
                text = redirectParams.get("chargerId") + String.format("%02d", gunNumber);
                gunid = String.format("%02d", gunNumber);
                chargerid = redirectParams.get("chargerId");
            }
            // Once the redirect branch has rewritten text to a charger code that does not start
            // with http, this test fails and the g parsing is skipped.
            if (!TextUtils.isEmpty(text) && text.toLowerCase().startsWith("http")) {
                if (text.toLowerCase().contains("?g=")) {
                    params = UrlUtils.parseQueryParams(text);
                    String g = params.get("g");
                    // The g parameter must itself be the 10-character code; g=1234567805 gives
                    // chargerid "12345678" and gunid "05". Any other length leaves text as the
                    // whole URL, which the length check then rejects.
                    if (g != null && g.length() == 10) {
                        try {
                            gunid = String.format("%02d", Integer.valueOf(g.substring(8, 10)));
                        } catch (NumberFormatException e) {
                            showErrorDialog("无法获取终端信息");
                            return;
                        }
                        chargerid = g.substring(0, 8);
                        text = g;
                    }
                }
            }
        }
        // Only the last two characters are checked as a number; the first eight are taken as they
        // are.
        if (!TextUtils.isEmpty(text) && text.length() == 10) {
            try {
                Integer.valueOf(text.substring(8, 10));
            } catch (Exception e) {
                showErrorDialog("无法获取终端信息");
                return;
            }

            chargeInfo = text;

            // 终端编号: 前 8 位为充电机 ID, 后 2 位为枪号
            if (TextUtils.isEmpty(gunid)) {
                gunid = text.substring(8, 10);
            }
            if (TextUtils.isEmpty(chargerid)) {
                chargerid = text.substring(0, 8);
            }
            this.chargerId = chargerid;
            this.gunId = gunid;

            // Scanning is paused so that later detections do not start new request chains while
            // this one runs. showErrorDialog resumes scanning once its dialog is confirmed.
            remoteView.pauseContinuouslyScan();
            checkCrossOperator(gunid, chargerid);

        } else {
            showErrorDialog("无法获取终端信息");
        }
    }


    private void initScanView(Bundle savedInstanceState) {
        scanContainer = findViewById(R.id.rim); // 获取自定义的扫码视图容器

        // 使用 DisplayMetrics 获取屏幕密度
        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // 计算中央 300x300 dp 区域的绑定盒子大小
        Rect dataRect = new Rect();
        // With density 3 the box is 900 px square. On a 1080 x 2340 screen it spans left 90, right
        // 990, top 720 and bottom 1620, centred on the screen.
        int size = (int) (300 * density); // 转换为像素
        dataRect.left = screenWidth / 2 - size / 2;
        dataRect.right = screenWidth / 2 + size / 2;
        dataRect.top = screenHeight / 2 - size / 2;
        dataRect.bottom = screenHeight / 2 + size / 2;
        // 初始化 RemoteView 实例
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(dataRect).setContinuouslyScan(true)
                .setFormat(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE).build();
        // The view is built with continuous scanning, so it keeps reporting detections until
        // pauseContinuouslyScan is called. It decodes only QR and Data Matrix codes and takes the
        // saved state here, before it is added to the container.
        remoteView.onCreate(savedInstanceState);

        // 将 RemoteView 添加到自定义的扫码视图容器中
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        scanContainer.addView(remoteView, params);

        // 注册回调接口值
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // 判断是否解析到
                if (result != null && result.length > 0 && result[0] != null &&
                        !TextUtils.isEmpty(result[0].getOriginalValue())) {

                    // Only the first decoded result is used; the condition above has already
                    // rejected empty arrays and blank values.
                    HmsScan obj = result[0];
                    if (obj == null || TextUtils.isEmpty(obj.getOriginalValue())) {
                        return;
                    }
                    Log.d("TAG", "--------------------------onResult: " + obj.getOriginalValue());

                    // VibrationEffect exists only from API 26, so older devices scan without
                    // vibrating.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate();
                    }
                    handleScanResult(obj.getOriginalValue());
                }
            }
        });

    }


    private void checkCrossOperator(String gunid, String chargerid) {
        LogUtil.debug("校验运营商是否允许跨运营商充电--------------------");
        ParamMap.Builder builder = new ParamMap.Builder();
        // The server checks a single combined id: the charger id followed by the gun number, e.g.
        // "12345678" + "03" = "1234567803".
        builder.putString("chargerGunId", chargerid + gunid);
        builder.putString("token", UserSession.token);
        ParamMap map = builder.build();

        sendRequest(IS_CROSS_OPERATOR, IS_CROSS_OPERATOR, HttpMethod.POST, RequestBean.class, map);
    }


    private void queryChargerStatus(String gunid, String chargerid) {
        // 1.请求枪口状态
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("gunId", gunid);
        builder.putString("chargerId", chargerid);
        builder.putString("token", UserSession.token);
        ParamMap map = builder.build();

        // This is the only request sent with GET; the other two use POST.
        sendRequest(GET_CHARGER_STATUS, GET_CHARGER_STATUS, HttpMethod.GET, HHDChargerStatusBeen.class, map);

    }


    private void queryParkingLockStatus(String gunid, String chargerid) {
        LogUtil.debug("扫码判断降锁情况--------------------");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("gunId", gunid);
        builder.putString("chargerId", chargerid);
        builder.putString("token", UserSession.token);
        ParamMap map = builder.build();

        sendRequest(QUERY_USER_PARK, QUERY_USER_PARK, HttpMethod.POST, HHDParkingLockStatusBean.class, map);

    }

    private void validateAndRoute(String gunId, String chargerId) {

        int chargerIdLength = chargerId.length();
        int gunIdLength = gunId.length();

        // Every path in handleScanResult yields a gun id of at least two characters, so the
        // charger length is the deciding test. A redirect code with gunId=123 and a 7-character
        // chargerId passes the 10-character check but is rejected here.
        if (chargerIdLength == 8 && gunIdLength >= 1) {
            routeToChargingMonitor(gunId, chargerId);
        } else {
            showErrorDialog("无法识别!");
            LogUtil.debug("处理成功通过服务器检查,允许充电,无法识别!");
        }
    }

    private void routeToChargingMonitor(String gunId, String chargerId) {
        LogUtil.debug("-----------------------gunId : " + gunId + "chargerId: " + chargerId + "-----------------");
        LogUtil.debug("-----------------------gunId : " + ChargingStatusManager.getInstance().chargerIds + "chargerId: " + ChargingStatusManager.getInstance().sessionIds + "-----------------");
        // 判断当前是否有充电ID
        if (ChargingStatusManager.getInstance().isCharging()) {
            // 获取当前充电ID
            if (ChargingStatusManager.getInstance().sessionIds.size() > 0 && ChargingStatusManager.getInstance().chargerIds.size() > 0) {
                LogUtil.debug("-----------------------!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!-----------------");

                // 判断当前扫码的终端是否和当前充电ID一致
                if (ChargingStatusManager.getInstance().sessionIds.contains(chargerId)) {
                    LogUtil.debug("-----------------------!!!!!!!!!!!!!chargerId!!!!!!!!!!!!-----------------");
                }
                if (ChargingStatusManager.getInstance().chargerIds.contains(gunId)) {
                    LogUtil.debug("-----------------------!!!!!!!!!!!!!gunId!!!!!!!!!!!!-----------------");
                }

                boolean gunActive = ChargingStatusManager.getInstance().hasActiveGun(gunId, chargerId);

                if (gunActive) {
                    LogUtil.debug("-----------------------!!!!!!!!!!!!!getIsChargingWithID!!!!!!!!!!!!-----------------");
                }

                if (ChargingStatusManager.getInstance().sessionIds.contains(chargerId) &&
                        ChargingStatusManager.getInstance().chargerIds.contains(gunId) &&
                        ChargingStatusManager.getInstance().hasActiveGun(gunId, chargerId)) {
                    LogUtil.debug("-----------------------进入枪监控状态");
                    // The gun number is passed as an int, so "03" becomes 3.
                    ChargeProgressAct.launch(this, chargerId, Integer.parseInt(gunId));
                    finish();
                    return;
                }
            }
        }
        // Reached when nothing is charging or the scanned gun has no matching active session.
        queryChargerStatus(gunId, chargerId);
    }

    @Override
    public void onRequestFailed(RequestBean bean, RequestConfig config) {
        super.onRequestFailed(bean, config);


        if (TextUtils.equals(GET_CHARGER_STATUS, bean.getRequestTag())) {
            // 1.枪口状态请求失败
            showErrorDialog("请求枪状态失败,请重试");
        } else if (TextUtils.equals(QUERY_USER_PARK, bean.getRequestTag())) {
            showErrorDialog("请求地锁状态失败,请扫码重试");
        } else if (TextUtils.equals(IS_CROSS_OPERATOR, bean.getRequestTag())) {

            // 接口返回错误
            if (bean.getMessage() != null && bean.getMessage().length() > 0) {
                showErrorDialog(bean.getMessage());
            } else {
                showErrorDialog("请求失败,请扫码重试!");
            }
        }
    }

    private void showErrorDialog(String content) {
        // Each error pauses continuous scanning while the dialog is open, so the same code is not
        // handled again behind it. Confirming resumes scanning and dismisses the dialog.
        remoteView.pauseContinuouslyScan();
        DialogUtils.showConfirmDialog(this, "提示", content, "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoteView.resumeContinuouslyScan();
                DialogUtils.dismiss();
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A single 5 ms pulse at amplitude 255, the highest value VibrationEffect accepts.
        vibrator.vibrate(VibrationEffect.createOneShot(5, 255));
    }
}
