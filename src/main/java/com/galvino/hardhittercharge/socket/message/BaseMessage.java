/*
 * Common base for socket messages. It holds the header values msgIndex and msgId, which subclasses
 * fill in read, and a static sequence counter shared by every message.
 */
package com.galvino.hardhittercharge.socket.message;

import com.galvino.hardhittercharge.socket.core.SocketMessage;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable, SocketMessage {
    private static final long serialVersionUID = 4694357231811340230L;
    protected static int sequence = 1;

    protected int msgIndex;
    protected int msgId;

    public BaseMessage() {
    }

    public static int getSequence() {
        return sequence;
    }

    /**
     * An instance method, but it changes the static counter, so calling it on any message advances
     * the value getSequence returns for all messages.
     */
    public void incrementSequence() {
        sequence += 1;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgIndex() {
        return msgIndex;
    }

    /**
     * Returns an empty string unless a subclass overrides it.
     */
    @Override
    public String toString() {
        return "";
    }

    public abstract int getType();
}
