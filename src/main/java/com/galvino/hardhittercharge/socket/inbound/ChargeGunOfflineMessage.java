/*
 * Decodes one inbound message from a DataInputStream: the msgIndex and msgId header, then a system
 * ID string and three integers. read must run first, since until then getOffline and toString see
 * only Java defaults (null and 0). getType reports the fixed code 20.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电枪在线状态
public class ChargeGunOfflineMessage extends BaseMessage {

    private String systemID;
    private int offline;
    private int offlineReason;
    private int reportTime;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // The key starts at 0 and rises by one per field, so msgIndex gets 0, msgId 1 and
        // reportTime 5. Adding or reordering a line shifts every later key.
        int key = 0;
        msgIndex = MessageCodec.readInt64(inputStream, key++);
        msgId = MessageCodec.readInt64(inputStream, key++);

        systemID = MessageCodec.readString(inputStream, key++);
        offline = MessageCodec.readInt64(inputStream, key++);
        offlineReason = MessageCodec.readInt64(inputStream, key++);
        reportTime = MessageCodec.readInt64(inputStream, key++);
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {

    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public int size() {
        return 0;
    }

    public int getOffline() {
        return offline;
    }

    @Override
    public String toString() {
        // Log text only. It leaves out msgIndex and msgId and labels offline as isOffline.
        return "HHDChargeGunOfflineMessage{" +
                "stytemID='" + systemID + '\'' +
                ", isOffline=" + offline +
                ", offlineReason=" + offlineReason +
                ", reportTime=" + reportTime +
                '}';
    }
}
