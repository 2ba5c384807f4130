/*
 * Keeps one shared SocketClient in a static field and wraps connecting, listener registration,
 * sending and closing around it. addListener connects on demand to a fixed address. close clears
 * the listeners and drops the client, so the next connect or addListener builds a new one.
 */
package com.galvino.hardhittercharge.websocket2;

import com.galvino.hardhittercharge.baselibrary.log.ExceptionHelper;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;

import com.galvino.hardhittercharge.net.ServerAddress;

import java.net.URI;
import java.net.URISyntaxException;

public class SocketManager {

    private static SocketClient client;

    /**
     * If no open client exists, this connects first and blocks until the handshake ends.
     */
    public static void addListener(MessageListener listener) {

        if (client == null || client.isClosed()) {
            try {
                connect(new URI("wss://service.example/wx/app"));
            } catch (URISyntaxException e) {
                LogUtil.debug(ExceptionHelper.getStackTraceString(e));
            }
        }
        client.addListener(listener);
    }

    public static void clearListeners() {

        if (client != null) {
            client.clearListeners();
        }
    }

    public static void close() {

        if (client != null) {
            client.clearListeners();
            client.close();
            client = null;
        }
    }

    /**
     * serverUri is ignored while a client is open or connecting; a closed one is replaced, since a
     * WebSocketClient connects only once.
     */
    public static void connect(URI serverUri) {

        if (client == null || client.isClosed()) {
            client = new SocketClient(ServerAddress.websocket(serverUri));
            try {
                // connectBlocking waits until the handshake succeeds or fails. After an interrupt
                // the new client stays in the field even if it never connected.
                client.connectBlocking();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no client the message is dropped. Exceptions from send, such as sending before the
     * connection is open, are logged.
     */
    public static void send(String message) {

        if (client != null) {
            try {
                client.send(message);
            } catch (Exception e) {
                LogUtil.debug(ExceptionHelper.getStackTraceString(e));
            }
        }
    }
}
