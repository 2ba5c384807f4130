/*
 * Main screen with bottom tabs that swaps one cached fragment per tab in a content container, and
 * a header panel that reflects booking and charging status. Socket session callbacks are turned
 * into handler messages 0 to 3. The handler updates the header and drives a countdown timer that
 * takes one from ChargeSession.bookingRemaining each second and posts a timeout at zero. The
 * shared ChargeSession flags decide the header state and whether the charge tab opens the progress
 * screen instead of switching fragments. On creation the screen asks for location permission if
 * there is no location fix yet, and a charge-finish message of type 55 opens the finish page
 * through CommonAct.
 */
package com.galvino.hardhittercharge.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.charge.ChargeFinishFragment;
import com.galvino.hardhittercharge.charge.ChargeHomeFragment;
import com.galvino.hardhittercharge.charge.ChargeProgressAct;
import com.galvino.hardhittercharge.news.NewsFragment;
import com.galvino.hardhittercharge.personinfo.MineCenterFragment;
import com.galvino.hardhittercharge.socket.SocketBaseActivity;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.inbound.ChargeOrderMsg;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.socket.core.SessionListener;
import com.galvino.hardhittercharge.station.StationListFragment;
import com.galvino.hardhittercharge.station.StationMapFragment;
import com.galvino.hardhittercharge.ui.HeadControlPanel;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页
 */
public class HomeAct extends SocketBaseActivity implements RadioGroup.OnCheckedChangeListener, SessionListener {

    /**
     * Static, so it can be read from outside. It stays empty until the first showTitle and changes
     * only when the displayed fragment actually changes.
     */
    public static String currentTabName = "";

    /**
     * 底部导航
     */
    private RadioGroup tabGroup;

    /**
     * 头部
     */
    private HeadControlPanel headPanel;

    /**
     * Stays null when a location fix already existed in onCreate. onRequestPermissionsResult
     * forwards results to it.
     */
    public PermissionUtil.PermissionRequester permissionRequest;

    /**
     * 当前显示的fragment。
     */
    BaseFragment currentFragment;

    /**
     * Stored by onBooked before message 0 is sent, so the handler reads the matching station name
     * and count.
     */
    private String stationName;

    private int stationCount;

    /**
     * 上次按返回键的时间。
     */
    private long lastBackPressTime = 0;

    /**
     * 当前选中的底部导航按钮 ID。
     */
    private int checkedTabId = R.id.nav_sta_rbtn;

    /**
     * 电站地图页面。
     */
    StationMapFragment stationMapFragment = new StationMapFragment();

    /**
     * This field and the next three are created on first use by fragmentForTab and then reused, so
     * each page keeps its state while hidden.
     */
    private BaseFragment chargeHomeFragment;

    private BaseFragment newsFragment;

    private BaseFragment mineCenterFragment;

    private BaseFragment stationListFragment;

    /**
     * Titles contain spaces and must match exactly; unknown titles fall back to the map page. Each
     * title reuses one instance; pages other than the map are created on first use.
     */
    private BaseFragment fragmentForTab(String title) {
        BaseFragment fragment;
        if (TextUtils.equals(title, "电 站")) {
            fragment = stationMapFragment;
        } else if (TextUtils.equals(title, "扫 码 充 电")) {
            if (chargeHomeFragment == null) {
                chargeHomeFragment = new ChargeHomeFragment();
            }
            fragment = chargeHomeFragment;
        } else if (TextUtils.equals(title, "资 讯")) {
            if (newsFragment == null) {
                newsFragment = new NewsFragment();
            }
            fragment = newsFragment;
        } else if (TextUtils.equals(title, "个 人 中 心")) {
            if (mineCenterFragment == null) {
                mineCenterFragment = new MineCenterFragment();
            }
            fragment = mineCenterFragment;
        } else if (TextUtils.equals(title, "电 站 列 表")) {
            if (stationListFragment == null) {
                stationListFragment = new StationListFragment();
            }
            fragment = stationListFragment;
        } else {
            fragment = stationMapFragment;
        }
        return fragment;
    }

