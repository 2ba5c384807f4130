/*
 * Keeps one TCP link to the charging server, reads framed messages on a reader thread and keeps
 * the link alive with heartbeats. reconnect tears down the old socket and reader, then a
 * ConnectThread opens a new socket, starts a SocketReader and sends the client handshake. The
 * reader dispatches each frame by its 7-bit type to the single attached ChargeEventListener,
 * static ChargeSession state and SessionListener callbacks, and acknowledges frames that ask for
 * it. After a successful handshake the client calls startHeartbeat, whose looper thread sends
 * every 30 seconds and reconnects after a failed send or 90 silent seconds.
 */
package com.galvino.hardhittercharge.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.volley.toolbox.SsX509TrustManager;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.net.ServerAddress;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.socket.core.ChargeEventListener;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.socket.core.SessionListener;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.message.AckMessage;
import com.galvino.hardhittercharge.socket.message.HeartbeatMessage;
import com.galvino.hardhittercharge.socket.inbound.BookChargeResultMsg;
import com.galvino.hardhittercharge.socket.inbound.CarInfoMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeParamMsg;
import com.galvino.hardhittercharge.socket.inbound.GunStateMsg;
import com.galvino.hardhittercharge.socket.inbound.HandshakeResponseMessage;
import com.galvino.hardhittercharge.socket.outbound.ClientHandshakeRequest;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SocketService extends Service {

    private LocalBinder binder = new LocalBinder();
    //管理接收线程
    private SocketReader reader;
    //管理Socket 对象
    private WeakReference<Socket> socketRef;
    /**
     * Only one listener at a time: attachListener replaces it, and the reader thread reads it for
     * every frame.
     */
    private ChargeEventListener listener;
    //Charge Session 状态监听
    private SessionListener callback;

    /**
     * Static maps shared by all service instances; clearThreads interrupts every thread registered
     * here and empties both.
     */
    private static Map<Long, Integer> messageCounts = new HashMap<>();
    private static Map<Long, Thread> threads = new HashMap<>();
    /**
     * Time of the last received frame of any type, written by the reader and compared by the
     * heartbeat thread's 90-second check; 0 until the first frame.
     */
    private long lastHeartbeatTime = 0;
    /**
     * Result of the last heartbeat send; when false the next 30-second tick reconnects instead of
     * sending, and only startHeartbeat sets it back to true.
     */
    private boolean heartbeatOk = true;
    /**
     * Counts startHeartbeat calls; nothing in this class lowers it, so only the first call starts
     * a heartbeat thread.
     */
    private int refCount = 0;
    /**
     * Picks an SSLSocket from a context built with SsX509TrustManager instead of a plain Socket;
     * with false the plain branch runs.
     */
    private static final Boolean USE_SSL = false;


    private void clearThreads() {
        if (messageCounts != null) {
            messageCounts.clear();
        }
        if (threads != null) {
            //取消所有线程
            for (Long id : threads.keySet()) {
                // interrupt only signals each thread; it does not wait for any of them to stop.
                threads.get(id).interrupt();
            }
            threads.clear();
        }
    }

    /**
     * Blocking network setup, run from ConnectThread. Any failure, or a handshake that cannot be
     * written, reports onAbort(97) so the screen clears handshakeSuccess.
     */
    private void connect() {
        try {
            Socket socket;
            if (USE_SSL) {
                SSLContext ctx = SSLContext.getInstance("SSL");
                ctx.init(null, new TrustManager[]{new SsX509TrustManager()}, null);
                SSLSocketFactory fact = ctx.getSocketFactory();
                socket = (SSLSocket) fact.createSocket(ServerAddress.socketHost("203.0.113.10"), ServerAddress.socketPort(8114));
            } else {
                socket = new Socket(ServerAddress.socketHost("203.0.113.10"), ServerAddress.socketPort(8114));
            }
            socketRef = new WeakReference<Socket>(socket);
            // The reader starts before the handshake goes out, so the reply is read as soon as it
            // arrives.
            reader = new SocketReader(socket);
            reader.start();
            LogUtil.debug("initSocket: ==========发送握手消息=============");
            //发送服务器握手请求
            boolean sendSuccess = this.send(new ClientHandshakeRequest(0, UserSession.token, 512));
            if (!sendSuccess) {
                if (listener != null) {
                    listener.onAbort(97);
                }
            }


        } catch (Exception e) {
            LogUtil.error("初始化 SocketService 失败: " + e.getMessage());
            e.printStackTrace();
            if (listener != null) {
                listener.onAbort(97);
            }
        }
    }


    public class LocalBinder extends Binder {
        //ChargeEventListener 绑定接口
        //一次只能绑定一个听服务器消息
        public SocketService attachListener(ChargeEventListener
                                                    socketListener) {
            // Replaces any earlier listener and returns the service, which the screen keeps as its
            // socketService.
            listener = socketListener;
            return SocketService.this;
        }

        //仅当仍是当前监听者时取消监听
        public void detachListener(ChargeEventListener socketListener) {
            // Identity check, so a screen that lost the listener to another cannot clear the newer
            // one.
            if (listener == socketListener) {
                listener = null;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void closeSocket(WeakReference<Socket> socketRef) {
        // A null reference, a collected socket or an already closed one are all skipped; close
        // errors are only printed.
        if (socketRef == null) {
            return;
        }
        try {
            Socket socket = socketRef.get();
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //关闭 Socket
    public void disconnect() {
        //关闭监听
        if (reader != null) {
            // Clears the reader's running flag and closes the socket the reader was built with.
            reader.stopReading();
        }
        // stopReading already closed the same socket in the usual case; this close covers a
        // missing reader and is skipped when already closed.
        closeSocket(socketRef);
        //清除线程
        clearThreads();
    }

    public void reconnect() {
        // Teardown runs on the calling thread, while the new connection is opened on a
        // ConnectThread because opening a socket blocks.
        disconnect();
        ConnectThread connectThread = new ConnectThread();
        connectThread.start();
    }

    //消息发送
    public boolean
    send(final BaseMessage msg) {
        // The message's own type becomes the frame's id byte.
        int id = msg.getType();

        try {
            // False is returned, not thrown, for no socket, a collected or closed socket, shut
            // output, or any write error. Callers include client send threads, the heartbeat
            // thread and the reader's acknowledgements.
            if (socketRef == null || socketRef.get() == null) {
                return false;
            }
            Socket socket = socketRef.get();
            if (socket.isClosed()
                    || socket.isOutputShutdown()) {
                return false;
            } else {
                OutputStream socketWritter = socket.getOutputStream();
                // Each call wraps the same socket stream in a new DataOutputStream, and
                // writeMessage flushes it.
                MessageCodec.writeMessage(msg, id, new DataOutputStream(socketWritter));
                return true;
            }
        } catch (IOException e) {
            LogUtil.error("io异常：" + e.getMessage());
            return false;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //保存 SessionListener 来接收状态改变
    public void setCallback(SessionListener callback) {
        this.callback = callback;
    }

    //开始心跳
    public void startHeartbeat() {
        // Reset so the next heartbeat tick sends rather than reconnecting.
        heartbeatOk = true;
        //如果心跳包已经启动不要重复启动
        if (refCount <= 0) {
            HeartbeatThread heartbeatThread = new HeartbeatThread();
            heartbeatThread.start();
        }
        refCount++;
    }

    //Socket 接收线程
    class SocketReader extends Thread {
        /**
         * Kept apart from the service's socketRef, so stopping this reader closes the socket it
         * was built with even after a newer socket replaced it.
         */
        private WeakReference<Socket> socketRef;
        /**
         * Cleared by stopReading; the loop checks it only between frames.
         */
        private boolean running = true;

        public SocketReader(Socket socket) {
            socketRef = new WeakReference<Socket>(socket);
        }

        /**
         * Only messages whose index is 1 are acknowledged, with an AckMessage carrying the message
         * id and 0; a failed send is logged, not retried.
         */
        private void handleAck(BaseMessage message) {
            int msgIndex = message.getMsgIndex();
            if (1 == msgIndex) {
                //通知后台确认消息已经接收
                AckMessage ack = new AckMessage(message.getMsgId(), 0);
                // 发送ACK
                boolean ackSuccess = send(ack);
                if (ackSuccess) {
                    LogUtil.debug("向服务发送确认消息成功 index：" + message.getMsgId());
                } else {
                    LogUtil.error("向服务发送确认消息失败 index: " + message.getMsgId());
                }
            }
        }

        public void stopReading() {
            // Closing the socket wakes a read blocked in readByte, which then throws and ends run.
            running = false;
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();
            // A socket that is already collected ends the thread at once.
            Socket socket = socketRef.get();
            if (socket == null) {
                return;
            }
            try {
                while (!socket.isClosed()
                        && !socket.isInputShutdown() && running) {
                    // DataInputStream adds no buffering, so wrapping the same stream again on each
                    // pass loses no bytes.
                    InputStream socketReader = socket.getInputStream();
                    DataInputStream dis = new DataInputStream(socketReader);
                    int type = dis.readByte();
                    // A byte without the top bit cannot start a frame; it is logged and skipped,
                    // and the next byte is tried as a type.
                    if ((type & MessageCodec.MASK_HIGHEST_BIT) == 0) {
                        LogUtil.error("type error! " + type);
                        continue;
                    }
                    // Masking leaves the 7-bit id written by writeMessage: 0xE1 becomes 97, the
                    // handshake reply.
                    type = type & MessageCodec.MASK_NUM;
                    // Any frame counts as a sign of life for the heartbeat check, not only
                    // heartbeat replies.
                    lastHeartbeatTime = System.currentTimeMillis();
                    LogUtil.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!接收到消息ID----："+Integer.toHexString(type));
                    if (type == 0) {
                        // 处理心跳回应
                        HeartbeatMessage hit = (HeartbeatMessage) ChargeSession.parseMessage(type, dis);
                        if (hit != null) {
                            lastHeartbeatTime = System.currentTimeMillis();
                            LogUtil.debug("run: ===========接收到心跳===========" + hit.toString());
                        }
                    } else if (type == 97) {
                        LogUtil.debug("服务应答消息----：");
                        HandshakeResponseMessage msg = (HandshakeResponseMessage) ChargeSession.parseMessage(type, dis);
                        // Handshake replies go to onUpdate and a failed parse to onAbort; both are
                        // dropped when no listener is attached.
                        if (listener != null) {
                            if (msg == null) {
                                listener.onAbort(type);
                            } else {
                                listener.onUpdate(type, msg);
                                handleAck(msg);
                            }
                        }

                    } else if (type == 47) {
                        // Car info updates ChargeSession only and never reaches the listener; a
                        // failed parse marks the car as not connected.
                        CarInfoMsg msg = (CarInfoMsg) ChargeSession.parseMessage(type, dis);
                        if (msg == null) {
                            ChargeSession.connected = false;
                        } else {
                            ChargeSession.connected = true;
                            ChargeSession.carInfo = msg;
                            LogUtil.debug("获取车辆连接信息：" + msg.toString());
                            handleAck(msg);
                        }

                    } else {
                        // All other types need an attached listener: without one the frame is
                        // parsed, but no acknowledgement, ChargeSession update or callback
                        // follows.
                        BaseMessage msg = ChargeSession.parseMessage(type, dis);
                        if (listener != null) {
                            if (msg == null) {
                                listener.onDisconnect(type);
                            } else {
                                listener.onResponse(type, msg);
                                handleAck(msg);
                                // callback must be set through setCallback before these types
                                // arrive, since it is called without a null check.
                                if (type == 52) {
                                    ChargeParamMsg paramMsg = (ChargeParamMsg) msg;
                                    ChargeSession.chargeStart = paramMsg;
                                    ChargeSession.charging = true;
                                    callback.onBooked(paramMsg.getSystemID(), paramMsg.getGunID());
                                    // After onBooked, a charge whose system and gun match the
                                    // current booking also triggers onTimeout.
                                    if (ChargeSession.isBooked(paramMsg.getSystemID(), paramMsg.getGunID())) {
                                        callback.onTimeout();
                                    }

                                } else if (type == 54) {
                                    ChargeSession.charging = false;
                                    callback.onConnected();

                                } else if (type == 40) {
                                    GunStateMsg gunMsg = (GunStateMsg) msg;
                                    // Only gun states 0, 6 or 7 end the charge; other states leave
                                    // charging unchanged.
                                    if (gunMsg.getGunState() == 0 || gunMsg.getGunState() == 6 || gunMsg.getGunState() == 7) {
                                        //错误完成
                                        ChargeSession.charging = false;
                                        callback.onConnected();
                                    }
                                } else if (type == 55) {
                                    //完成
                                    ChargeSession.charging = false;
                                    callback.onConnected();
                                } else if (type == 110) {
                                    BookChargeResultMsg msgbook = (BookChargeResultMsg) msg;
                                    // Only a booking result of 0 records the booking and calls
                                    // onReleased.
                                    if (msgbook.getBookResult() == 0) {
                                        ChargeSession.startBooking(msgbook);
                                        callback.onReleased();
                                    }
                                }

                            }
                        }
                    }

                }
            } catch (EOFException e) {
                // End of stream ends the loop quietly, without onAbort.
                LogUtil.error("返回数据已读取完毕。" + e.getMessage());
            } catch (IOException e) {
                // Other I/O errors, including the one a blocked read throws when stopReading
                // closes the socket, report onAbort(97), which clears handshakeSuccess on the
                // screen.
                LogUtil.error("处理 Socket 服务器返回数据异常:" + e.getMessage());
                e.printStackTrace();
                if (listener != null) {
                    //socket异常
                    listener.onAbort(97);
                }
            }
        }
    }

    //心跳线程
    class HeartbeatThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Gives this thread a looper so both Handlers below post to it; Looper.loop at the end
            // runs them and does not return.
            Looper.prepare();

            //用于检查心跳是否超时
            Handler checkHandler = new Handler();
            Runnable checkTask = new Runnable() {
                @Override
                public void run() {
                    long current = System.currentTimeMillis();
                    // Checked every 90 s against the last frame: a last frame at 5 s is 85 s old
                    // at the 90 s check, so without newer frames the reconnect waits for the 180 s
                    // check.
                    if (current - lastHeartbeatTime >= 90000L) {
                        LogUtil.debug("run: ===========90秒未收到心跳,socket重置===========");
                        SocketService.this.reconnect();
                    }
                    checkHandler.postDelayed(this, 90000L);
                }
            };

            //用于发送心跳
            Handler sendHandler = new Handler();
            Runnable sendTask = new Runnable() {
                @Override
                public void run() {
                    // After a failed send this reconnects instead of sending; heartbeatOk stays
                    // false, so each later tick reconnects again until startHeartbeat runs after a
                    // new handshake.
                    if (!heartbeatOk) {
                        //心跳失败
                        LogUtil.debug("run: ===========发送心跳失败===========" + Thread.currentThread().getId());
                        SocketService.this.reconnect();
                    } else {
                        heartbeatOk = SocketService.this.send(new HeartbeatMessage());
                        LogUtil.debug("run: ===========发送心跳===========" + Thread.currentThread().getId());
                    }


                    sendHandler.postDelayed(this, 30000L);
                }
            };
            // The first heartbeat goes out 30 s after start and the first silence check runs 90 s
            // after start.
            sendHandler.postDelayed(sendTask, 30000L);
            checkHandler.postDelayed(checkTask, 90000L);
            Looper.loop();

        }
    }

    //连接TCP,并且发握手消息
    class ConnectThread extends Thread {

        @Override
        public void run() {
            super.run();
            // Runs connect off the caller's thread, since opening the socket and sending the
            // handshake block.
            connect();
        }
    }


}
