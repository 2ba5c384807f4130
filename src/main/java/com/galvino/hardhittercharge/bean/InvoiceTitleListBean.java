/*
 * Response bean whose data is a list of InvoiceTitleData, null until set, alongside RequestBean's
 * envelope fields.
 */
package com.galvino.hardhittercharge.bean;

import java.util.List;

public class InvoiceTitleListBean extends RequestBean {
    private List<InvoiceTitleBean.InvoiceTitleData> data;

    public List<InvoiceTitleBean.InvoiceTitleData> getData() {
        return data;
    }

    public void setData(List<InvoiceTitleBean.InvoiceTitleData> data) {
        this.data = data;
    }
}