    public static void start(Context context) {
        Intent mainActivityTab = new Intent(context, HomeAct.class);
        // If a HomeAct is already in the task, the activities above it are finished and that
        // instance is brought back.
        mainActivityTab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mainActivityTab);
    }

    /**
     * Message codes: 0 a booking was made, 1 the socket connected, 2 the booking was released, 3
     * the countdown expired. The handler is created during activity construction, so it handles
     * these on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    headPanel.setRightPanelState(1);
                    headPanel.setStation(stationName, stationCount);
                    break;
                case 1:
                    headPanel.setRightPanelState(0);
                    // A booking that is already active when the socket reconnects is shown as
                    // state 2 instead of 0.
                    if (ChargeSession.booked) {
                        headPanel.setRightPanelState(2);
                    }
                    break;
                case 2:
                    // The countdown is restarted even while charging; only the header update is
                    // skipped then.
                    startTimer();
                    if (ChargeSession.charging) {
                        return;
                    }
                    headPanel.setRightPanelState(2);
                    break;
                case 3:
                    ChargeSession.reset();
                    // This stops the current countdown timer. Because a new Timer is created on
                    // each start, a later message 2 can still schedule again.
                    timer.cancel();
                    ToastUtil.getInstance().showToast(R.string.book_finish);
                    headPanel.setRightPanelState(0);
                    break;
            }
        }
    };

    Timer timer = new Timer();

    private void startTimer() {
        // A cancelled Timer cannot schedule new tasks, so the old one is stopped and replaced on
        // every start.
        timer.cancel();
        timer = new Timer();
        // Zero delay and a 1000 ms period, so the first tick runs immediately.
        timer.schedule(new ChargeCountdownTask(), 0, 1000);
    }

    @Override
    public void showTitle(String title) {
        // 用当前tab标题，切换对应的fragment。
        BaseFragment fragment = fragmentForTab(title);
        // Selecting the tab that is already shown does nothing.
        if (currentFragment != fragment) {
            // fragment还没被添加过。
            if (!fragment.isAdded()) {
                // On the first load there is nothing to hide, so the page is only added.
                if (currentFragment == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // 添加该fragment。
                    transaction.add(R.id.home_fragment_content, fragment);
                    transaction.commit();
                }
                // 不是首次加载。
                else {
                    // 隐藏当前fragment，并添加上即将展示的fragment。
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(currentFragment);
                    transaction.add(R.id.home_fragment_content, fragment);
                    transaction.commit();
                }
            } else {
                // 先隐藏当前fragment，再展示所需的fragment。
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Hiding instead of removing keeps the earlier page's views and state for when its
                // tab is chosen again.
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();
            }
            // 保存为当前fragment。
            currentFragment = fragment;

            currentTabName = title;
        }
    }

    @Override
    public void onConnected() {
        // The header is changed on the handler's thread through message 1 rather than directly in
        // the callback.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onBooked(String stationName, int gnnCount) {
        this.stationName = stationName;
        this.stationCount = gnnCount;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onServiceBound() {
        // Session callbacks such as onBooked and onTimeout reach this activity only after the
        // socket service is bound.
        socketService.setCallback(this);
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit. For example, a press at 10000 ms shows the
        // toast, and a press at 11500 ms gives 1500, which is under 2000, so everything is
        // finished; a press at 12500 ms instead shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            finishAll();
        } else {
            ToastUtil.getInstance().showToast("再按一次退出应用");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck also fires this listener, with -1, which matches no case and is ignored.
        switch (checkedId) {
            case R.id.nav_sta_rbtn:
                ImmersionBar bar = ImmersionBar.with(this);
                bar.fitsSystemWindows(true);
                bar.statusBarColor(R.color.clr_head_bg);
                bar.init();
                // 电站。
                showTitle("电 站");
                checkedTabId = checkedId;
                break;
            case R.id.nav_charge_rbtn:
                ImmersionBar bar2 = ImmersionBar.with(this);
                bar2.fitsSystemWindows(true);
                bar2.statusBarColor(R.color.clr_head_bg);
                bar2.init();
                // 充电中。
                if (ChargeSession.charging) {
                    ChargeProgressAct.start(this);
                    tabGroup.clearCheck();
                    tabGroup.check(checkedTabId);
                } else {
                    // 二维码充电。
                    showTitle("扫 码 充 电");
                }
                break;
            case R.id.nav_news_rbtn:
                ImmersionBar barNews = ImmersionBar.with(this);
                barNews.fitsSystemWindows(true);
                barNews.statusBarDarkFont(true, 0.7f);
                barNews.statusBarColor(R.color.white);
                barNews.init();
                // 资讯
                showTitle("资 讯");
                checkedTabId = checkedId;
                break;
            case R.id.nav_mine_rbtn:
                ImmersionBar barMine = ImmersionBar.with(this);
                barMine.fitsSystemWindows(true);
                barMine.statusBarColor(R.color.clr_head_bg);
                barMine.init();
                // 个人中心
                showTitle("个 人 中 心");
                checkedTabId = checkedId;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SocketBaseActivity.firstBind = true;
        super.onCreate(savedInstanceState);
        // Location permission is requested only when no location fix exists yet.
        if (LocationManager.getInstance().location == null) {
            permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    LocationManager.getInstance().startLocation(getApplicationContext());

                    // 权限回调，过一段时间对地图定位。
                    final Timer locationTimer = new Timer();
                    locationTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            locationTimer.cancel();
                            if (stationMapFragment != null) {
                                stationMapFragment.locateUser();
                            }
                        }
                    }, 2000);
                }

                @Override
                public void onDenied(String... deniedPermissions) {
                    ToastUtil.getInstance().showToast(R.string.get_loc_err_request);
                }
            });
            permissionRequest.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        setContentView(R.layout.activity_home);

        // 设置标题。
        getSupportFragmentManager();
        headPanel = setHeadTitle("");
        headPanel.setRightPanelState(6);

        // 底部导航。
        tabGroup = findViewById(R.id.nav_tab_rg);
        // The tab is checked before the listener is attached, so this initial check does not
        // trigger onCheckedChanged, and the map page is shown explicitly below.
        tabGroup.check(R.id.nav_sta_rbtn);
        tabGroup.setOnCheckedChangeListener(this);
        // 显示电站页。
        showTitle("电 站");
        activityStack.add(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onReleased() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        // Stops further countdown ticks once the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onTimeout() {
        // Also called from the countdown task on the timer thread; the message moves the reset and
        // toast onto the handler's thread.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onResponse(int msgType, BaseMessage msg) {
        super.onResponse(msgType, msg);
        // The CommonAct launch is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 充电结束获取的结束页。
                if (msgType == 55) {
                    // A type-55 message is handed to ChargeFinishFragment as a Serializable
                    // argument under "charge_finish_data".
                    ChargeOrderMsg finishData = (ChargeOrderMsg) msg;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("charge_finish_data", finishData);
                    CommonAct.startWithArgs(HomeAct.this, ChargeFinishFragment.class, bundle);
                }
            }
        });
    }

    private class ChargeCountdownTask extends TimerTask {
        @Override
        public void run() {
            // Uses whichever timer the field holds when it ticks. For example, with
            // bookingRemaining at 3, ticks at 0, 1 and 2 seconds bring it to 0, and the tick at 3
            // seconds cancels the timer and reports the timeout.
            if (ChargeSession.bookingRemaining <= 0) {
                timer.cancel();
                onTimeout();
            } else {
                ChargeSession.bookingRemaining -= 1;
            }
        }
    }
}
