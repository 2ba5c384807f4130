/*
 * Card data read from a stream by parse. It checks a marker byte, reads a varint length and, when
 * the length is positive, decodes five card fields. getType returns 0 and write emits nothing.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CardMsg extends BaseMessage {


    private int publisherId;

    private int saveType;

    private String cardId;
    private int balance;


    /**
     * 透支额度
     */
    private int overdraft;

    /**
     * Throws code 100 when the first byte's high bit (0x80) is clear, returns null when the length
     * is 0 or less, and rethrows IndexOutOfBoundsException and IOException as code 101; e.g. a
     * first byte of 0x0A fails, while 0x8A goes on to the length.
     */
    public static CardMsg parse(DataInputStream input, int msgID) throws MessageException {
        try {
            if ((input.readByte() & 0x80) == 0)
                throw new MessageException(100, "获取电卡类型错误");

            int size = MessageCodec.readVarint32(input);

            if (size > 0) {
                CardMsg msg = new CardMsg();
                msg.read(input);
                return msg;
            }

            return null;
        } catch (IndexOutOfBoundsException e) {
            throw new MessageException(101, e.getMessage());
        } catch (IOException e) {
            throw new MessageException(101, e.getMessage());
        }
    }

    @Override
    public void read(DataInputStream input) throws MessageException {
        // Unlike the top-level messages, there are no msgIndex/msgId header reads here, and the
        // index arguments start at 1.
        publisherId = MessageCodec.readInt64(input, 1);
        saveType = MessageCodec.readInt64(input, 2);
        cardId = MessageCodec.readString(input, 3);
        balance = MessageCodec.readInt64(input, 4);
        overdraft = MessageCodec.readInt64(input, 5);
    }

    @Override
    public String toString() {
        return "CardMsg{" +
                "publisherID=" + publisherId +
                ", saveType=" + saveType +
                ", cardID='" + cardId + '\'' +
                ", balance=" + balance +
                ", overdraft=" + overdraft +
                '}';
    }

    @Override
    public void write(DataOutputStream output) throws IOException {

    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }
}
