/*
 * Decodes a session message: the msgIndex and msgId header, system, session and user ID strings, a
 * gun ID and a nested card structure parsed by CardMsg. Ten integers follow, covering timing,
 * start reading and SOC, command origin, stop settings, billing, account and overdraft. read fills
 * them in one fixed order with a shared counter. Only getSessionId exposes a field, and toString
 * prints the rest. getType reports 51.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电会话记录
public class ChargeSessionMessage extends BaseMessage {
    private String systemID;
    private int gunID;
    private String sessionID;
    private String userID;
    /**
     * CardMsg.parse builds this inside read. It is null before read runs.
     */
    private CardMsg cardMsg;
    private int joinTime;
    private int chargeTime;
    private int startReading;
    private int startSoc;
    private int launchCommandOrigin;
    private int stopChargeType;
    private int stopChargeCondition;
    private int billingType;
    private int originAccount;
    private int allowOverdraft;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // This counter feeds each decoder call: msgIndex 0, msgId 1, systemID 2, gunID 3,
        // sessionID 4, userID 5.
        int key = 0;
        msgIndex = MessageCodec.readInt64(inputStream, key++);
        msgId = MessageCodec.readInt64(inputStream, key++);

        systemID = MessageCodec.readString(inputStream, key++);
        gunID = MessageCodec.readInt64(inputStream, key++);
        sessionID = MessageCodec.readString(inputStream, key++);
        userID = MessageCodec.readString(inputStream, key++);

        // The card structure takes a single counter value, 6, so joinTime gets 7 and
        // allowOverdraft 16.
        cardMsg = CardMsg.parse(inputStream, key++);
        joinTime = MessageCodec.readInt64(inputStream, key++);
        chargeTime = MessageCodec.readInt64(inputStream, key++);
        startReading = MessageCodec.readInt64(inputStream, key++);
        startSoc = MessageCodec.readInt64(inputStream, key++);
        launchCommandOrigin = MessageCodec.readInt64(inputStream, key++);
        stopChargeType = MessageCodec.readInt64(inputStream, key++);
        stopChargeCondition = MessageCodec.readInt64(inputStream, key++);
        billingType = MessageCodec.readInt64(inputStream, key++);
        originAccount = MessageCodec.readInt64(inputStream, key++);
        allowOverdraft = MessageCodec.readInt64(inputStream, key++);
    }

    @Override
    public void write(DataOutputStream outputStream) throws IOException {

    }

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public int size() {
        return 0;
    }

    /**
     * Returns null if read has not run.
     */
    public String getSessionId() {
        return sessionID;
    }

    @Override
    public String toString() {
        // Prints msgIndex as rIndex and msgId as ackNeeded, so log lines use those labels for the
        // header values.
        return "HHDChargeSessionMessage{" +
                "rIndex=" + msgIndex +
                ", ackNeeded=" + msgId +
                ", stytemID='" + systemID + '\'' +
                ", gunID=" + gunID +
                ", sessionID='" + sessionID + '\'' +
                ", userID='" + userID + '\'' +
                ", cardMsg=" + cardMsg +
                ", joinTime=" + joinTime +
                ", chargeTime=" + chargeTime +
                ", startReading=" + startReading +
                ", startSOC=" + startSoc +
                ", launchCommandOrigin=" + launchCommandOrigin +
                ", stopChargeType=" + stopChargeType +
                ", stopChargeCondition=" + stopChargeCondition +
                ", billingType=" + billingType +
                ", originAccount=" + originAccount +
                ", allowOverdraft=" + allowOverdraft +
                '}';
    }
}
