/*
 * Response wrapper for the user's coupon list: each item pairs server fields with three booleans
 * the screen sets. The server fields are ids, name, type, amount, threshold, station scope and
 * validity window. The meaning of amount depends on type, so any display or price calculation must
 * branch on type first.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDCouponListItemBeen extends RequestBean {
    private List<HHDCouponItemBeen> data;

    public List<HHDCouponItemBeen> getData() {
        return data;
    }

    public void setData(List<HHDCouponItemBeen> data) {
        this.data = data;
    }

    /**
     * type 1 cash off from useCondition up, 2 discount of amount 折 capped at useCondition, 3 no threshold.
     * Times are epoch seconds. enable, selected and expand are screen state.
     */
    public static class HHDCouponItemBeen {
        private String couponId;
        private String recordId;
        private String name;
        private int type;
        /**
         * Under type 1, with useCondition 100 and amount 10, an order of 120 qualifies for 10 off
         * and one of 90 does not.
         */
        private float amount;
        /**
         * useCondition is an int, so thresholds and caps are whole numbers.
         */
        private int useCondition;
        /**
         * stationScopeType is an int with no values defined here; stationScope is a String left as
         * sent.
         */
        private int stationScopeType;
        private String stationScope;
        /**
         * Compare these with the current time in seconds, System.currentTimeMillis() / 1000.
         * Comparing with raw milliseconds would place now far beyond every couponEndTime, so every
         * coupon would look expired.
         */
        private long couponBeginTime;
        private long couponEndTime;
        /**
         * All three start false, so a fresh item is disabled, unselected and collapsed until the
         * screen sets them.
         */
        private boolean enable;
        private boolean selected;
        private boolean expand;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public int getStationScopeType() {
            return stationScopeType;
        }

        public void setStationScopeType(int stationScopeType) {
            this.stationScopeType = stationScopeType;
        }

        public String getStationScope() {
            return stationScope;
        }

        public void setStationScope(String stationScope) {
            this.stationScope = stationScope;
        }

        public long getCouponBeginTime() {
            return couponBeginTime;
        }

        public void setCouponBeginTime(long couponBeginTime) {
            this.couponBeginTime = couponBeginTime;
        }

        public long getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(long couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean getExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
