/*
 * Carries the detail of one parking order as nested plain holders. The outer type extends
 * RequestBean and holds an HHDParkRecordDetailDataBean, whose order-level fields are followed by a
 * list of HHDParkRecordDetailDataItemBean segments. Each accessor simply stores or returns its
 * field. Totals, durations and per-item values therefore stay exactly as set and are never
 * recalculated from one another. Unset numeric fields read as 0, and unset String and list fields
 * read as null.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * data is null until set, so getData() on an empty detail returns null rather than an empty
 * payload.
 */
public class HHDParkRecordDetailBean extends RequestBean {

    private HHDParkRecordDetailDataBean data;

    public HHDParkRecordDetailDataBean getData() {
        return data;
    }

    public void setData(HHDParkRecordDetailDataBean data) {
        this.data = data;
    }

    /**
     * Order-level totals sit beside the per-segment items, but nothing here sums the items.
     * parkingTotalAmount is not derived from the items' parkingFee values, and reduceAmount is not
     * derived from their reduceFee values.
     */
    public static class HHDParkRecordDetailDataBean {

        private String stationName;
        private String operatorId;
        private String lockIds;
        private String chargerId;
        /**
         * parkingPayAmount, parkingTotalAmount and reduceAmount are floats with about seven
         * significant digits, so amounts like 0.1 are stored approximately.
         */
        private float parkingPayAmount;
        private String sessionIds;
        private String parkingOrderId;
        private int reduceTime;
        private int parkingTime;
        private float parkingTotalAmount;
        private String userId;
        /**
         * feeTime is a separate field, not computed from feeEndTime and feeBeginTime. With
         * feeBeginTime 100 and feeEndTime 400, it still reads 0 until 300 is set explicitly.
         */
        private int feeTime;
        private int feeBeginTime;
        /**
         * gunId is an int while chargerId and the other ids are Strings. An unset gunId reads as
         * 0, not null.
         */
        private int gunId;
        private String rateParkId;
        private int rateParkVersion;
        private float reduceAmount;
        private int beginTime;
        private int endTime;
        private int feeEndTime;
        private List<HHDParkRecordDetailDataItemBean> items;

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
         * Returns the stored list reference itself, so edits through it change this bean, and it
         * is null when no list was set.
         */
        public List<HHDParkRecordDetailDataItemBean> getItems() {
            return items;
        }

        public void setItems(List<HHDParkRecordDetailDataItemBean> items) {
            this.items = items;
        }
    }

    /**
     * parkingFee is an int here but a float in HHDHandleProgressOrderItemBean. Copying a fee of
     * 2.5 from that bean into this one needs an explicit cast, and (int) 2.5f keeps only 2.
     */
    public static class HHDParkRecordDetailDataItemBean {

        private String parkingItemId;
        private String parkingOrderId;
        private int parkingFee;
        private int parkingRate;
        /**
         * itemTime is stored on its own and is not computed from endTime minus beginTime. The
         * three values can disagree if they are set separately.
         */
        private int itemTime;
        private int beginTime;
        private int endTime;
        /**
         * reduceFee and reduceTime default to 0, which reads the same as an explicit zero
         * reduction. Both are ints, so reduceFee - parkingFee stays in integer arithmetic.
         */
        private int reduceFee;
        private int reduceTime;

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

        public int getParkingFee() {
            return parkingFee;
        }

        public void setParkingFee(int parkingFee) {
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

        public int getReduceFee() {
            return reduceFee;
        }

        public void setReduceFee(int reduceFee) {
            this.reduceFee = reduceFee;
        }

        public int getReduceTime() {
            return reduceTime;
        }

        public void setReduceTime(int reduceTime) {
            this.reduceTime = reduceTime;
        }
    }
}
