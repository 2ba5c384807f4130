/*
 * Decodes a short result message in one fixed order: the msgIndex and msgId header, a system ID,
 * gun ID, control index, integer result, failure reason string and endTime. Getters expose the
 * system ID, gun ID, result and failure reason. getType reports 0x2D, which is 45 in decimal. A
 * static helper shows text as a toast.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.util.ToastUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电指令控制结果
public class ChargeResultMsg extends BaseMessage {
    /**
     * Static, so it needs no decoded instance. The text goes straight to showToast on the
     * ToastUtil singleton.
     */
    public static void log(String message) {
        ToastUtil.getInstance().showToast(message);
    }

    private String sysId;
    private int gunID;
    private int controlIndex;
    private int result;
    private String failReason;
    private int endTime;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // Keys run from 0 to 7: sysId 2, gunID 3, controlIndex 4, result 5, failReason 6, endTime
        // 7.
        int i = 0;
        msgIndex = MessageCodec.readInt64(inputStream, i++);
        msgId = MessageCodec.readInt64(inputStream, i++);

        sysId = MessageCodec.readString(inputStream, i++);
        gunID = MessageCodec.readInt64(inputStream, i++);
        controlIndex = MessageCodec.readInt64(inputStream, i++);
        result = MessageCodec.readInt64(inputStream, i++);
        failReason = MessageCodec.readString(inputStream, i++);
        endTime = MessageCodec.readInt64(inputStream, i++);
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {

    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public int getType() {
        return 0x2D;
    }


    public String getFailReason() {
        return failReason;
    }

    public int getGunID() {
        return gunID;
    }

    public int getResult() {
        return result;
    }

    public String getSysId() {
        return sysId;
    }

    @Override
    public String toString() {
        // Leaves out msgIndex and msgId, and prints controlIndex under the label cotorlIndex.
        return "ChargeResultMsg{" +
                "sysID='" + sysId + '\'' +
                ", gunID=" + gunID +
                ", cotorlIndex=" + controlIndex +
                ", result=" + result +
                ", failReason=" + failReason +
                ", endTime=" + endTime +
                '}';
    }
}
