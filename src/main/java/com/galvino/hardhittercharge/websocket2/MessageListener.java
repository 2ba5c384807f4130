/*
 * Callback that SocketClient calls with each text message it receives.
 */
package com.galvino.hardhittercharge.websocket2;

public interface MessageListener {

    void onMessage(String message);
}
