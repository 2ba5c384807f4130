/*
 * Decodes a gun status message: the msgIndex and msgId header, a system ID string, then sixteen
 * integers from gunID to bookState. read assigns them in a fixed order through MessageCodec,
 * tagging each call with the next counter value. Getters expose only the system ID, gun ID and
 * gunState, and toString prints every payload field. getType reports 0x28, which is 40 in decimal.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电枪信息
public class GunStateMsg extends BaseMessage {
    /**
     * Only read sets these fields. Until then sysId stays null and the ints stay 0.
     */
    private String sysId;
    private int gunID;
    private int gunType;
    private int priority;
    private int powLimit;
    private int chargeControlState;
    private int gunState;
    private int lockState;
    private int fswState;
    private int directState;
    private int mainKMState;
    private int secondKMState;
    private int gunBack;
    private int bookTime;
    private int secondPowerOption;
    private int sdGunState;
    private int bookState;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // The counter rises by one per call: msgIndex 0, msgId 1, sysId 2, gunID 3, gunState 8,
        // bookState 18, for 19 calls in all. A read that throws midway leaves later fields as they
        // were before.
        int i = 0;

        msgIndex = MessageCodec.readInt64(inputStream, i++);
        msgId = MessageCodec.readInt64(inputStream, i++);

        sysId = MessageCodec.readString(inputStream, i++);
        gunID = MessageCodec.readInt64(inputStream, i++);
        gunType = MessageCodec.readInt64(inputStream, i++);
        priority = MessageCodec.readInt64(inputStream, i++);
        powLimit = MessageCodec.readInt64(inputStream, i++);
        chargeControlState = MessageCodec.readInt64(inputStream, i++);
        // gunState is the seventh payload value, at key 8. Moving any earlier line changes which
        // stream value getGunState returns.
        gunState = MessageCodec.readInt64(inputStream, i++);
        lockState = MessageCodec.readInt64(inputStream, i++);
        fswState = MessageCodec.readInt64(inputStream, i++);
        directState = MessageCodec.readInt64(inputStream, i++);
        mainKMState = MessageCodec.readInt64(inputStream, i++);
        secondKMState = MessageCodec.readInt64(inputStream, i++);
        gunBack = MessageCodec.readInt64(inputStream, i++);
        bookTime = MessageCodec.readInt64(inputStream, i++);
        secondPowerOption = MessageCodec.readInt64(inputStream, i++);
        sdGunState = MessageCodec.readInt64(inputStream, i++);
        bookState = MessageCodec.readInt64(inputStream, i++);
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {

    }

    @Override
    public int getType() {
        return 0x28;
    }

    @Override
    public int size() {
        return 0;
    }

    public int getGunID() {
        return gunID;
    }

    /**
     * Returns the value read at key 8, or 0 before read has run.
     */
    public int getGunState() {
        return gunState;
    }

    public String getSysId() {
        return sysId;
    }

    @Override
    public String toString() {
        // Leaves out the header fields and prints the rest in read order.
        return "GunStateMsg{" +
                "sysID='" + sysId + '\'' +
                ", gunID=" + gunID +
                ", gunType=" + gunType +
                ", priority=" + priority +
                ", powLimit=" + powLimit +
                ", chargeControlState=" + chargeControlState +
                ", gunState=" + gunState +
                ", lockState=" + lockState +
                ", fswState=" + fswState +
                ", directState=" + directState +
                ", mainKMState=" + mainKMState +
                ", secondKMState=" + secondKMState +
                ", gunBack=" + gunBack +
                ", bookTime=" + bookTime +
                ", secondPowerOption=" + secondPowerOption +
                ", sdGunState=" + sdGunState +
                ", bookState=" + bookState +
                '}';
    }
}
