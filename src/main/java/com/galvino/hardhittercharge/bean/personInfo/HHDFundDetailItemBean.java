/*
 * Plain holder whose four display values are all Strings, so amounts, times and balances arrive
 * preformatted and are shown without conversion. A boolean beside them controls one optional
 * action.
 */
package com.galvino.hardhittercharge.bean.personInfo;

/**
 * One row of a fund detail list.
 */
public class HHDFundDetailItemBean {
    private String title;
    private String value;
    private String time;
    private String balance;
    /**
     * Defaults to false, so it stays off unless the code building the row sets it.
     */
    private boolean showCancelRefund;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean getShowCancelRefund() {
        return showCancelRefund;
    }

    public void setShowCancelRefund(boolean showCancelRefund) {
        this.showCancelRefund = showCancelRefund;
    }
}
