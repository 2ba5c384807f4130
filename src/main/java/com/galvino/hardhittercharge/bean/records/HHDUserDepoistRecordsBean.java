/*
 * Holds one page of top-up records: data is a DataBean whose content lists
 * HHDUserDepoistRecordDataBean rows, plus a last flag for the final page. HHDUserNoPayRecordsBean
 * builds extra rows of this same type from unpaid orders, filling only the id, pay amount and time
 * and setting showType 2.
 */
package com.galvino.hardhittercharge.bean.records;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Top-up records, paged.
 */
public class HHDUserDepoistRecordsBean extends RequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * False when never set, so a page without the flag reads as non-final.
         */
        private boolean last;
        private List<HHDUserDepoistRecordDataBean> content;

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public List<HHDUserDepoistRecordDataBean> getContent() {
            return content;
        }

        public void setContent(List<HHDUserDepoistRecordDataBean> content) {
            this.content = content;
        }
    }

    /**
     * Amounts in yuan, reportTime in epoch seconds; showType 1 paid, 2 unpaid.
     */
    public static class HHDUserDepoistRecordDataBean {
        private String depositId;
        /**
         * Unpaid rows built by coverToShowDataBean never set billAmount, couponAmount or
         * pointsAmount, so those stay 0.
         */
        private float billAmount;
        private float payAmount;
        private float couponAmount;
        private float pointsAmount;
        /**
         * Epoch seconds; multiply by 1000L for date APIs that take milliseconds.
         */
        private long reportTime;
        /**
         * A primitive int is 0 when never set, which is neither of the two documented kinds;
         * coverToShowDataBean always sets 2.
         */
        private int showType;

        public String getDepositId() {
            return depositId;
        }

        public void setDepositId(String depositId) {
            this.depositId = depositId;
        }

        public float getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(float billAmount) {
            this.billAmount = billAmount;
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

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }
    }
}
