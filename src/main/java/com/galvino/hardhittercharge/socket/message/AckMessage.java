/*
 * Acknowledgement carrying the index of the acknowledged message and a result code. Unlike the
 * inbound messages here, it can be written as well as read. write emits the two values with the
 * same index arguments, 0 and 1, that read consumes. getType returns 1, the id parseMessage maps
 * to this class.
 */
package com.galvino.hardhittercharge.socket.message;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AckMessage extends BaseMessage {
    protected int ackIndex;
    protected int result;

    public AckMessage() {
    }

    /**
     * Builds an outgoing ack; the no-argument constructor leaves both fields at 0 for read to
     * fill.
     */
    public AckMessage(int ackIndex, int result) {
        this.ackIndex = ackIndex;
        this.result = result;
    }

    @Override
    public void read(DataInputStream input) throws MessageException {
        ackIndex = MessageCodec.readInt64(input, 0);
        result = MessageCodec.readInt64(input, 1);
    }

    @Override
    public void write(DataOutputStream output) throws IOException {
        MessageCodec.writeHeader(ackIndex, 0, output);
        MessageCodec.writeHeader(result, 1, output);
    }

    public int getAckIndex() {
        return ackIndex;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int size() {
        // Sum of the encoded sizes of the same two ints that write emits.
        return MessageCodec.computeIntSize(ackIndex) +
                MessageCodec.computeIntSize(result);
    }

    @Override
    public String toString() {
        return "AckMessage{" +
                "ackIndex=" + ackIndex +
                ", result=" + result +
                '}';
    }


    @Override
    public int getType() {
        return 1;
    }
}
