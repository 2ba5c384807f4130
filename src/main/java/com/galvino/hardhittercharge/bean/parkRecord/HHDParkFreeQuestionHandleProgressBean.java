/*
 * Models the progress of a refund case as nested plain holders. The outer type extends RequestBean
 * and keeps one HHDParkFreeQuestionHandleProgressDataBean. That payload pairs a refund record
 * (HHDHandleProgressRefundBean) with an order record (HHDHandleProgressOrderBean), and the order
 * holds a list of HHDHandleProgressOrderItemBean segments. The refund and the order both carry
 * parkingOrderId and parkingPayAmount, and each item carries parkingOrderId as well. No code ties
 * these copies together, so a caller that needs them to match must compare them itself. Every
 * accessor is a plain field read or write, with no validation or copying.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * 停车退费问题处理进度的json封装
 */
public class HHDParkFreeQuestionHandleProgressBean extends RequestBean{

    /**
     * Null until setData runs. Calling getData().getRefund() on a bean whose data was never set
     * throws a NullPointerException, so callers check each level in turn.
     */
    private HHDParkFreeQuestionHandleProgressDataBean data;

    public HHDParkFreeQuestionHandleProgressDataBean getData() {
        return data;
    }

    public void setData(HHDParkFreeQuestionHandleProgressDataBean data) {
        this.data = data;
    }

    /**
     * refund and order are set independently, and either can be null while the other is present.
     * Setting one never fills in the other.
     */
    public static class HHDParkFreeQuestionHandleProgressDataBean {

        private HHDHandleProgressRefundBean refund;
        private HHDHandleProgressOrderBean order;

        /**
         * Returns the stored refund object itself, not a copy, so edits made through it show up in
         * this payload.
         */
        public HHDHandleProgressRefundBean getRefund() {
            return refund;
        }

        public void setRefund(HHDHandleProgressRefundBean refund) {
            this.refund = refund;
        }

        public HHDHandleProgressOrderBean getOrder() {
            return order;
        }

        public void setOrder(HHDHandleProgressOrderBean order) {
            this.order = order;
        }
    }

    /**
     * Holds a refund application and its audit outcome in one flat record. auditResult is a bare
     * int with no defined set of values here, so 0 means both "unset" and whatever code 0 means to
     * the party that fills it.
     */
    public static class HHDHandleProgressRefundBean {

        private int auditResult;
        private String parkingRefundId;
        private String applyUserId;
        private String auditUserId;
        /**
         * parkingPayAmount and refundAmount are floats, which keep only about seven significant
         * digits. A value such as 0.1 is stored approximately, so adding or comparing amounts can
         * be off by a tiny fraction.
         */
        private float parkingPayAmount;
        /**
         * refundAmount is not checked against parkingPayAmount. A refund larger than the paid
         * amount is stored as given.
         */
        private float refundAmount;
        /**
         * refundReason and refundOtherReason are two independent Strings. Either one, both or
         * neither may be set.
         */
        private String refundReason;
        private String auditAppend;
        private String refundOtherReason;
        /**
         * applyTime and auditTime are ints, so they are limited to 2147483647. auditTime reads 0
         * until it is set, like any unset int here.
         */
        private int applyTime;
        private int auditTime;
        private String operatorId;
        private String parkingOrderId;

        public int getAuditResult() {
            return auditResult;
        }

        public void setAuditResult(int auditResult) {
            this.auditResult = auditResult;
        }

        public String getParkingRefundId() {
            return parkingRefundId;
        }

        public void setParkingRefundId(String parkingRefundId) {
            this.parkingRefundId = parkingRefundId;
        }

        public String getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public String getAuditUserId() {
            return auditUserId;
        }

        public void setAuditUserId(String auditUserId) {
            this.auditUserId = auditUserId;
        }

        public float getParkingPayAmount() {
            return parkingPayAmount;
        }

        public void setParkingPayAmount(float parkingPayAmount) {
            this.parkingPayAmount = parkingPayAmount;
        }

