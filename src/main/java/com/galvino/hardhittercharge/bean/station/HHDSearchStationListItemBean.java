/*
 * Holds one station entry of a search result as a top-level class, not nested in a response bean.
 * Its fields overlap the detail bean (Coordinate, rates, gun counts by state and kind) and the
 * list item (append, stationNotice, parkingCount), plus a float distanceFloat. All accessors store
 * or return values as given, with no validation and no computed fields. As a result, the class
 * keeps no rule between its values.
 */
package com.galvino.hardhittercharge.bean.station;

import com.galvino.hardhittercharge.bean.Coordinate;

/**
 * Unlike the two map beans, this class does not extend RequestBean. Int fields default to 0, the
 * Coordinate and Strings to null, and distanceFloat to 0.0 until set.
 */
public class HHDSearchStationListItemBean {

        private String stationId;
        /**
         * append and stationNotice are Strings kept as given, with no length or format checks.
         */
        private String append;
        private String name;
        private String stationNotice;
        private String address;
        private String stationTags;
        private int acGunCount;
        private int dcGunCount;
        private int parkingCount;
        private int useType;
        /**
         * The Coordinate reference is stored and returned as is. The setter does not copy it, so
         * changes made through the getter reach this entry.
         */
        private Coordinate coordinate;
        /**
         * The rates and next-period times are plain ints kept as given, and no arithmetic happens
         * here.
         */
        private int nowRate;
        private int nextRate;
        private int nextBeginTime;
        private int nextEndTime;
        /**
         * The idle, working and total counts are independent. For example, idleGunCount 3 and
         * workingGunCount 1 do not make totalGunCount 4 unless that value is set too. The AC and
         * DC splits below follow the same rule.
         */
        private int idleGunCount;
        private int workingGunCount;
        private int totalGunCount;
        private int chargingAcGunCount;
        private int chargingDcGunCount;
        private int idleAcGunCount;
        private int idleDcGunCount;
        private int totalPower;
        /**
         * distanceFloat is only stored; nothing in this class derives it from coordinate. It stays
         * 0.0 if the caller never sets it.
         */
        private float distanceFloat;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getAppend() {
            return append;
        }

        public void setAppend(String append) {
            this.append = append;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStationNotice() {
            return stationNotice;
        }

        public void setStationNotice(String stationNotice) {
            this.stationNotice = stationNotice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStationTags() {
            return stationTags;
        }

        public void setStationTags(String stationTags) {
            this.stationTags = stationTags;
        }

        public int getAcGunCount() {
            return acGunCount;
        }

        public void setAcGunCount(int acGunCount) {
            this.acGunCount = acGunCount;
        }

        public int getDcGunCount() {
            return dcGunCount;
        }

        public void setDcGunCount(int dcGunCount) {
            this.dcGunCount = dcGunCount;
        }

        public int getParkingCount() {
            return parkingCount;
        }

        public void setParkingCount(int parkingCount) {
            this.parkingCount = parkingCount;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public int getNowRate() {
            return nowRate;
        }

        public void setNowRate(int nowRate) {
            this.nowRate = nowRate;
        }

        public int getNextRate() {
            return nextRate;
        }

        public void setNextRate(int nextRate) {
            this.nextRate = nextRate;
        }

        public int getNextBeginTime() {
            return nextBeginTime;
        }

        public void setNextBeginTime(int nextBeginTime) {
            this.nextBeginTime = nextBeginTime;
        }

        public int getNextEndTime() {
            return nextEndTime;
        }

        public void setNextEndTime(int nextEndTime) {
            this.nextEndTime = nextEndTime;
        }

        public int getIdleGunCount() {
            return idleGunCount;
        }

        public void setIdleGunCount(int idleGunCount) {
            this.idleGunCount = idleGunCount;
        }

        public int getWorkingGunCount() {
            return workingGunCount;
        }

        public void setWorkingGunCount(int workingGunCount) {
            this.workingGunCount = workingGunCount;
        }

        public int getTotalGunCount() {
            return totalGunCount;
        }

        public void setTotalGunCount(int totalGunCount) {
            this.totalGunCount = totalGunCount;
        }

        public int getChargingAcGunCount() {
            return chargingAcGunCount;
        }

        public void setChargingAcGunCount(int chargingAcGunCount) {
            this.chargingAcGunCount = chargingAcGunCount;
        }

        public int getChargingDcGunCount() {
            return chargingDcGunCount;
        }

        public void setChargingDcGunCount(int chargingDcGunCount) {
            this.chargingDcGunCount = chargingDcGunCount;
        }

        public int getIdleAcGunCount() {
            return idleAcGunCount;
        }

        public void setIdleAcGunCount(int idleAcGunCount) {
            this.idleAcGunCount = idleAcGunCount;
        }

        public int getIdleDcGunCount() {
            return idleDcGunCount;
        }

        public void setIdleDcGunCount(int idleDcGunCount) {
            this.idleDcGunCount = idleDcGunCount;
        }

        public int getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(int totalPower) {
            this.totalPower = totalPower;
        }

        /**
         * Returns the last value passed to setDistanceFloat, or 0.0 if it was never called.
         */
        public float getDistanceFloat() {
            return distanceFloat;
        }

        public void setDistanceFloat(float distanceFloat) {
            this.distanceFloat = distanceFloat;
        }

}
