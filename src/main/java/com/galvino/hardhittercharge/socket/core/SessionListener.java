/*
 * Callbacks for connect, booking of a system id and gun, release and timeout.
 */
package com.galvino.hardhittercharge.socket.core;

public interface SessionListener {
    public void onConnected();

    public void onBooked(String sysID, int gunID);

    public void onReleased();

    public void onTimeout();
}
