/*
 * Holds one parking free-time setting as nested plain holders. The outer type extends RequestBean
 * and keeps one HCParkFreeDataBean in data. That payload holds scalar settings and a list of
 * HCParkFreeDataItemBean time-slot entries. Every accessor only stores or returns its field, with
 * no checks, conversion or copying, so values stay exactly as a caller sets them. Unset int and
 * float fields read as 0 and unset String and List fields read as null, so a reader cannot tell an
 * absent number from an explicit zero.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Adds one nested payload to what RequestBean provides. data stays null until setData is called,
 * so a caller must check getData() before reading any nested field, or it will get a
 * NullPointerException.
 */
public class HCParkFreeBean extends RequestBean {

    private HCParkFreeDataBean data;

    public HCParkFreeDataBean getData() {
        return data;
    }

    public void setData(HCParkFreeDataBean data) {
        this.data = data;
    }

    /**
     * Groups the free and reduce settings with their time-slot items. The rateParkId here and the
     * rateParkId on each item are separate fields, and nothing copies, links or compares them.
     */
    public static class HCParkFreeDataBean {

        private int inReduce;
        private String operatorId;
        private String createUserId;
        private int freeDuration;
        /**
         * createTime and updateTime are 32-bit ints, so any value stored in them must lie between
         * -2147483648 and 2147483647.
         */
        private int createTime;
        private String append;
        private int updateTime;
        private int status;
        private int reduceStatus;
        private String name;
        private int inReduceType;
        private String rateParkId;
        private int outReduce;
        /**
         * The other duration and reduce fields here are int, but this one is a float. It can
         * therefore hold a fractional value such as 1.5, which freeDuration cannot.
         */
        private float outReduceDuration;
        private List<HCParkFreeDataItemBean> items;

        public int getInReduce() {
            return inReduce;
        }

        public void setInReduce(int inReduce) {
            this.inReduce = inReduce;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getFreeDuration() {
            return freeDuration;
        }

        public void setFreeDuration(int freeDuration) {
            this.freeDuration = freeDuration;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public String getAppend() {
            return append;
        }

        public void setAppend(String append) {
            this.append = append;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReduceStatus() {
            return reduceStatus;
        }

        public void setReduceStatus(int reduceStatus) {
            this.reduceStatus = reduceStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getInReduceType() {
            return inReduceType;
        }

        public void setInReduceType(int inReduceType) {
            this.inReduceType = inReduceType;
        }

        public String getRateParkId() {
            return rateParkId;
        }

        public void setRateParkId(String rateParkId) {
            this.rateParkId = rateParkId;
        }

        public int getOutReduce() {
            return outReduce;
        }

        public void setOutReduce(int outReduce) {
            this.outReduce = outReduce;
        }

        public float getOutReduceDuration() {
            return outReduceDuration;
        }

        public void setOutReduceDuration(float outReduceDuration) {
            this.outReduceDuration = outReduceDuration;
        }

        /**
         * Returns the stored list reference itself, so adding to or removing from the returned
         * list changes this bean too. It is null when no list was set.
         */
        public List<HCParkFreeDataItemBean> getItems() {
            return items;
        }

        public void setItems(List<HCParkFreeDataItemBean> items) {
            this.items = items;
        }
    }

    /**
     * One entry of items. beginTime and endTime are stored as given, with no ordering rule between
     * them, so an entry whose begin is later than its end is kept unchanged.
     */
    public static class HCParkFreeDataItemBean {

        private int id;
        private String rateParkId;
        private int parkRate;
        private int beginTime;
        private int endTime;
        private String append;

        public String getAppend() {
            return append;
        }

        public void setAppend(String append) {
            this.append = append;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRateParkId() {
            return rateParkId;
        }

        public void setRateParkId(String rateParkId) {
            this.rateParkId = rateParkId;
        }

        public int getParkRate() {
            return parkRate;
        }

        public void setParkRate(int parkRate) {
            this.parkRate = parkRate;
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
    }
}
