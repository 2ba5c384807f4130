/*
 * Callback contract for charge events: abort and disconnect get an int reason, and updates and
 * responses get a decoded message.
 */
package com.galvino.hardhittercharge.socket.core;

import com.galvino.hardhittercharge.socket.message.BaseMessage;

public interface ChargeEventListener {

    public void onAbort(int reason);

    public void onUpdate(int gunID, BaseMessage update);

    public void onDisconnect(int reason);

    public void onResponse(int reason, BaseMessage detail);
}
