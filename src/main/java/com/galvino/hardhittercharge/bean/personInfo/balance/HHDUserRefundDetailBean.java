/*
 * Wraps a single RefundData, the same row type the paged refund list uses, so a detail response
 * and a list row share their fields.
 */
package com.galvino.hardhittercharge.bean.personInfo.balance;

import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * One balance refund record.
 */
public class HHDUserRefundDetailBean extends RequestBean {
    private HHDUserRefundListBean.RefundData data;

    public HHDUserRefundListBean.RefundData getData() {
        return data;
    }

    public void setData(HHDUserRefundListBean.RefundData data) {
        this.data = data;
    }
}
