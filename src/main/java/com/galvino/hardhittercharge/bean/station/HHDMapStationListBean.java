/*
 * Holds a list of stations for a map view. The outer class extends RequestBean and adds one data
 * field, a List of the nested item type. Each item is a flat holder of station values whose
 * getters and setters do no checks or conversions. Unlike the other station beans in this package,
 * an item keeps longitude and latitude as two int fields rather than a Coordinate. Many values
 * that look numeric, such as parkCost, phone and the region ids, are held as Strings. Nothing in
 * the code relates one field to another, so consistency depends on whoever fills the bean.
 */
package com.galvino.hardhittercharge.bean.station;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Adds only the data list to what RequestBean provides. The list stays null until setData is
 * called, and a null list must be handled apart from an empty one before iterating.
 */
public class HHDMapStationListBean extends RequestBean{


    private List<HHDMapStationListItemBean> data;

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes this bean's contents.
     */
    public List<HHDMapStationListItemBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list are
     * seen here too. A null argument is stored without complaint.
     */
    public void setData(List<HHDMapStationListItemBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so items can be built without an outer bean instance. Int fields start at 0
     * and String fields at null until set.
     */
    public static class HHDMapStationListItemBean {

        private String stationId;
        private String append;
        private String keepCompany;
        private String operateCompany;
        private String buildCompany;
        private String name;
        /**
         * status and parkCostFlag are plain ints, and no allowed range is enforced here. parkCost
         * sits beside them as a separate String and is not checked against the flag.
         */
        private int status;
        private int parkCostFlag;
        private String parkCost;
        /**
         * Whole-number coordinates: any value passed in is kept without scaling or range checks.
         * There is no conversion to the Coordinate type used in the detail and search beans.
         */
        private int longitude;
        private int latitude;
        private String operatorId;
        private String stationNotice;
        private String address;
        private String stationTags;
        /**
         * imgs holds everything in one String, and this class does not split it into separate
         * entries.
         */
        private String imgs;
        /**
         * Time values come in two forms here. stationCreateTime and stationOperateTime are
         * Strings, while startOpenTime, endOpenTime, createTime and updateTime are ints. None is
         * parsed or compared by this class.
         */
        private String stationCreateTime;
        private String stationOperateTime;
        /**
         * The region ids are Strings, so comparing them needs equals rather than ==.
         */
        private String provinceId;
        private String cityId;
        private String countyId;
        private String stationArea;
        /**
         * contacts, phone, payType and serviceTel are Strings stored as given, with no format
         * check.
         */
        private String contacts;
        private String phone;
        private String payType;
        private int startOpenTime;
        private int endOpenTime;
        /**
         * acGunCount and dcGunCount are set independently of totalGunCount. For example, 4 and 2
         * set here leave totalGunCount at 0 unless it is set as well.
         */
        private int acGunCount;
        private int dcGunCount;
        private String proprietorship;
        private int parkingCount;
        private String parkOwner;
        private String serviceTel;
        private int useType;
        private int createTime;
        private int updateTime;
        /**
         * Like the counts above, the union counts are separate values. unionGunCount is not
         * computed from unionAcGunCount and unionDcGunCount.
         */
        private int totalPower;
        private int totalGunCount;
        private int unionGunCount;
        private int unionAcGunCount;
        private int unionDcGunCount;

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

        public String getKeepCompany() {
            return keepCompany;
        }

        public void setKeepCompany(String keepCompany) {
            this.keepCompany = keepCompany;
        }

        public String getOperateCompany() {
            return operateCompany;
        }

        public void setOperateCompany(String operateCompany) {
            this.operateCompany = operateCompany;
        }

        public String getBuildCompany() {
            return buildCompany;
        }

        public void setBuildCompany(String buildCompany) {
            this.buildCompany = buildCompany;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getParkCostFlag() {
            return parkCostFlag;
        }

        public void setParkCostFlag(int parkCostFlag) {
            this.parkCostFlag = parkCostFlag;
        }

        public String getParkCost() {
            return parkCost;
        }

        public void setParkCost(String parkCost) {
            this.parkCost = parkCost;
        }

        public int getLongitude() {
            return longitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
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

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getStationCreateTime() {
            return stationCreateTime;
        }

        public void setStationCreateTime(String stationCreateTime) {
            this.stationCreateTime = stationCreateTime;
        }

        public String getStationOperateTime() {
            return stationOperateTime;
        }

        public void setStationOperateTime(String stationOperateTime) {
            this.stationOperateTime = stationOperateTime;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getStationArea() {
            return stationArea;
        }

        public void setStationArea(String stationArea) {
            this.stationArea = stationArea;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getStartOpenTime() {
            return startOpenTime;
        }

        public void setStartOpenTime(int startOpenTime) {
            this.startOpenTime = startOpenTime;
        }

        public int getEndOpenTime() {
            return endOpenTime;
        }

        public void setEndOpenTime(int endOpenTime) {
            this.endOpenTime = endOpenTime;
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

        public String getProprietorship() {
            return proprietorship;
        }

        public void setProprietorship(String proprietorship) {
            this.proprietorship = proprietorship;
        }

        public int getParkingCount() {
            return parkingCount;
        }

        public void setParkingCount(int parkingCount) {
            this.parkingCount = parkingCount;
        }

        public String getParkOwner() {
            return parkOwner;
        }

        public void setParkOwner(String parkOwner) {
            this.parkOwner = parkOwner;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getTotalPower() {
            return totalPower;
        }

        public void setTotalPower(int totalPower) {
            this.totalPower = totalPower;
        }

        public int getTotalGunCount() {
            return totalGunCount;
        }

        public void setTotalGunCount(int totalGunCount) {
            this.totalGunCount = totalGunCount;
        }

        public int getUnionGunCount() {
            return unionGunCount;
        }

        public void setUnionGunCount(int unionGunCount) {
            this.unionGunCount = unionGunCount;
        }

        public int getUnionAcGunCount() {
            return unionAcGunCount;
        }

        public void setUnionAcGunCount(int unionAcGunCount) {
            this.unionAcGunCount = unionAcGunCount;
        }

        public int getUnionDcGunCount() {
            return unionDcGunCount;
        }

        public void setUnionDcGunCount(int unionDcGunCount) {
            this.unionDcGunCount = unionDcGunCount;
        }
    }
}
