/*
 * WebSocket client from the Java-WebSocket library that passes incoming text to the listeners
 * added through addListener.
 */
package com.galvino.hardhittercharge.websocket2;

import android.os.Build;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * Passes each text message to the registered listeners. Close and error events are ignored. Below
 * API 24, onOpen checks the host name and closes on a mismatch.
 */
public class SocketClient extends WebSocketClient {

    /**
     * Copy-on-write lets onMessage iterate on the socket's thread while other threads add or clear
     * listeners, without a ConcurrentModificationException. Duplicates are kept, so a listener
     * added twice gets each message twice.
     */
    private List<MessageListener> listeners = new CopyOnWriteArrayList<>();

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

        for (MessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessage(message);
            }
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Below API 24 onSetSSLParameters does not apply the parameters, so the host name is
        // checked here instead, against the session, using the platform's default verifier.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && getSocket() instanceof SSLSocket) {
            SSLSession session = ((SSLSocket) getSocket()).getSession();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(getURI().getHost(), session)) {
                close();
            }
        }
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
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
