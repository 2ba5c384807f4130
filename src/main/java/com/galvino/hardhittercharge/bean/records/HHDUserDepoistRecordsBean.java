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
        private int billAmount;
        private int payAmount;
        private int couponAmount;
        private int pointsAmount;
        private long reportTime;
        private int showType;

        public String getDepositId() {
            return depositId;
        }

        public void setDepositId(String depositId) {
            this.depositId = depositId;
        }

        public int getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(int billAmount) {
            this.billAmount = billAmount;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getPointsAmount() {
            return pointsAmount;
        }

        public void setPointsAmount(int pointsAmount) {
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
