/*
 * Response wrapper for one charging order: station and operator names, charger and gun, costs,
 * energy, state of charge at start and stop, time span and a favourite flag. data is null until
 * set. Values are stored as given; nothing recomputes the total cost or the duration.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDChargeOrderDetailInfoBean extends RequestBean {
    private HHDChargeOrderDetailInfoDataBean data;

    public HHDChargeOrderDetailInfoDataBean getData() {
        return data;
    }

    public void setData(HHDChargeOrderDetailInfoDataBean data) {
        this.data = data;
    }

    /**
     * gunId is the gun number on the charger; times are epoch seconds; gunCollected 1: gun in favourites.
     */
    public static class HHDChargeOrderDetailInfoDataBean {
        /**
         * sessionId is a String, null until set.
         */
        private String sessionId;
        private String operatorName;
        private String stationName;
        private String chargerId;
        /**
         * gunId is an int here, while the favourite-gun list stores gunId as a String, so convert
         * one side before matching the two.
         */
        private int gunId;
        private String gunName;
        /**
         * Costs and energy are floats and carry binary rounding, so format them to a fixed number
         * of decimals before showing them and avoid exact equality tests.
         */
        private float totalCost;
        private float totalElecCost;
        private float totalServiceCost;
        private float totalEnergy;
        /**
         * startSoc and stopSoc are ints, so they hold whole numbers only.
         */
        private int startSoc;
        private int stopSoc;
        /**
         * beginTime and endTime are longs in epoch seconds. Multiply by 1000 for millisecond APIs,
         * e.g. 3600 becomes 3600000. Their difference is a duration in seconds, e.g. 5400 apart is
         * 90 minutes.
         */
        private long beginTime;
        private long endTime;
        private String userId;
        private String vehicleVin;
        /**
         * Under the class comment's rule, any value other than 1, including the unset 0, reads as
         * not collected.
         */
        private int gunCollected;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getChargerId() {
            return chargerId;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public int getGunId() {
            return gunId;
        }

        public void setGunId(int gunId) {
            this.gunId = gunId;
        }

        public String getGunName() {
            return gunName;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }

        public float getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(float totalCost) {
            this.totalCost = totalCost;
        }

        public float getTotalElecCost() {
            return totalElecCost;
        }

        public void setTotalElecCost(float totalElecCost) {
            this.totalElecCost = totalElecCost;
        }

        public float getTotalServiceCost() {
            return totalServiceCost;
        }

        public void setTotalServiceCost(float totalServiceCost) {
            this.totalServiceCost = totalServiceCost;
        }

        public float getTotalEnergy() {
            return totalEnergy;
        }

        public void setTotalEnergy(float totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public int getStartSoc() {
            return startSoc;
        }

        public void setStartSoc(int startSoc) {
            this.startSoc = startSoc;
        }

        public int getStopSoc() {
            return stopSoc;
        }

        public void setStopSoc(int stopSoc) {
            this.stopSoc = stopSoc;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }

        public int getGunCollected() {
            return gunCollected;
        }

        public void setGunCollected(int gunCollected) {
            this.gunCollected = gunCollected;
        }
    }
}
