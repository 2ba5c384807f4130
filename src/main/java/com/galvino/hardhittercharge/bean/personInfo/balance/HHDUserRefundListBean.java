/*
 * Holds one page of balance refund records: data is a DataBean with the RefundData rows and a last
 * flag for the final page. RefundData is also the payload of HHDUserRefundDetailBean, so changing
 * its fields changes both the list and the detail response.
 */
package com.galvino.hardhittercharge.bean.personInfo.balance;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Balance refund records, paged.
 */
public class HHDUserRefundListBean extends RequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * False when never set, so a page without the flag reads as having more to come.
         */
        private boolean last;
        private List<RefundData> content;

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public List<RefundData> getContent() {
            return content;
        }

        public void setContent(List<RefundData> content) {
            this.content = content;
        }
    }

    /**
     * Amounts in yuan (amount = applyAmount less the fee); times in epoch seconds, finishTime 0
     * while open; status 0 under review, 1 refunded, 2 rejected; append is the review note.
     */
    public static class RefundData {
        private String refundId;
        private float applyAmount;
        /**
         * Following the rule above, an application for 100 yuan with a 2 yuan fee gives amount 100
         * - 2 = 98.
         */
        private float amount;
        private String reason;
        private int status;
        /**
         * Seconds, so multiply by 1000L before passing to java.util.Date, which counts
         * milliseconds.
         */
        private long createTime;
        /**
         * Since 0 marks an open request, check finishTime against 0 before formatting it as a
         * date, or it shows as the start of the epoch.
         */
        private long finishTime;
        private String append;

        public String getRefundId() {
            return refundId;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public float getApplyAmount() {
            return applyAmount;
        }

        public void setApplyAmount(float applyAmount) {
            this.applyAmount = applyAmount;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public String getAppend() {
            return append;
        }

        public void setAppend(String append) {
            this.append = append;
        }
    }
}
