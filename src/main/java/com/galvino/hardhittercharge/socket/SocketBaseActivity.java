/*
 * Base screen that binds to SocketService, registers itself as the service's single message
 * listener, and turns the handshake reply into shared state and user prompts. Binding starts in
 * onCreate; once connected the screen attaches itself, the first bind in the process asks the
 * service to connect, and subclasses get onServiceBound. The service's reader thread calls the
 * listener methods, so onUpdate moves its work to the UI thread. sendMessage refuses to send until
 * a successful reply sets handshakeSuccess, and can arm a 90-second timeout run by a main-thread
 * Handler.
 */
package com.galvino.hardhittercharge.socket;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.socket.core.ChargeEventListener;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.inbound.HandshakeResponseMessage;

public class SocketBaseActivity extends BaseActivity implements ChargeEventListener {

    public SocketService socketService;
    private SocketService.LocalBinder serviceBinder;
    /**
     * Static, so only the first bind across all screens triggers a connect; later screens reuse
     * the existing connection.
     */
    public static boolean firstBind = true;
    /**
     * Shared by all screens: set by the handshake reply in onUpdate, cleared by onAbort and
     * checked before every send.
     */
    public static boolean handshakeSuccess;

    private Intent bindIntent;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.debug("-----绑定服务成功--------");
            //记录 serviceBinder
            serviceBinder = (SocketService.LocalBinder) iBinder;
            //将 BaseActivity 作为 ChargeEventListener attach, 使子类能够接收到服务器消息
            socketService = serviceBinder.attachListener(SocketBaseActivity.this);
            //首次绑定服务, 尝试连接服务器
            if (firstBind) {
                socketService.reconnect();
                firstBind = false;
            }
            //子类如果重写, 可以在此获取绑定服务之后的信息
            onServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.debug("---------取消绑定成功--------");
        }

    };

    @Override
    public void onResponse(int msgID, BaseMessage msg) {
        LogUtil.debug("接收服务消息" + Integer.toHexString(msgID) + "：" + msg.toString());
    }

    @Override
    public void onAbort(int msgID) {
        // The service calls this when a connect, the handshake send or a socket read fails, so
        // later sendMessage calls reconnect instead of sending.
        handshakeSuccess = false;
        LogUtil.debug("------服务握手消息获取失败---");
    }

    /**
     * The service calls this only for handshake replies (type 97), from its reader thread, so the
     * cast to HandshakeResponseMessage holds and UI work is posted to the main thread.
     */
    @Override
    public void onUpdate(int msgID, final BaseMessage msg) {
        //处理服务握手应答
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HandshakeResponseMessage msgtyep = (HandshakeResponseMessage) msg;
                LogUtil.debug("----服务握手消息成功----" + msgtyep.toString());
                //正常返回
                if (msgtyep.getAccess() == 0) {
                    // Access 0 means accepted; the service counts heartbeat starts, so repeated
                    // handshakes do not start a second heartbeat thread.
                    handshakeSuccess = true;
                    //开始心跳
                    socketService.startHeartbeat();
                    onHandshakeSuccess();
                } else {
                    handshakeSuccess = false;
                    //错误返回原因
                    switch (msgtyep.getRfsReason()) {
                        case 1:
                            ToastUtil.getInstance().showToast("不支持协议！");
                            break;
                        case 2:
                            ToastUtil.getInstance().showToast("在其它地方接入！");
                            break;
                        case 3:
                            ToastUtil.getInstance().showToast("您登录的账号已过期，请重新登录");
                            //清除数据
                            SharedPrefs.getInstance().clear();
                            // Reason 3 clears all stored preferences and then opens the login
                            // screen.
                            LoginAct.start(SocketBaseActivity.this);
                            break;
                        case 4:
                            ToastUtil.getInstance().showToast("用户无权限！");

                            break;
                        default:
                            LogUtil.debug("!!!!!!!!!!!!!!!!!!服务握手消息:不允许接入，握手失败!!!!!!!!!!!!!!!!!!1");
                            break;

                    }

                }
            }
        });

    }

    @Override
    public void onDisconnect(int msgID) {
        LogUtil.debug("接收服务消息 " + msgID + " 失败");

    }

    //子类调用此方法来发送消息
    public void sendMessage(boolean withTimeout, final BaseMessage msg) {
        // Without a completed handshake the message is dropped, not queued: a reconnect starts and
        // the caller has to send again after onHandshakeSuccess.
        LogUtil.debug("是否握手成功：" + handshakeSuccess + "发送消息：" + msg.toString());
        //如果没有握手成功先返回
        if (!handshakeSuccess) {
            socketService.reconnect();
            ToastUtil.getInstance().showToast("握手初始化失败");
            return;
        }
        if (withTimeout) {
            // With a timeout, a 90-second check is armed; cancelHeartbeatTimeout must be called
            // when the reply arrives, otherwise onHeartbeatTimeout runs.
            hideLoading();

            scheduleHeartbeatTimeout();
        }

        Runnable sendRunnable = new Runnable() {
            @Override
            public void run() {
                boolean sendSuccess = socketService.send(msg);
                //发送失败提示错误
                if (!sendSuccess) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.getInstance().showToast("消息发送失败");
                        }
                    });
                }

            }
        };
        // The socket write blocks on network I/O, so it runs on a fresh thread rather than the UI
        // thread; a failure toast is posted back to the UI thread.
        Thread sendThread = new Thread(sendRunnable);
        sendThread.start();
    }

    //服务绑定成功后回调函数
    protected void onServiceBound() {

    }

    //握手成功后回调函数
    protected void onHandshakeSuccess() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindIntent = new Intent(SocketBaseActivity.this, SocketService.class);
        LogUtil.debug("-----开始绑定服务--------");
        // BIND_AUTO_CREATE starts the service if needed; the connection callback then attaches
        // this screen.
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到前台的界面重新接收服务器消息
        if (serviceBinder != null) {
            // The service holds one listener, so a screen returning to the foreground takes it
            // back from whichever screen attached last.
            socketService = serviceBinder.attachListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding comes before nulling the field, since unbindService needs the same
        // ServiceConnection that was bound.
        unbindService(serviceConnection);
        super.onDestroy();

        bindIntent = null;
        serviceConnection = null;
    }

    //取消 ChargeEventListener
    public void unbindSocketService() {
        //取消监听
        serviceBinder.detachListener(this);
        // Clearing the binder keeps onResume from reattaching this screen later.
        serviceBinder = null;
    }

    /**
     * True once the pending timeout has fired or been cancelled, so each armed timeout acts at
     * most once.
     */
    private boolean heartbeatTimedOut = false;

    //消息 100 表示等待应答超时
    private Handler heartbeatHandler = new Handler() {
        // Created while the screen is constructed on the main thread, so timeout messages are
        // handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (!heartbeatTimedOut) {
                        onHeartbeatTimeout();
                    }
                default:
                    break;
            }
        }
    };

    public void scheduleHeartbeatTimeout() {
        Message msg = Message.obtain();
        msg.what = 100;
        heartbeatTimedOut = false;
        // The wait is 90000 ms, the same span the service uses to treat the connection as silent.
        heartbeatHandler.sendMessageDelayed(msg, 90000L);
    }
    //取消心跳超时
    public void cancelHeartbeatTimeout() {
        // Returns early when the timeout already fired, so dismissLoading runs once per armed
        // timeout.
        if (heartbeatTimedOut) {
            return;
        }
        heartbeatTimedOut = true;
        dismissLoading();
        heartbeatHandler.removeMessages(100);
    }

    public void onHeartbeatTimeout() {
        // The flag is set first so a later cancelHeartbeatTimeout does nothing.
        heartbeatTimedOut = true;
        dismissLoading();
    }

}
