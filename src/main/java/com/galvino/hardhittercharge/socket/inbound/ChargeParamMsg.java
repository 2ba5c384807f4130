/*
 * Decodes a 44-value message from a DataInputStream: the msgIndex and msgId header, a system ID
 * string, then 41 integers. These cover demand, busbar, BMS and battery voltages, Ele values, soc,
 * times, temperatures, meter and power readings, rates, four cusp/peak/flat/val groups and three
 * totals. read assigns them in one fixed order through MessageCodec, numbering each call with a
 * counter. Getters expose the gun, time, power, rate and total values, and toString prints
 * everything including msgIndex. getType reports 0x34, which is 52 in decimal.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//充电过程记录
public class ChargeParamMsg extends BaseMessage {

    /**
     * Only read fills these fields. Before it runs, systemID is null and every int below is 0.
     */
    private String systemID;
    private int gunID;
    private int demandVoltage;
    private int busbarVoltage;
    private int bmsVoltage;
    private int batteryVoltage;
    private int demandEle;
    private int busbarEle;
    private int bmsEle;
    private int chargeModel;
    private int soc;
    private int totalChargeTime;
    private int remainTime;
    private int highestVoltage;
    private int highestGroup;
    private int highestNum;
    private int highestTemp;
    private int highestTempNum;
    private int lowestTemp;
    private int lowestTempNum;
    private int gunTemp;
    private int meterNum;
    private int activePower;
    private int totalPower;
    private int rateType;
    private int chargeRate;
    private int serveRate;

    /**
     * These are the same four cusp, peak, flat and val groups of energy, cost and service as in
     * ChargeOrderMsg. Here they occupy keys 29 to 40.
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
     * These are declared in stream order here, unlike ChargeOrderMsg, whose totals are read as
     * totalPower, chargeCost, totalServe, totalCost.
     */
    private int chargeCost;
    private int totalServe;
    private int totalCost;

    @Override
    public void read(DataInputStream inputStream) throws MessageException {
        // This counter is the second MessageCodec argument and rises by one per call: msgIndex 0,
        // systemID 2, demandVoltage 4, soc 12, totalPower 25, totalCost 43. Every line after a
        // moved or added read shifts its key, so keep this order aligned with the stream.
        int i = 0;
        msgIndex = MessageCodec.readInt64(inputStream, i++);
        msgId = MessageCodec.readInt64(inputStream, i++);

        systemID = MessageCodec.readString(inputStream, i++);
        gunID = MessageCodec.readInt64(inputStream, i++);

        // The four voltage values take keys 4 to 7.
        demandVoltage = MessageCodec.readInt64(inputStream, i++);
        busbarVoltage = MessageCodec.readInt64(inputStream, i++);
        bmsVoltage = MessageCodec.readInt64(inputStream, i++);
        batteryVoltage = MessageCodec.readInt64(inputStream, i++);

        // Keys 8 to 14 hold the three Ele values, then chargeModel, soc, totalChargeTime and
        // remainTime.
        demandEle = MessageCodec.readInt64(inputStream, i++);
        busbarEle = MessageCodec.readInt64(inputStream, i++);
        bmsEle = MessageCodec.readInt64(inputStream, i++);
        chargeModel = MessageCodec.readInt64(inputStream, i++);
        soc = MessageCodec.readInt64(inputStream, i++);
        totalChargeTime = MessageCodec.readInt64(inputStream, i++);
        remainTime = MessageCodec.readInt64(inputStream, i++);

        // Keys 15 to 24 hold the highest and lowest values with their group and number values,
        // then gun temperature, meter number and active power.
        highestVoltage = MessageCodec.readInt64(inputStream, i++);
        highestGroup = MessageCodec.readInt64(inputStream, i++);
        highestNum = MessageCodec.readInt64(inputStream, i++);
        highestTemp = MessageCodec.readInt64(inputStream, i++);
        highestTempNum = MessageCodec.readInt64(inputStream, i++);
        lowestTemp = MessageCodec.readInt64(inputStream, i++);
        lowestTempNum = MessageCodec.readInt64(inputStream, i++);
        gunTemp = MessageCodec.readInt64(inputStream, i++);
        meterNum = MessageCodec.readInt64(inputStream, i++);
        activePower = MessageCodec.readInt64(inputStream, i++);

        // totalPower sits alone at key 25, between activePower and the rate fields. It is the
        // value getTotalPower returns.
        totalPower = MessageCodec.readInt64(inputStream, i++);

        // rateType, chargeRate and serveRate take keys 26 to 28. Only the last two have getters.
        rateType = MessageCodec.readInt64(inputStream, i++);
        chargeRate = MessageCodec.readInt64(inputStream, i++);
        serveRate = MessageCodec.readInt64(inputStream, i++);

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

        // The final three values take keys 41 to 43, so a full read makes 44 codec calls. Unlike
        // ChargeOrderMsg, nothing is drained after the last field.
        chargeCost = MessageCodec.readInt64(inputStream, i++);
        totalServe = MessageCodec.readInt64(inputStream, i++);
        totalCost = MessageCodec.readInt64(inputStream, i++);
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
        return 0x34;
    }

    public int getActivePower() {
        return activePower;
    }

    public int getChargeRate() {
        return chargeRate;
    }

    public int getGunID() {
        return gunID;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getServeRate() {
        return serveRate;
    }

    /**
     * Returns the value decoded at key 12, or 0 until read has run.
     */
    public int getSoc() {
        return soc;
    }

    public String getSystemID() {
        return systemID;
    }

    public int getTotalChargeTime() {
        return totalChargeTime;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public int getTotalPower() {
        return totalPower;
    }

    @Override
    public String toString() {
        // Prints msgIndex under the label rIndex and leaves out msgId. All other fields follow in
        // read order.
        return "ChargeParamMsg{" +
                "rIndex='"+msgIndex+"'"+
                "systemID='" + systemID + '\'' +
                ", gunID=" + gunID +
                ", demandVoltage=" + demandVoltage +
                ", busbarVoltage=" + busbarVoltage +
                ", bmsVoltage=" + bmsVoltage +
                ", batteryVoltage=" + batteryVoltage +
                ", demandEle=" + demandEle +
                ", busbarEle=" + busbarEle +
                ", bmsEle=" + bmsEle +
                ", chargeModel=" + chargeModel +
                ", soc=" + soc +
                ", totalChargeTime=" + totalChargeTime +
                ", remainTime=" + remainTime +
                ", highestVoltage=" + highestVoltage +
                ", highestGroup=" + highestGroup +
                ", highestNum=" + highestNum +
                ", highestTemp=" + highestTemp +
                ", highestTempNum=" + highestTempNum +
                ", lowestTemp=" + lowestTemp +
                ", lowestTempNum=" + lowestTempNum +
                ", gunTemp=" + gunTemp +
                ", meterNum=" + meterNum +
                ", activePower=" + activePower +
                ", totalPower=" + totalPower +
                ", rateType=" + rateType +
                ", chargeRate=" + chargeRate +
                ", serveRate=" + serveRate +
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
                '}';
    }
}
