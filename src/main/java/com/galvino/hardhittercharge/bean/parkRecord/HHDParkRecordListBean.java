/*
 * Holds one page of park records as plain mutable data: the outer bean extends RequestBean and
 * carries one nested page object, and that page object holds the list of item beans together with
 * its paging counters. No method computes or checks anything. Each getter returns exactly what its
 * setter last stored, or the Java default (0, false or null) if the setter was never called. The
 * code keeps no link between fields, so a caller that needs contentSize to match the list, or
 * first and last to match pageNo and totalPage, has to set them consistently itself.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDParkRecordListBean extends RequestBean {
    /**
     * Stays null until setData is called, so any caller of getData must handle null before reading
     * the page.
     */
    private HHDParkRecordListDataBean data;

    public HHDParkRecordListDataBean getData() {
        return data;
    }

    public void setData(HHDParkRecordListDataBean data) {
        this.data = data;
    }



    /**
     * Declared static, so a page can be built and filled on its own without an outer
     * HHDParkRecordListBean instance.
     */
    public static class HHDParkRecordListDataBean{
        /**
         * The setter stores the caller's list reference as is, so later changes to that list show
         * through getContent, and a null list is accepted.
         */
        private List<HHDParkRecordListItemBean> content;
        /**
         * A stored int, not derived from content. For example, calling setContent with a
         * three-item list leaves contentSize at 0 until setContentSize(3) is also called.
         */
        private int contentSize;
        /**
         * Stored flags, never computed from pageNo and totalPage, so both can be true, both false,
         * or disagree with the counters.
         */
        private boolean first;
        /**
         * Paging counters are independent ints with no range checks. A pageSize of 0 or a pageNo
         * greater than totalPage is stored without complaint, and nothing recomputes totalPage
         * from total and pageSize.
         */
        private int pageNo;
        private int pageSize;
        private int total;
        private int totalPage;
        private boolean last;


        public List<HHDParkRecordListItemBean> getContent() {
            return content;
        }

        public int getContentSize() {
            return contentSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isLast() {
            return last;
        }

        public void setContent(List<HHDParkRecordListItemBean> content) {
            this.content = content;
        }

        public void setContentSize(int contentSize) {
            this.contentSize = contentSize;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
    /**
     * One record in the page's content list. Like the page bean, it is static and only stores and
     * returns values.
     */
    public static class HHDParkRecordListItemBean{
        /**
         * All time-like fields are plain ints, and nothing ties them together. For example,
         * endTime may be below beginTime, and feeTime is not recomputed from feeBeginTime and
         * feeEndTime.
         */
        private int beginTime;
        private int endTime;
        private int feeBeginTime;
        private int feeEndTime;
        private int feeTime;
        private int gunId;
        private int parkingTime;
        private int rateParkVersion;
        private int reduceTime;
        /**
         * Amounts are held as float, so decimal values such as 0.1 are stored only approximately,
         * and adding many of them can drift by small fractions.
         */
        private float parkingPayAmount;
        private float parkingTotalAmount;
        /**
         * Like the other amounts, this one is stored independently. parkingPayAmount is never
         * derived from parkingTotalAmount minus reduceAmount.
         */
        private float reduceAmount;
        private String chargerId;
        private String operatorId;
        private String parkingOrderId;
        private String rateParkId;
        /**
         * Kept as a single String, not a list, so any splitting into separate ids is left to the
         * caller.
         */
        private String sessionIds;
        private String stationName;
        private String userId;
        /**
         * Typed as Object with no further structure, so getItems and getLockIds return Object, and
         * callers must check the runtime type before casting. Both default to null.
         */
        private Object items;
        private Object lockIds;

        public int getBeginTime() {
            return beginTime;
        }

        public String getChargerId() {
            return chargerId;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getFeeBeginTime() {
            return feeBeginTime;
        }

        public int getFeeEndTime() {
            return feeEndTime;
        }

        public int getFeeTime() {
            return feeTime;
        }

        public int getGunId() {
            return gunId;
        }

        public Object getItems() {
            return items;
        }

        public Object getLockIds() {
            return lockIds;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getParkingOrderId() {
            return parkingOrderId;
        }

        public float getParkingPayAmount() {
            return parkingPayAmount;
        }

        public int getParkingTime() {
            return parkingTime;
        }

        public float getParkingTotalAmount() {
            return parkingTotalAmount;
        }

        public String getRateParkId() {
            return rateParkId;
        }

        public int getRateParkVersion() {
            return rateParkVersion;
        }

        public float getReduceAmount() {
            return reduceAmount;
        }

        public int getReduceTime() {
            return reduceTime;
        }

        public String getSessionIds() {
            return sessionIds;
        }

        public String getStationName() {
            return stationName;
        }

        public String getUserId() {
            return userId;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setFeeBeginTime(int feeBeginTime) {
            this.feeBeginTime = feeBeginTime;
        }

        public void setFeeEndTime(int feeEndTime) {
            this.feeEndTime = feeEndTime;
        }

        public void setFeeTime(int feeTime) {
            this.feeTime = feeTime;
        }

        public void setGunId(int gunId) {
            this.gunId = gunId;
        }

        public void setItems(Object items) {
            this.items = items;
        }

        public void setLockIds(Object lockIds) {
            this.lockIds = lockIds;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setParkingOrderId(String parkingOrderId) {
            this.parkingOrderId = parkingOrderId;
        }

        public void setParkingPayAmount(float parkingPayAmount) {
            this.parkingPayAmount = parkingPayAmount;
        }

        public void setParkingTime(int parkingTime) {
            this.parkingTime = parkingTime;
        }

        public void setParkingTotalAmount(float parkingTotalAmount) {
            this.parkingTotalAmount = parkingTotalAmount;
        }

        public void setRateParkId(String rateParkId) {
            this.rateParkId = rateParkId;
        }

        public void setRateParkVersion(int rateParkVersion) {
            this.rateParkVersion = rateParkVersion;
        }

        public void setReduceAmount(float reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public void setReduceTime(int reduceTime) {
            this.reduceTime = reduceTime;
        }

        public void setSessionIds(String sessionIds) {
            this.sessionIds = sessionIds;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