        public float getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(float refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getAuditAppend() {
            return auditAppend;
        }

        public void setAuditAppend(String auditAppend) {
            this.auditAppend = auditAppend;
        }

        public String getRefundOtherReason() {
            return refundOtherReason;
        }

        public void setRefundOtherReason(String refundOtherReason) {
            this.refundOtherReason = refundOtherReason;
        }

        public int getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(int applyTime) {
            this.applyTime = applyTime;
        }

        public int getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(int auditTime) {
            this.auditTime = auditTime;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getParkingOrderId() {
            return parkingOrderId;
        }

        public void setParkingOrderId(String parkingOrderId) {
            this.parkingOrderId = parkingOrderId;
        }
    }

    /**
     * Has the same field names and types as HHDParkRecordDetailDataBean. The two are unrelated
     * types, so one cannot be assigned to the other, and order data must be copied field by field
     * to move between them.
     */
    public static class HHDHandleProgressOrderBean {

        private String stationName;
        private String operatorId;
        /**
         * lockIds and sessionIds are single Strings, not lists. Any splitting into separate ids is
         * left to the caller.
         */
        private String lockIds;
        private String chargerId;
        /**
         * parkingPayAmount here is a separate field from the refund's parkingPayAmount. Setting
         * one leaves the other unchanged.
         */
        private float parkingPayAmount;
        private String sessionIds;
        private String parkingOrderId;
        private int reduceTime;
        /**
         * parkingTime, feeTime and reduceTime are stored on their own. None of them is computed
         * from the begin and end times below, so all of them can disagree if they are set
         * separately.
         */
        private int parkingTime;
        private float parkingTotalAmount;
        private String userId;
        private int feeTime;
        private int feeBeginTime;
        /**
         * gunId is the only id in this class held as an int. The other ids (operatorId, lockIds,
         * chargerId, sessionIds, parkingOrderId, userId, rateParkId) are Strings.
         */
        private int gunId;
        private String rateParkId;
        private int rateParkVersion;
        /**
         * No arithmetic links the three amounts. Setting parkingTotalAmount or reduceAmount does
         * not update parkingPayAmount, so a caller that edits one must keep the others consistent
         * itself.
         */
        private float reduceAmount;
        private int beginTime;
        private int endTime;
        private int feeEndTime;
        private List<HHDHandleProgressOrderItemBean> items;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getLockIds() {
            return lockIds;
        }

        public void setLockIds(String lockIds) {
            this.lockIds = lockIds;
        }

        public String getChargerId() {
            return chargerId;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public float getParkingPayAmount() {
            return parkingPayAmount;
        }

        public void setParkingPayAmount(float parkingPayAmount) {
            this.parkingPayAmount = parkingPayAmount;
        }

        public String getSessionIds() {
            return sessionIds;
        }

        public void setSessionIds(String sessionIds) {
            this.sessionIds = sessionIds;
        }

        public String getParkingOrderId() {
            return parkingOrderId;
        }

        public void setParkingOrderId(String parkingOrderId) {
            this.parkingOrderId = parkingOrderId;
        }

        public int getReduceTime() {
            return reduceTime;
        }

        public void setReduceTime(int reduceTime) {
            this.reduceTime = reduceTime;
        }

        public int getParkingTime() {
            return parkingTime;
        }

        public void setParkingTime(int parkingTime) {
            this.parkingTime = parkingTime;
        }

        public float getParkingTotalAmount() {
            return parkingTotalAmount;
        }

        public void setParkingTotalAmount(float parkingTotalAmount) {
            this.parkingTotalAmount = parkingTotalAmount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getFeeTime() {
            return feeTime;
        }

        public void setFeeTime(int feeTime) {
            this.feeTime = feeTime;
        }

        public int getFeeBeginTime() {
            return feeBeginTime;
        }

        public void setFeeBeginTime(int feeBeginTime) {
            this.feeBeginTime = feeBeginTime;
        }

        public int getGunId() {
            return gunId;
        }

        public void setGunId(int gunId) {
            this.gunId = gunId;
        }

        public String getRateParkId() {
            return rateParkId;
        }

        public void setRateParkId(String rateParkId) {
            this.rateParkId = rateParkId;
        }

        public int getRateParkVersion() {
            return rateParkVersion;
        }

        public void setRateParkVersion(int rateParkVersion) {
            this.rateParkVersion = rateParkVersion;
        }

        public float getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(float reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getFeeEndTime() {
            return feeEndTime;
        }

        public void setFeeEndTime(int feeEndTime) {
            this.feeEndTime = feeEndTime;
        }

        /**
         * Returns the stored list reference. Changes made through it affect this order, and it is
         * null when items was never set.
         */
        public List<HHDHandleProgressOrderItemBean> getItems() {
            return items;
        }

        public void setItems(List<HHDHandleProgressOrderItemBean> items) {
            this.items = items;
        }
    }

    /**
     * One charged segment of the order. reduceFee is an int while parkingFee is a float, so
     * subtracting reduceFee from parkingFee promotes the result to float. For example, 5.0f - 2
     * gives 3.0f.
     */
    public static class HHDHandleProgressOrderItemBean {

        private int reduceFee;
        private String parkingItemId;
        private String parkingOrderId;
        private float parkingFee;
        private int parkingRate;
        /**
         * itemTime is not derived from endTime minus beginTime. With beginTime 100 and endTime
         * 400, itemTime still reads 0 until it is set explicitly.
         */
        private int itemTime;
        private int beginTime;
        private int endTime;
        private int reduceTime;

        public int getReduceFee() {
            return reduceFee;
        }

        public void setReduceFee(int reduceFee) {
            this.reduceFee = reduceFee;
        }

        public String getParkingItemId() {
            return parkingItemId;
        }

        public void setParkingItemId(String parkingItemId) {
            this.parkingItemId = parkingItemId;
        }

        public String getParkingOrderId() {
            return parkingOrderId;
        }

        public void setParkingOrderId(String parkingOrderId) {
            this.parkingOrderId = parkingOrderId;
        }

        public float getParkingFee() {
            return parkingFee;
        }

        public void setParkingFee(float parkingFee) {
            this.parkingFee = parkingFee;
        }

        public int getParkingRate() {
            return parkingRate;
        }

        public void setParkingRate(int parkingRate) {
            this.parkingRate = parkingRate;
        }

        public int getItemTime() {
            return itemTime;
        }

        public void setItemTime(int itemTime) {
            this.itemTime = itemTime;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public int getReduceTime() {
            return reduceTime;
        }

        public void setReduceTime(int reduceTime) {
            this.reduceTime = reduceTime;
        }
    }
}
