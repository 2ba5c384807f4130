/*
 * Decodes a long record from a DataInputStream: the msgIndex and msgId header, identity strings,
 * time and battery readings, four groups of energy, cost and service integers, running totals,
 * card, vehicle and user strings, and stop details. read fills the private fields in one fixed
 * order, with each MessageCodec call taking the next value of a counter, and then drains the
 * trailing bytes. A few getters expose the gun, system, cost and total values, and toString prints
 * every payload field. getType reports 0x37, which is 55 in decimal.
 */
package com.galvino.hardhittercharge.socket.inbound;

import android.util.Log;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电分段记录
public class ChargeOrderMsg extends BaseMessage {

    private String systemID;
    private int gunID;
    private String conversationTime;
    private int startTime;
    private int endTime;
    private int chargeTime;
    private int startSoc;
    private int endSoc;
    private int highestVoltage;
    private int lowestVoltage;
    private int highestTemp;
    private int lowestTemp;
    private int startMeterNum;
    private int endMeterNum;

    /**
     * Four groups of three values (energy, cost, service) are read back to back in the order cusp,
     * peak, flat, val. Only the cost of each group has a getter.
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
     * These are declared in a different order from the stream. read takes totalPower, chargeCost,
     * totalServe, totalCost, so match the read lines, not this list, when changing the layout.
     */
    private int totalPower;
    private int totalCost;
    private int totalServe;
    private int chargeCost;

    private String cardNum;
    private String vin;
    private String userID;
    private int controlFrom;
    private int stopType;
    private int stopCondition;
    private int stopReason;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // This counter is the second argument of each call and rises by one per field: msgIndex 0,
        // systemID 2, cuspEle 16, stopReason 38, for 39 calls in all. If a call throws, read stops
        // there and every later field keeps its prior value.
        int i = 0;
        msgIndex = MessageCodec.readInt64(inputStream, i++);
        msgId = MessageCodec.readInt64(inputStream, i++);

        systemID = MessageCodec.readString(inputStream, i++);
        gunID = MessageCodec.readInt64(inputStream, i++);
        conversationTime = MessageCodec.readString(inputStream, i++);
        startTime = MessageCodec.readInt64(inputStream, i++);
        endTime = MessageCodec.readInt64(inputStream, i++);
        chargeTime = MessageCodec.readInt64(inputStream, i++);
        startSoc = MessageCodec.readInt64(inputStream, i++);
        endSoc = MessageCodec.readInt64(inputStream, i++);
        highestVoltage = MessageCodec.readInt64(inputStream, i++);
        lowestVoltage = MessageCodec.readInt64(inputStream, i++);
        highestTemp = MessageCodec.readInt64(inputStream, i++);
        lowestTemp = MessageCodec.readInt64(inputStream, i++);
        startMeterNum = MessageCodec.readInt64(inputStream, i++);
        endMeterNum = MessageCodec.readInt64(inputStream, i++);

        // The groups start at key 16: cuspEle 16, cusCost 17, cusServe 18, then peak at 19 to 21,
        // flat at 22 to 24 and val at 25 to 27.
        cuspEle = MessageCodec.readInt64(inputStream, i++);
        cusCost = MessageCodec.readInt64(inputStream, i++);
        cusServe = MessageCodec.readInt64(inputStream, i++);
        peakEle = MessageCodec.readInt64(inputStream, i++);
        peakCost = MessageCodec.readInt64(inputStream, i++);
        peakServer = MessageCodec.readInt64(inputStream, i++);
        flatEle = MessageCodec.readInt64(inputStream, i++);
        flatCost = MessageCodec.readInt64(inputStream, i++);
        flatServer = MessageCodec.readInt64(inputStream, i++);
        valEle = MessageCodec.readInt64(inputStream, i++);
        valCost = MessageCodec.readInt64(inputStream, i++);
        valServe = MessageCodec.readInt64(inputStream, i++);

        // The totals take keys 28 to 31 in this order. totalCost comes last at 31, even though
        // chargeCost is declared after it.
        totalPower = MessageCodec.readInt64(inputStream, i++);
        chargeCost = MessageCodec.readInt64(inputStream, i++);
        totalServe = MessageCodec.readInt64(inputStream, i++);
        totalCost = MessageCodec.readInt64(inputStream, i++);

        // The three strings and four stop values follow at keys 32 to 38.
        cardNum = MessageCodec.readString(inputStream, i++);
        vin = MessageCodec.readString(inputStream, i++);
        userID = MessageCodec.readString(inputStream, i++);
        controlFrom = MessageCodec.readInt64(inputStream, i++);
        stopType = MessageCodec.readInt64(inputStream, i++);
        stopCondition = MessageCodec.readInt64(inputStream, i++);
        stopReason = MessageCodec.readInt64(inputStream, i++);

        // After the last field, one read of up to 4096 bytes goes into a local buffer that is then
        // dropped, which consumes what follows in the stream. A single read call may return fewer
        // bytes than remain. An IOException here is logged under the --result-- tag and swallowed,
        // so read still returns normally.
        byte[] buf = new byte[4096];
        try {
            inputStream.read(buf);
        } catch (IOException e) {
            Log.e("--result--", "读取充电分段记录失败：" + e.getMessage());
        }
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
        return 0x37;
    }

    public int getCusCost() {
        return cusCost;
    }

    public int getFlatCost() {
        return flatCost;
    }

    public int getGunID() {
        return gunID;
    }

    public int getPeakCost() {
        return peakCost;
    }

    public String getSystemID() {
        return systemID;
    }

    /**
     * Returns the value read at key 31, the last of the four totals.
     */
    public int getTotalCost() {
        return totalCost;
    }

    public int getTotalPower() {
        return totalPower;
    }

    public int getTotalServe() {
        return totalServe;
    }

    public int getValCost() {
        return valCost;
    }

    @Override
    public String toString() {
        // Prints payload fields only. msgIndex and msgId are left out, and startSoc, endSoc and
        // vin appear as startSOC, endSOC and VIN.
        return "ChargeOrderMsg{" +
                "systemID='" + systemID + '\'' +
                ", gunID=" + gunID +
                ", conversationTime='" + conversationTime + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", chargeTime=" + chargeTime +
                ", startSOC=" + startSoc +
                ", endSOC=" + endSoc +
                ", highestVoltage=" + highestVoltage +
                ", lowestVoltage=" + lowestVoltage +
                ", highestTemp=" + highestTemp +
                ", lowestTemp=" + lowestTemp +
                ", startMeterNum=" + startMeterNum +
                ", endMeterNum=" + endMeterNum +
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
                ", totalPower=" + totalPower +
                ", chargeCost=" + chargeCost +
                ", totalServe=" + totalServe +
                ", totalCost=" + totalCost +
                ", cardNum='" + cardNum + '\'' +
                ", VIN='" + vin + '\'' +
                ", userID='" + userID + '\'' +
                ", controlFrom=" + controlFrom +
                ", stopType=" + stopType +
                ", stopCondition=" + stopCondition +
                ", stopReason=" + stopReason +
                '}';
    }
}
