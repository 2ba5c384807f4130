// Stand-in for the operator's websocket feed of a user's charging sessions ({"MID":2,"userId":...} → {"dataList":[...]}).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class Feed extends WebSocketServer {

    final StandInServer s;
    final Map<WebSocket, String> watchers = new ConcurrentHashMap<>();
    final CountDownLatch started = new CountDownLatch(1);
    volatile Exception failure;

    Feed(StandInServer s) throws IOException {
        super(new InetSocketAddress(s.port + 2));
        this.s = s;
        setReuseAddr(true);
        start();
        try {
            if (!started.await(5, TimeUnit.SECONDS) || failure != null) {
                throw new IOException("websocket did not start on " + (s.port + 2), failure);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sends a user's sessions to every connection that asked for them. */
    void push(String userId) {
        String text = null;
        for (Map.Entry<WebSocket, String> e : watchers.entrySet()) {
            if (e.getValue().equals(userId) && e.getKey().isOpen()) {
                if (text == null) {
                    synchronized (s) {
                        text = s.feedOf(userId).toJSONString();
                    }
                }
                try {
                    e.getKey().send(text);
                } catch (WebsocketNotConnectedException closedMeanwhile) {
                    // It closed after the check: the charging socket's handler goes on.
                }
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject o;
        try {
            o = JSON.parseObject(message);
        } catch (RuntimeException e) {
            return;
        }
        if (o != null && o.getIntValue("MID") == 2 && o.getString("userId") != null) {
            watchers.put(conn, o.getString("userId"));
            push(o.getString("userId"));
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        watchers.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
