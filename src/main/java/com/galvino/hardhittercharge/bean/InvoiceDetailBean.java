/*
 * Response bean for one invoice application. It inherits RequestBean's envelope fields and adds
 * one data object, InvoiceDetailData, whose accessors pass each field through unchanged. The title
 * field reuses InvoiceTitleData from InvoiceTitleBean, so changes to that class change what this
 * response carries.
 */
package com.galvino.hardhittercharge.bean;

public class InvoiceDetailBean extends RequestBean {
    /**
     * Null until setData runs, so getData can return null.
     */
    private InvoiceDetailData data;

    public InvoiceDetailData getData() {
        return data;
    }

    public void setData(InvoiceDetailData data) {
        this.data = data;
    }

    /**
     * One invoice application: status 0 申请中, 1 完成, 2 驳回; type 2 普票, otherwise 专票;
     * orderIds comma-separated; applyTime and finishTime epoch seconds.
     */
    public static class InvoiceDetailData {
        private String invoiceId;
        private int status;
        private int type;
        /**
         * amount is a double, so decimal sums such as 0.1 plus 0.2 give 0.30000000000000004;
         * rounding is left to whoever formats it.
         */
        private double amount;
        /**
         * orderIds holds several ids in one String, so "a,b" splits into two; no splitting is done
         * here.
         */
        private String orderIds;
        private String email;
        private String pdfUrl;
        private long applyTime;
        private long finishTime;
        /**
         * The setter stores the given object itself, so later edits to that object show here.
         */
        private InvoiceTitleBean.InvoiceTitleData title;

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getOrderIds() {
            return orderIds;
        }

        public void setOrderIds(String orderIds) {
            this.orderIds = orderIds;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public InvoiceTitleBean.InvoiceTitleData getTitle() {
            return title;
        }

        public void setTitle(InvoiceTitleBean.InvoiceTitleData title) {
            this.title = title;
        }
    }
}
