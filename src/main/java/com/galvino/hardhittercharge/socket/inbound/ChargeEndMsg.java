/*
 * Charge-end summary decoded from the stream. read fills 25 values in a fixed order, with index
 * arguments 0 to 24: the header, system id and gun, a conversation time string, start and end
 * times and SOC values, twelve Ele/Cost/Serve figures for the cusp, peak, flat and val groups,
 * three totals and an end reason. toString prints every field. getType returns 54, the id
 * parseMessage uses for this class.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChargeEndMsg extends BaseMessage {

    //充电终端编码
    private String systemId;
    //充电枪序号
    private int gunId;
    /**
     * Read as a string, unlike the int start and end times below.
     */
    private String conversationTime;
    /**
     * 充电起始时间
     */
    private int startTime;
    /**
     * 充电结束时间
     */
    private int endTime;
    /**
     * 充电开始电量
     */
    private int startSoc;
    /**
     * 充电结束电量
     */
    private int endSoc;
    /**
     * Each group of three is read in the order Ele, Cost, Serve (spelled Serve or Server per
     * field): cusp at indexes 9–11, peak 12–14, flat 15–17 and val 18–20.
     */
    private int cuspEle;
    private int cusCost;
    private int cusServe;

    private int peakEle;
    private int peakCost;
    private int peakServer;
    private int flatEle;
    private int flatCost;
    private int flatServer;
    private int valEle;
    private int valCost;
    private int valServe;
    /**
     * chargeCost, totalServe and totalCost are read as separate values at indexes 21–23; nothing
     * here derives them from the group figures.
     */
    private int chargeCost;
    private int totalServe;
    private int totalCost;
    private int endReason;

    @Override
    public void read(DataInputStream input) throws MessageException {
        // Each call consumes the next value from the stream, so moving one would shift every later
        // field into the wrong member.
        msgIndex = MessageCodec.readInt64(input, 0);
        msgId = MessageCodec.readInt64(input, 1);

        systemId = MessageCodec.readString(input, 2);
        gunId = MessageCodec.readInt64(input, 3);
        conversationTime = MessageCodec.readString(input, 4);
        startTime = MessageCodec.readInt64(input, 5);
        endTime = MessageCodec.readInt64(input, 6);
        startSoc = MessageCodec.readInt64(input, 7);
        endSoc = MessageCodec.readInt64(input, 8);
        cuspEle = MessageCodec.readInt64(input, 9);
        cusCost = MessageCodec.readInt64(input, 10);
        cusServe = MessageCodec.readInt64(input, 11);
        peakEle = MessageCodec.readInt64(input, 12);
        peakCost = MessageCodec.readInt64(input, 13);
        peakServer = MessageCodec.readInt64(input, 14);
        flatEle = MessageCodec.readInt64(input, 15);
        flatCost = MessageCodec.readInt64(input, 16);
        flatServer = MessageCodec.readInt64(input, 17);
        valEle = MessageCodec.readInt64(input, 18);
        valCost = MessageCodec.readInt64(input, 19);
        valServe = MessageCodec.readInt64(input, 20);
        chargeCost = MessageCodec.readInt64(input, 21);
        totalServe = MessageCodec.readInt64(input, 22);
        totalCost = MessageCodec.readInt64(input, 23);
        endReason = MessageCodec.readInt64(input, 24);
    }

    @Override
    public String toString() {
        return "ChargeEndMsg{" +
                "systemID='" + systemId + '\'' +
                ", gunID=" + gunId +
                ", conversationTime='" + conversationTime + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startSOC=" + startSoc +
                ", endSOC=" + endSoc +
                ", cuspEle=" + cuspEle +
                ", cusCost=" + cusCost +
                ", cusServe=" + cusServe +
                ", peakEle=" + peakEle +
                ", peakCost=" + peakCost +
                ", peakServer=" + peakServer +
                ", flatEle=" + flatEle +
                ", flatCost=" + flatCost +
                ", flatServer=" + flatServer +
                ", valEle=" + valEle +
                ", valCost=" + valCost +
                ", valServe=" + valServe +
                ", chargeCost=" + chargeCost +
                ", totalServe=" + totalServe +
                ", totalCost=" + totalCost +
                ", endReason=" + endReason +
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
        return 54;
    }
}
