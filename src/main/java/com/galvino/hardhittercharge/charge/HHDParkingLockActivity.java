/*
 * Drives a parking-lock screen. On creation, if the socket handshake has already succeeded, it
 * sends a gun status check after one second and a lock-lowering command after two, and starts
 * pulsing an icon. A socket reply with id 102 then picks one of two slide-out transitions by its
 * lock status. From the result view, the charge button queries the charger status over HTTP and
 * hands off to ChargeOrderEdtAct when the gun is free; a tap on the lowering icon fetches and
 * caches parking fee rules for a dialog. HTTP replies are routed by request tag, which is the URL
 * string itself, and onDestroy releases the socket binding unless charging was handed off.
 */
package com.galvino.hardhittercharge.charge;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvino.hardhittercharge.binding.ParkingLockBinding;
import com.galvino.hardhittercharge.bean.HHDChargerStatusBeen;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.charge.HHDParkingRateBean;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.inbound.ParkingLockStatusMessage;
import com.galvino.hardhittercharge.socket.outbound.MonitoringGunRequest;
import com.galvino.hardhittercharge.socket.outbound.ParkingLockControlRequest;
import com.galvino.hardhittercharge.ui.mainpage.RegularRuleDialog;
import com.galvino.hardhittercharge.util.DensityUtils;
import com.galvino.hardhittercharge.util.DialogUtils;
import com.galvino.hardhittercharge.util.StatusBarUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class HHDParkingLockActivity extends SocketBaseActivity {
    private ParkingLockBinding binding;
    /**
     * Charger system id from the LOCK_SYS_ID extra. Its first six characters are the station id
     * for the rate request, and it prefixes the charge_info passed on.
     */
    private String lockSysId ;
    /**
     * Gun number from the LOCK_GUN_ID extra, or -1 when the extra is missing. It goes into both
     * socket requests and the status query.
     */
    private int gunId ;
    private ImageView lockImage ;
    /**
     * Shared by both slide-out methods. It is built once and reused, so each call only swaps its
     * listener.
     */
    private TranslateAnimation slideAnimation;
    private RotateAnimation rotateAnimation;
    /**
     * Cached rate reply, stored only when its data is non-null, so a repeat tap opens the dialog
     * without a new request.
     */
    HHDParkingRateBean parkingRate;
    private RegularRuleDialog regularDialog;
    private ValueAnimator pulseAnimator;
    /**
     * Read from ONLY_DOWN_LOCK. When true, the charge button is hidden and the back button takes
     * its place.
     */
    private boolean onlyDownLock = false ;
    /**
     * Set just before the hand-off to the order screen, so that onDestroy skips unbinding the
     * socket service.
     */
    private boolean chargeStarted = false ;

    public HHDParkingLockActivity() {
        StatusBarUtil.getStatusBarHeight(this);
    }

    private String buildParkingRuleText(){
        // Needs parkingRate and its data to be set; this holds because the dialog opens only after
        // a non-null reply is cached. With outReduce 1 and a duration of 2, the second rule offers
        // 2 free hours; any other value gives only the first rule.
        return (parkingRate.getData().getOutReduce()==1) ?
                "1. 非充电服务占位将会收取占位费 \n2. 充电服务可免费占位"+parkingRate.getData().getOutReduceDuration()+"小时":
                "1. 非充电服务占位将会收取占位费 \n";
    }

    private void initViews(){
        lockImage = binding.lockDownSuccessDotIcon ;
        binding.backMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHeartbeatTimeout();
                finish();
            }
        });
        binding.lockDownFailBackMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHeartbeatTimeout();
                finish();
            }
        });
        binding.toChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Blocks repeat queries during the delay and the request. Only a failed status
               // request makes it clickable again; every other reply ends in the hand-off or in a
               // dialog that closes the screen.
               v.setClickable(false);
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       requestChargerStatus(String.valueOf(gunId),lockSysId);
                   }
               },1000 );

            }
        });
        binding.lockDowningIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadParkingRate();
            }
        });

        if(onlyDownLock){
            binding.toChargeButton.setVisibility(View.INVISIBLE);
            final int buttonWidth =   DensityUtils.dpToPx(this,120) ;
            final int buttonHeight =   DensityUtils.dpToPx(this,40) ;

            // Replaces the back button's layout params entirely: 120 by 40 dp, below the success
            // tip, with a top margin equal to the button width (120 dp), and centred by
            // constraining both sides to the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(buttonWidth, buttonHeight);
            // 设置外边距
            final  int margin = buttonWidth ;
            params.setMargins(0,margin,0 , 0);
            params.topToBottom = R.id.lock_down_success_tip;
            // 0 is the parent id
            params.startToStart = 0;
            params.endToEnd = 0;
            binding.backMainButton.setLayoutParams(params);
        }
    }

    /**
     * Runs for any lock status other than 2. It slides the lowering content up by its own height
     * in 500 ms, then hides it and shows only the failure back button.
     */
    private void playSlideOutShowSuccess() {
        if (slideAnimation == null) {
           slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            slideAnimation.setDuration(500);
        }

        binding.lockDowningContentView.startAnimation(slideAnimation);
        // Attached after the start, but it still fires at the end. Since both slide methods share
        // this instance, it replaces whichever listener was set before.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.lockDowningContentView.setVisibility(View.GONE);
                binding.lockDownFailBackMainButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Runs for lock status 2. It plays the same upward slide, then swaps the lowering content for
     * the success content and starts the done icon's rotation.
     */
    private void playSlideOutShowUnlocked() {
        if (slideAnimation == null) {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            slideAnimation.setDuration(500);
        }

        binding.lockDowningContentView.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.lockDowningContentView.setVisibility(View.GONE);
                binding.lockDownSuccessContentView.setVisibility(View.VISIBLE);
                binding.lockDowningContentView.clearAnimation();
                startRotateAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * The URL doubles as the request tag, and onRequestComplete and onRequestFailed match on the
     * same literal. If one copy changes without the others, the reply goes unhandled.
     */
    private void requestChargerStatus(String gunId ,String chargerId){
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("gunId",gunId);
        builder.putString("chargerId",chargerId);
        builder.putString("token", UserSession.token);
        final ParamMap paramMap = builder.build();
        final String url = "https://www.evpay.example/api/web-payv2/payv2/charger/status" ;
        sendRequest(url,url,HttpMethod.GET,HHDChargerStatusBeen.class,paramMap);
    }

    /**
     * The two-second delay is one second longer than the gun check's, so the check goes out first.
     * Both Handlers use the main looper because onCreate creates them.
     */
    private void sendDownLockMessage(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ParkingLockControlRequest request = new ParkingLockControlRequest
                        (1,UserSession.token, lockSysId,gunId,1 ) ;
                LogUtil.debug("发送降锁消息："+ request.toString());
                sendMessage(true , request);
            }
        },2000 );
    }
    private void sendCheckGunStatus(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MonitoringGunRequest monitoringGunRequest = new MonitoringGunRequest(1,UserSession.token,
                        lockSysId,gunId,1);
                LogUtil.debug("检查枪的状态："+ monitoringGunRequest.toString());
                sendMessage(true, monitoringGunRequest);
            }
        },1000) ;
    }
    /**
     * Reuses one dialog instance but rebuilds its arguments from the cached rate on each call.
     */
    private void showParkingRegularDialog(){
        if(regularDialog == null){
            regularDialog = new RegularRuleDialog();
        }
        final Bundle bundle = new Bundle();
        bundle.putString("title","占位费规则");
        bundle.putString("content",buildParkingRuleText());
        regularDialog.setArguments(bundle);
        regularDialog.show(getSupportFragmentManager(),"showPointRegularDialogView");
    }

    private void startRotateAnimation() {
        if (rotateAnimation== null) {
            // Turns the icon 270 degrees counter-clockwise over 800 ms, around a pivot at half the
            // parent's width and height. Fill-after holds it at the final angle.
            rotateAnimation = new RotateAnimation(0, -270, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setFillEnabled(true);
        }
           // setAnimation only attaches the animation, which begins on the view's next draw; that
           // draw follows from its content having just become visible.
           binding.lockDownDoneIcon.setAnimation(rotateAnimation);
    }
    private void showErrorDialog(String message){
        // Every error dialog ends the screen on confirm, after dismissing itself and cancelling
        // the heartbeat timeout.
        DialogUtils.showConfirmDialog(this,"提示",message,"确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog();
                        cancelHeartbeatTimeout();
                        finish();

                    }
                });
    }

    /**
     * These extra keys must match the ones read in onCreate. Without ONLY_DOWN_LOCK, the screen
     * shows the charge button.
     */
    public static void start(Activity activity  , String sysId ,int gunId){
        Intent intent = new Intent(activity ,HHDParkingLockActivity.class) ;
        intent.putExtra("LOCK_GUN_ID",gunId);
        intent.putExtra("LOCK_SYS_ID",sysId);
        activity.startActivity(intent);
    }
    public static void startOnlyDownLock(Activity activity , String sysId , int gunId , boolean onlyDown){
        Intent intent = new Intent(activity ,HHDParkingLockActivity.class) ;
        intent.putExtra("LOCK_GUN_ID",gunId);
        intent.putExtra("LOCK_SYS_ID",sysId);
        intent.putExtra("ONLY_DOWN_LOCK",onlyDown);
        activity.startActivity(intent);
    }

    private void loadParkingRate(){

        if(parkingRate!= null){
            showParkingRegularDialog();
        }else {
            ParamMap.Builder builder = new ParamMap.Builder();
            // Needs lockSysId to have at least six characters, since the station id is its first
            // six.
            builder.putString("stationId", lockSysId.substring(0,6));
            builder.putString("token", UserSession.token);
            final ParamMap paramMap = builder.build();
            final String url = "https://www.evpay.example/api/web-payv2/payv2/parking/parkingRate";
            sendRequest(url, url, HttpMethod.GET, HHDParkingRateBean.class, paramMap);
        }
    }
    public void startPulseAnimation() {

        // Moves the dot's vertical offset from 10 to 100 pixels every 1.8 s and restarts forever.
        // The anticipate-overshoot curve briefly pushes the value below 10 and above 100. It keeps
        // running after the lock reply until onDestroy cancels it.
        pulseAnimator = ValueAnimator.ofInt(10, 100);
        pulseAnimator.setDuration(1800);
        pulseAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setStartDelay(0);
        pulseAnimator.setEvaluator(new IntEvaluator());

        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                lockImage.setTranslationY(  animatedValue);
            }
        });
        pulseAnimator.start();
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);
        // A rate reply with null data is dropped, so no dialog appears and the next tap requests
        // again.
        if(TextUtils.equals(requestBean.getRequestTag(), "https://www.evpay.example/api/web-payv2/payv2/parking/parkingRate")){
            HHDParkingRateBean parkingRateBean = (HHDParkingRateBean) requestBean ;
            if(parkingRateBean.getData()!= null){
                this.parkingRate  = (HHDParkingRateBean) requestBean;
                showParkingRegularDialog();
            }
        }else if(TextUtils.equals("https://www.evpay.example/api/web-payv2/payv2/charger/status", requestBean.getRequestTag())){
            HHDChargerStatusBeen chargerStatusBeen = (HHDChargerStatusBeen) requestBean;
            final HHDChargerStatusBeen.StatusBeen statusBeen = chargerStatusBeen.getData() ;
            if(statusBeen!= null){
                // Checks run in order: charger offline, then vehicle not linked (link checker
                // status 0), then the charge status code.
                if(!statusBeen.getDeviceStatus()) {
                    showErrorDialog("充电机离线,无法进行充电!");
                    return;
                }
                final int checkerStatus = statusBeen.getLinkChecker().getStatus() ;
                if (checkerStatus == 0) {
                    showErrorDialog("车辆未连接,无法进行充电!");
                    return;
                }
                final int status = statusBeen.getChargeStatus();
                switch (status) {
                    case 0 :
                    case 7 : {
                        final Bundle bundle = new Bundle();
                        // The gun number is zero-padded to two digits, so gun 3 adds 03 and gun 12
                        // adds 12 after the system id.
                        bundle.putString("charge_info", lockSysId + String.format("%02d", gunId));
                        ChargeOrderEdtAct.start(this, bundle, 0);
                        // Set before finish so that onDestroy, which finish leads to, sees it and
                        // keeps the socket service bound.
                        chargeStarted = true ;
                        finish();
                        cancelHeartbeatTimeout();
                        break;
                    }
                    // 	8		故障
                    case 8 : {
                        showErrorDialog("当前枪故障,请更换!");
                        break;
                    }
                    // Covers every charge status except 0, 7 and 8.
                    default: {
                        showErrorDialog("当前枪正在充电中,无法进行操作");
                    }
                }
            }else {
                // Reached when the status reply carries no data.
                showErrorDialog("请求枪状态失败,请重试");
            }

        }
    }

    @Override
    public void onDisconnect(int id) {
        super.onDisconnect(id);
        LogUtil.error(("降锁界面 , 接收到失败消息 ID :" + id));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        cancelHeartbeatTimeout();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ParkingLockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        lockSysId = getIntent().getStringExtra("LOCK_SYS_ID");
        gunId = getIntent().getIntExtra("LOCK_GUN_ID",-1);
        onlyDownLock = getIntent().getBooleanExtra("ONLY_DOWN_LOCK",false);
        initViews();
        // Socket messages go out only if the handshake finished before onCreate. Otherwise nothing
        // is sent here and the pulse does not start.
        if(handshakeSuccess){
            sendCheckGunStatus();
            sendDownLockMessage();
            startPulseAnimation() ;
        }
       setHeadTitle("地锁");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!chargeStarted){
            unbindSocketService();
            Log.d("ChargeOrderEdtAct","onDestroy: 清理监听");
        }
        if (slideAnimation != null) {
            slideAnimation.setAnimationListener(null);
        }

        // Drops the rotation that fill-after keeps on the done icon.
        binding.lockDownDoneIcon.clearAnimation();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.addUpdateListener(null);
        }
        if (regularDialog != null) {
            regularDialog.dismissAllowingStateLoss();
            regularDialog = null;
        }
        Log.d("ChargeOrderEdtAct","onDestroy: 充电准备界面已释放");
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        if( TextUtils.equals("https://www.evpay.example/api/web-payv2/payv2/charger/status", requestBean.getRequestTag())){
            // Only a failed status query re-enables the charge button. A failed rate request needs
            // nothing, because the lowering icon is never disabled.
            binding.toChargeButton.setClickable(true);
        }
    }

    @Override
    public void onResponse(int id, BaseMessage message) {
        super.onResponse(id, message);
        // The callback touches views, so its work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only message id 102 is handled, and it is cast to ParkingLockStatusMessage.
                if(id ==  102){
                    LogUtil.debug(("充电中界面 , 接收到成功消息 ID :" + id));
                    ParkingLockStatusMessage statusMessage = (ParkingLockStatusMessage) message ;
                    statusMessage.toString();
                    final int lockStatus = statusMessage.getLockStatus() ;
                    // Status 2 leads to the success content with the rotating icon. Every other
                    // value leads to the lone back button.
                    if(lockStatus == 2){
                        playSlideOutShowUnlocked();
                    }else {
                        playSlideOutShowSuccess();
                    }
                }
            }
        });
    }
}
