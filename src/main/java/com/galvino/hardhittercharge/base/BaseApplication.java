/*
 * Sets up process-wide services once when the app starts: multidex, crash reporting, a global
 * RxJava error handler, a socket connection, the toast, map and shared-preferences helpers, and
 * the log level. It then registers lifecycle callbacks that lock every activity to portrait and
 * choose a status-bar style by class. Two payment screens and the home screen get specific
 * treatments, HHDBaseActivity subclasses are left to style themselves, and all other activities
 * get the head status-bar colour with a transparent Lollipop status bar.
 */
package com.galvino.hardhittercharge.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.galvino.hardhittercharge.baselibrary.log.CrashReportInitializer;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.util.ImmersionBarUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.immersion.ImmersionBarHelper;
import com.galvino.hardhittercharge.websocket2.SocketManager;
import com.qdjyjt.charge.R;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.net.URI;
import java.net.URISyntaxException;

public class BaseApplication extends Application {

    /**
     * Assigned at the start of onCreate and null before that, so static readers must not use it
     * earlier.
     */
    public static Application instance;

    @Override
    protected void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
        // Runs in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate or anything else uses them.
        MultiDex.install(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        instance= this;
        // 初始化崩溃日志组件
        CrashReportInitializer.initialize(this,"");
        // Sends errors that RxJava cannot deliver to a subscriber to the log, instead of RxJava's
        // default, which rethrows them and can crash the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                LogUtil.info("" + throwable.getMessage());
            }
        });
        try {
            // A URISyntaxException is only printed; startup continues without the socket being
            // connected.
            SocketManager.connect(new URI(""));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // 初始化吐司工具
        ToastUtil.init(this.getApplicationContext());
        SDKInitializer.initialize(this.getApplicationContext()); //百度地图初始化-----
        // 初始化SharedPreferences
        SharedPrefs.initContext(this);
        // 设置日志打印的级别
        LogUtil.logLevel = 6;
        // 监听Activity的生命周期
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set in onActivityCreated, so every activity, including third-party payment
                // screens, is fixed to portrait.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏显示
                String activityName = activity.getClass().getName();
                // Matched by fully qualified class name strings, so renaming or moving one of
                // these classes sends it to the later branches instead.
                if ("com.alipay.sdk.app.H5PayActivity".equals(activityName)) {
                    ImmersionBarUtil.setWhiteStatusBar(activity);
                } else if ("com.unionpay.uppay.PayActivity".equals(activityName)) {
                    ImmersionBarUtil.setStatusBarColor(activity, R.color.union_pay_bg);
                } else if ("com.galvino.hardhittercharge.activity.HomeAct".equals(activityName)) {
                    ImmersionBarUtil.setStatusBarLightMode(activity, true);
                }else
                if (activity instanceof HHDBaseActivity){
                    Log.d("ActivityLife : -- ", "onActivityCreated: instanceof  HHDBaseActivity!");
                }else{
                    // Reached for every activity that matches none of the named classes and is not
                    // an HHDBaseActivity.
                    ImmersionBarUtil.setHeadStatusBarColor(activity);
                    ImmersionBarHelper.setLollipopStatusBarColor(activity, R.color.transparent);
                }
                LogUtil.infoWithTag("", activity.getClass().getName() + "");
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
