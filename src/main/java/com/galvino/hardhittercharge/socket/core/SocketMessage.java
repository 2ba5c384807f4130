/*
 * Contract for messages that decode from a DataInputStream, encode to a DataOutputStream and
 * report their encoded size.
 */
package com.galvino.hardhittercharge.socket.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface SocketMessage {
    public void read(DataInputStream input) throws MessageException;

    public void write(DataOutputStream output) throws IOException;

    public int size();

}
