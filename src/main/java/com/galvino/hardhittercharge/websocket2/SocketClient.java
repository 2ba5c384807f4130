package com.galvino.hardhittercharge.websocket2;

import android.os.Build;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;

/**
 * Passes each text message to the registered listeners. Open, close and error events are ignored.
 */
public class SocketClient extends WebSocketClient {

    private List<MessageListener> listeners = new ArrayList<>();

    public SocketClient(URI serverUri) {

        super(serverUri);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onMessage(String message) {

        // This runs on the socket library's read thread, not the main thread.
        for (MessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessage(message);
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            // The base SSL setup is applied only from API 24. Earlier versions connect with the
            // parameters unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                super.onSetSSLParameters(sslParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(MessageListener listener) {

        listeners.add(listener);
    }

    public void clearListeners() {

        listeners.clear();
    }
}
