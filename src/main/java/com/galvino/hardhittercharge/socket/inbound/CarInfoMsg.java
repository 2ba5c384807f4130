/*
 * Vehicle details for a system id and gun, decoded from the stream. read takes the two header
 * values and then six payload fields in a fixed order. getType returns 47, the id parseMessage
 * maps to this class, and write emits nothing.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CarInfoMsg extends BaseMessage {

    private String sysId;
    /**
     * 充电枪序号
     */
    private int gunId;
    //车的vin号
    private String vin;
    //车身编号
    private String carSelfNum;
    private String carAreaNum;
    //车牌号
    private String plateNum;

    public int getGunId() {
        return gunId;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getSysId() {
        return sysId;
    }


    @Override
    public void read(DataInputStream input) throws MessageException {
        // Index arguments run 0 to 7: msgIndex and msgId first, then sysId and gunId, then the
        // four vehicle strings. Reordering the calls would shift values into the wrong fields.
        msgIndex = MessageCodec.readInt64(input, 0);
        msgId = MessageCodec.readInt64(input, 1);

        sysId = MessageCodec.readString(input, 2);
        gunId = MessageCodec.readInt64(input, 3);
        vin = MessageCodec.readString(input, 4);
        carSelfNum = MessageCodec.readString(input, 5);
        carAreaNum = MessageCodec.readString(input, 6);
        plateNum = MessageCodec.readString(input, 7);
    }

    @Override
    public String toString() {
        return "CarInfoMsg{" +
                "sysID='" + sysId + '\'' +
                ", gunID=" + gunId +
                ", vin='" + vin + '\'' +
                ", carSelfNum='" + carSelfNum + '\'' +
                ", carAreaNum='" + carAreaNum + '\'' +
                ", plateNum='" + plateNum + '\'' +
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
        return 47;
    }
}
