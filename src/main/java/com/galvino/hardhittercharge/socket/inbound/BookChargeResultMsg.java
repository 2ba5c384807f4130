/*
 * Booking result decoded from the socket stream. read fills the fields in a fixed order, and
 * ChargeSession uses sysId, gunId and keepTime from the getters for its booking checks and
 * countdown. reportFailure turns a failure code into a toast. write emits nothing and size returns
 * 0, while getType returns 110, the same id parseMessage uses to pick this class.
 */
package com.galvino.hardhittercharge.socket.inbound;

import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.core.MessageException;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.util.ToastUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BookChargeResultMsg extends BaseMessage {

    private String bookId;
    private int bookResult;
    private int failReason;

    private String stationId;
    private String sysId;
    /**
     * 充电枪序号
     */
    private int gunId;
    //车位号
    private String carPortNum;
    //单位：秒
    private int keepTime;


    public String getBookId() {
        return bookId;
    }

    public int getBookResult() {
        return bookResult;
    }

    public String getCarPortNum() {
        return carPortNum;
    }

    public int getFailReason() {
        return failReason;
    }

    public int getGunId() {
        return gunId;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public String getSysId() {
        return sysId;
    }

    @Override
    public void read(DataInputStream input) throws MessageException {
        // The first two reads fill the BaseMessage header fields; the index argument then rises to
        // 9. Each call takes the next value from the stream, so reordering them would put values
        // into the wrong fields.
        msgIndex = MessageCodec.readInt64(input, 0);
        msgId = MessageCodec.readInt64(input, 1);

        bookResult = MessageCodec.readInt64(input, 2);
        failReason = MessageCodec.readInt64(input, 3);
        bookId = MessageCodec.readString(input, 4);
        stationId = MessageCodec.readString(input, 5);
        sysId = MessageCodec.readString(input, 6);
        gunId = MessageCodec.readInt64(input, 7);
        carPortNum = MessageCodec.readString(input, 8);
        keepTime = MessageCodec.readInt64(input, 9);
    }

    @Override
    public String toString() {
        return "BookChargeResultMsg{" +
                "bookID='" + bookId + "\'" +
                "bookRes='" + bookResult + "\'" +
                "failRea='" + failReason + "\'" +
                ", stationID='" + stationId + '\'' +
                ", sysID='" + sysId + '\'' +
                ", gunID=" + gunId +
                ", carPortNum='" + carPortNum + '\'' +
                ", keepTime=" + keepTime +
                '}';
    }

    /**
     * Static, so it needs no decoded message. Codes 0 to 8 each get their own toast text, and any
     * other code falls to the generic default.
     */
    public static void reportFailure(int reason) {
        switch (reason) {
            case 0:
                ToastUtil.getInstance().showToast("预约失败(未知)");
                break;

            case 1:
                ToastUtil.getInstance().showToast("非空闲状态");
                break;
            case 2:
                ToastUtil.getInstance().showToast("已被他人预约");
                break;
            case 3:
                ToastUtil.getInstance().showToast("当前场站无空闲枪可预约");
                break;
            case 4:
                ToastUtil.getInstance().showToast("不能重复预约");
                break;
            case 5:
                ToastUtil.getInstance().showToast("当前账号正在充电，不能预约");
                break;
            case 6:
                ToastUtil.getInstance().showToast("充电场站已离线");
                break;
            case 7:
                ToastUtil.getInstance().showToast("充电系统已离线");
                break;
            case 8:
                ToastUtil.getInstance().showToast("充电枪故障");
                break;
            default:
                ToastUtil.getInstance().showToast("预约失败（其他）");
                break;
        }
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
        return 110;
    }


}
