/*
 * Holds the data for one station's detail view. The outer class extends RequestBean and adds a
 * single data field, whose nested type is a plain holder of station values. Every member is a
 * field with a getter and setter that store or return the value as given, with no checks,
 * conversions or links between fields. Values are read back exactly as the caller filled them in,
 * so any relation between them depends entirely on that caller.
 */
package com.galvino.hardhittercharge.bean.station;

import com.galvino.hardhittercharge.bean.Coordinate;
import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * Adds only the data reference below to what RequestBean provides. It stays null until setData is
 * called, so readers must check it before reaching for any station value.
 */
public class HHDMapStationDetailBean extends RequestBean{

    private HHDMapStationDetailDataBean data;

    public HHDMapStationDetailDataBean getData() {
        return data;
    }

    public void setData(HHDMapStationDetailDataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an instance of the outer bean. Its int fields
     * start at 0 and its String and Coordinate fields at null until set.
     */
    public static class HHDMapStationDetailDataBean {

        private String stationId;
        private String address;
        /**
         * Position is one Coordinate object rather than separate numbers. The getter returns the
         * stored reference, so changes made through it show up in this bean.
         */
        private Coordinate coordinate;
        private int acGunCount;
        private int dcGunCount;
        /**
         * Nothing here keeps totalGunCount equal to acGunCount plus dcGunCount, or to
         * workingGunCount plus idleGunCount. For example, setting acGunCount to 2 and dcGunCount
         * to 3 leaves totalGunCount at 0 until it is set too.
         */
        private int totalGunCount;
        private int workingGunCount;
        private int idleGunCount;
        /**
         * The per-kind charging and idle counts are likewise independent of the overall working
         * and idle counts above. Changing one never updates another.
         */
        private int chargingAcGunCount;
        private int chargingDcGunCount;
        private int idleAcGunCount;
        private int idleDcGunCount;
        /**
         * The rate and next-period fields are plain ints stored as given. This class does no time
         * or rate arithmetic on them and checks no range.
         */
        private int nowRate;
        private int nextRate;
        private int nextBeginTime;
        private int nextEndTime;
        /**
         * stationTags is kept as one String and is not split into separate tags here.
         */
        private String stationTags;
        private int useType;
        private String name;
        private int totalPower;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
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

        public int getTotalGunCount() {
            return totalGunCount;
        }

        public void setTotalGunCount(int totalGunCount) {
            this.totalGunCount = totalGunCount;
        }

        public int getWorkingGunCount() {
            return workingGunCount;
        }

        public void setWorkingGunCount(int workingGunCount) {
            this.workingGunCount = workingGunCount;
        }

        public int getIdleGunCount() {
            return idleGunCount;
        }

        public void setIdleGunCount(int idleGunCount) {
            this.idleGunCount = idleGunCount;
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

        public String getStationTags() {
            return stationTags;
        }

        public void setStationTags(String stationTags) {
            this.stationTags = stationTags;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(int totalPower) {
            this.totalPower = totalPower;
        }
    }
}
