/*
 * Carries one charge order record inside an otherwise empty wrapper class. ChargeOrderData is
 * Serializable, so it can be passed whole. Each getter and setter moves one field unchanged, with
 * no checks on range or null.
 */
package com.galvino.hardhittercharge.bean;

import java.io.Serializable;

public class ChargeOrderBean {
    /**
     * Finished charge order. Times are epoch seconds, totalCost is in fen and totalEnergy in Wh.
     */
    public static class ChargeOrderData implements Serializable {
        /**
         * Strings stay null and numbers 0 until set, so a record filled from partial input reads 0
         * for any missing cost, energy, SoC or time.
         */
        private String sessionId;
        private String chargerId;
        private String stationName;
        private String gunId;
        /**
         * An int holds totals up to 2,147,483,647, and totalCost and totalEnergy keep whole units
         * with no fraction.
         */
        private int totalCost;
        private int totalEnergy;
        private int startSoc;
        private int stopSoc;
        /**
         * beginTime and endTime share one unit, so endTime minus beginTime is the duration: for
         * example, 1000 and 4600 give 3600.
         */
        private long beginTime;
        private long endTime;
        private String userId;
        /**
         * No serialVersionUID is declared, so the runtime derives one from the class layout;
         * adding, removing or renaming any field makes copies serialized before the change fail to
         * read back.
         */
        private String vehicle_vin;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getChargerId() {
            return chargerId;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getGunId() {
            return gunId;
        }

        public void setGunId(String gunId) {
            this.gunId = gunId;
        }

        public int getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(int totalCost) {
            this.totalCost = totalCost;
        }

        public int getTotalEnergy() {
            return totalEnergy;
        }

        public void setTotalEnergy(int totalEnergy) {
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

        public String getVehicle_vin() {
            return vehicle_vin;
        }

        public void setVehicle_vin(String vehicle_vin) {
            this.vehicle_vin = vehicle_vin;
        }
    }
}
