/*
 * Response bean for creating a top-up order: RequestBean's envelope plus RechargeALData, which
 * pairs the order id with the result string.
 */
package com.galvino.hardhittercharge.bean;

/**
 * Alipay top-up order.
 */
public class RechargeALBean extends RequestBean {
    private RechargeALData data;

    public RechargeALData getData() {
        return data;
    }

    public void setData(RechargeALData data) {
        this.data = data;
    }

    /**
     * result is the order string for the Alipay SDK.
     */
    public static class RechargeALData {
        private String orderId;
        /**
         * result is kept as one opaque String, and this class neither parses nor checks it.
         */
        private String result;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
