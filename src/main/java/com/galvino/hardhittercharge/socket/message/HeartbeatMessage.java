/*
 * Heartbeat holding a single int nonce. A new instance draws a random nonce, read replaces it from
 * the stream, and write and size encode it with index argument 0. getType returns 0, matching
 * parseMessage's id 0.
 */
package com.galvino.hardhittercharge.socket.message;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

public class HeartbeatMessage extends BaseMessage {
    protected int nonce;

    public HeartbeatMessage() {
        super();
        // nextInt(63) yields 0 to 62 inclusive, and each construction creates a fresh Random.
        nonce = new Random().nextInt(63);
    }

    @Override
    public void read(DataInputStream input) throws MessageException {
        // No msgIndex/msgId header is read, so the nonce is the only value.
        nonce = MessageCodec.readInt64(input, 0);
    }

    @Override
    public void write(DataOutputStream output) throws IOException {
        MessageCodec.writeHeader(nonce, 0, output);
    }

    @Override
    public int size() {
        return MessageCodec.computeIntSize(nonce);
    }

    @Override
    public String toString() {
        return "HeartbeatMessage{" +
                "r=" + nonce +
                '}';
    }


    @Override
    public int getType() {
        return 0;
    }
}
