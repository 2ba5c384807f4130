/*
 * Carries the list of unpaid top-up orders directly as data, with no paging wrapper. Each row can
 * convert itself into a top-up record row, so unpaid orders can be shown in the same list as
 * HHDUserDepoistRecordsBean rows.
 */
package com.galvino.hardhittercharge.bean.records;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Unpaid top-up orders.
 */
public class HHDUserNoPayRecordsBean extends RequestBean {
    /**
     * Null until set; unlike the paged beans, this response has no last flag.
     */
    private List<HHDUserNoPayRecordsBeanData> data;

    public List<HHDUserNoPayRecordsBeanData> getData() {
        return data;
    }

    public void setData(List<HHDUserNoPayRecordsBeanData> data) {
        this.data = data;
    }

    /**
     * type is the pay channel of the order.
     */
    public static class HHDUserNoPayRecordsBeanData {
        private String depositId;
        /**
         * Not copied by coverToShowDataBean, so the converted row does not carry the pay channel.
         */
        private int type;
        private float payAmount;
        private long reportTime;

        public String getDepositId() {
            return depositId;
        }

        public void setDepositId(String depositId) {
            this.depositId = depositId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(float payAmount) {
            this.payAmount = payAmount;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        /**
         * As a row of the top-up record list (showType 2).
         */
        public HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean coverToShowDataBean() {
            // Creates a new row on every call, so editing the result leaves this order unchanged;
            // fields not set here keep their defaults, which is 0 for the amounts.
            HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean dataBean = new HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean();
            dataBean.setDepositId(depositId);
            dataBean.setPayAmount(payAmount);
            dataBean.setReportTime(reportTime);
            dataBean.setShowType(2);
            return dataBean;
        }
    }
}
