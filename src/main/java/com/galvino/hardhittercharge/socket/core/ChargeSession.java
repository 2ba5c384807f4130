/*
 * Holds process-wide charge and booking state in static fields, and turns an incoming message id
 * plus a stream into a typed message. startBooking records a booking and its remaining seconds.
 * isBooked and isBookingConflict compare a system id and gun number against that booking, and
 * reset clears it. parseMessage picks the message class from a fixed id table and hands the
 * decoding to MessageCodec.
 */
package com.galvino.hardhittercharge.socket.core;

import android.text.TextUtils;
import android.util.Log;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.socket.MessageCodec;
import com.galvino.hardhittercharge.socket.message.AckMessage;
import com.galvino.hardhittercharge.socket.message.BaseMessage;
import com.galvino.hardhittercharge.socket.message.HeartbeatMessage;
import com.galvino.hardhittercharge.socket.inbound.BookChargeResultMsg;
import com.galvino.hardhittercharge.socket.inbound.CarInfoMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeEndMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeOrderMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeParamMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeResultMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeTotalOrderMessage;
import com.galvino.hardhittercharge.socket.inbound.GunStateMsg;
import com.galvino.hardhittercharge.socket.inbound.ChargeGunOfflineMessage;
import com.galvino.hardhittercharge.socket.inbound.ChargeSessionMessage;
import com.galvino.hardhittercharge.socket.inbound.HandshakeResponseMessage;
import com.galvino.hardhittercharge.socket.inbound.ParkingLockStatusMessage;

import java.io.DataInputStream;
import java.io.IOException;

public class ChargeSession {
    public static boolean connected = false;
    public static boolean booked = false;
    public static boolean charging = false;
    /**
     * Seconds left on the booking, as computed by startBooking; reset puts it back to 0.
     */
    public static int bookingRemaining = 0;
    /**
     * Latest booking result, or null after reset; isBooked and isBookingConflict both treat null
     * as no booking.
     */
    public static BookChargeResultMsg booking;
    public static ChargeParamMsg chargeStart;
    public static CarInfoMsg carInfo;

    /**
     * True only when a booking is flagged and stored, both system ids are non-empty and equal, and
     * sequence matches the booked gun id; e.g. a booking for "S1" gun 2 gives true for ("S1", 2)
     * and false for ("S1", 1) or ("", 2).
     */
    public static boolean isBooked(String sysId, int sequence) {
        if (!booked) return false;

        if (null == booking || TextUtils.isEmpty(sysId)
                || TextUtils.isEmpty(booking.getSysId()))
            return false;

        return TextUtils.equals(sysId, booking.getSysId()) &&
                sequence == booking.getGunId();
    }

    /**
     * Returns false whenever there is nothing to compare (no booking, or either id empty), and
     * true when the stored booking has a different system id or gun; e.g. a booking for "S1" gun 2
     * conflicts with ("S1", 3) but not with ("S1", 2).
     */
    public static boolean isBookingConflict(String sysId, int sequence) {
        //若本地没有预约/本次预约信息为空，不存在冲突
        if (!booked || booking == null || TextUtils.isEmpty(sysId) ||
                TextUtils.isEmpty(booking.getSysId()))
            return false;

        //若本地已有预约，而预约信息存在不一致，则冲突
        if (!booked || !TextUtils.equals(sysId, booking.getSysId()) ||
                sequence != booking.getGunId()) {
            return true;
        } else
            return false;
    }

    /**
     * Clears only the booking state; connected, charging, chargeStart and carInfo keep their
     * values.
     */
    public static void reset() {
        booked = false;
        bookingRemaining = 0;
        booking = null;
    }

    /**
     * Maps the id to a message class and lets MessageCodec decode it from the stream; it returns
     * null both for unknown ids and for any MessageException (after logging the error code), so
     * callers cannot tell the two cases apart.
     */
    public static BaseMessage parseMessage(int msgId, DataInputStream input) {
        BaseMessage msg = null;
        try {
            if (msgId == 97) {
                msg = MessageCodec.readMessage(input, HandshakeResponseMessage.class, msgId);
            } else if (msgId == 1) {
                msg = MessageCodec.readMessage(input, AckMessage.class, msgId);
            } else if (msgId == 0) {
                msg = MessageCodec.readMessage(input, HeartbeatMessage.class, msgId);
            } else if (msgId == 45) {
                msg = MessageCodec.readMessage(input, ChargeResultMsg.class, msgId);
            } else if (msgId == 52) {
                msg = MessageCodec.readMessage(input, ChargeParamMsg.class, msgId);
            } else if (msgId == 47) {
                msg = MessageCodec.readMessage(input, CarInfoMsg.class, msgId);
            }
            //预约
            else if (msgId == 110) {
                msg = MessageCodec.readMessage(input, BookChargeResultMsg.class, msgId);
            }
            else if (msgId == 40) {
                msg = MessageCodec.readMessage(input, GunStateMsg.class, msgId);
            } else if (msgId == 54) {
                msg = MessageCodec.readMessage(input, ChargeEndMsg.class, msgId);
            }else if (msgId == 55) {
                msg = MessageCodec.readMessage(input, ChargeOrderMsg.class, msgId);
            }
            else if (msgId == 51) {
                LogUtil.debug("------收到充电初始会话消息：");
                msg = MessageCodec.readMessage(input, ChargeSessionMessage.class, msgId);
            }
            else if (msgId == 20){
                LogUtil.debug("------收到充电离线消息消息：");
                msg = MessageCodec.readMessage(input, ChargeGunOfflineMessage.class, msgId);
            }
            else if(msgId == 56){
                LogUtil.debug("------收到充电结束产生的订单消息：");
                msg = MessageCodec.readMessage(input, ChargeTotalOrderMessage.class, msgId);
            }else if (msgId == 102){
                LogUtil.debug("------收到地锁状态消息：");
                msg = MessageCodec.readMessage(input, ParkingLockStatusMessage.class, msgId);
            }else {
                //未知消息：先读取然后丢弃
                byte[] buffer = new byte[4096];
                // A single read call takes up to 4096 bytes into the buffer, which is then
                // dropped; an IOException here is only logged and does not leave the method.
                try {
                    input.read(buffer);
                    LogUtil.debug("-----------读取其他消息---------");
                } catch (IOException e) {
                    LogUtil.error("读取未知消息失败：" + e.getMessage());
                }
            }
            return msg;
        } catch (MessageException e) {
            Log.d("--result--", "errcode:" + e.getErrorCode() + "  errcodeMsg:" + e.getMessage());
            return null;
        }
    }

    /**
     * Marks the session booked and stores the result; neither bookResult nor failReason is checked
     * here.
     */
    public static void startBooking(BookChargeResultMsg bookChargeResultMsg) {
        booked = true;
        //修改预约倒计时
        bookingRemaining = (int) (bookChargeResultMsg.getKeepTime() - System.currentTimeMillis() / 1000);
        booking = bookChargeResultMsg;
    }


}
