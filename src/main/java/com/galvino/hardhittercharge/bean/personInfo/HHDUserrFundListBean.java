/*
 * Holds one page of the user's fund-flow response. The RequestBean subclass carries a DataBean,
 * whose content list holds the FundData rows and whose last flag marks the final page. Callers
 * read getData().getContent() for the rows and check isLast() before asking for another page.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Fund flow, paged.
 */
public class HHDUserrFundListBean extends RequestBean {
    /**
     * Stays null until setData is called, so callers must check for null before reading the page.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * True on the final page; as a primitive it is false when never set.
         */
        private boolean last;
        /**
         * Null until set, which is not the same as an empty page.
         */
        private List<FundData> content;

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public List<FundData> getContent() {
            return content;
        }

        public void setContent(List<FundData> content) {
            this.content = content;
        }
    }

    /**
     * type 1 charge, 2 top-up, 4 refund, 6 parking fee; amounts in yuan; reportTime in epoch seconds.
     */
    public static class FundData implements Serializable {
        private int type;
        private String bussinessId;
        /**
         * Float amounts carry binary rounding, so a value such as 0.1 yuan is held only
         * approximately and should be rounded when shown.
         */
        private float amount;
        private float payAmount;
        private float couponAmount;
        private float pointsAmount;
        private float balance;
        /**
         * Seconds; multiply by 1000L before passing to java.util.Date, which counts milliseconds.
         */
        private long reportTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBussinessId() {
            return bussinessId;
        }

        public void setBussinessId(String bussinessId) {
            this.bussinessId = bussinessId;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public float getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(float couponAmount) {
            this.couponAmount = couponAmount;
        }

        public float getPointsAmount() {
            return pointsAmount;
        }

        public void setPointsAmount(float pointsAmount) {
            this.pointsAmount = pointsAmount;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }
    }
}
