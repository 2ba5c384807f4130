/*
 * Response bean for one page of an invoice list: RequestBean's envelope plus a DataBean that holds
 * the page's ContentBean rows and a last flag. isLast reports whether this is the final page. Each
 * ContentBean is a summary row with fewer fields than InvoiceDetailData.
 */
package com.galvino.hardhittercharge.bean;

import java.util.List;

public class InvoiceListResBean extends RequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page of invoices.
     */
    public static class DataBean {
        /**
         * last defaults to false when never set, which reads as more pages to come.
         */
        private boolean last;
        /**
         * content is null until set, which differs from an empty list, so check for both.
         */
        private List<ContentBean> content;

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * type 2 is a special invoice; applyTime is epoch seconds.
         */
        public static class ContentBean {
            private String invoiceId;
            private int type;
            private int status;
            private long applyTime;
            /**
             * amount is a double, so sums over rows carry binary rounding error unless they are
             * rounded for display.
             */
            private double amount;

            public String getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(String invoiceId) {
                this.invoiceId = invoiceId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
