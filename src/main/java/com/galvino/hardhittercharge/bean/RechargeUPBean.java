/*
 * Top-up order response whose data nests twice. RechargeUPData carries the order id and a
 * UPPayResult, which holds its own orderId, an isZero flag and a mode string. The outer and inner
 * orderId are separate fields, so they can differ, and neither is filled from the other.
 */
package com.galvino.hardhittercharge.bean;

/**
 * UnionPay top-up order.
 */
public class RechargeUPBean extends RequestBean {
    private RechargeUPData data;

    public RechargeUPData getData() {
        return data;
    }

    public void setData(RechargeUPData data) {
        this.data = data;
    }

    public static class RechargeUPData {
        private String orderId;
        private UPPayResult result;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public UPPayResult getResult() {
            return result;
        }

        public void setResult(UPPayResult result) {
            this.result = result;
        }

        /**
         * isZero 1: nothing to pay; mode is the UnionPay mode.
         */
        public static class UPPayResult {
            private String orderId;
            /**
             * isZero is an int, so values other than 0 and 1 are stored as given; compare against
             * 1 explicitly.
             */
            private int isZero;
            private String mode;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getIsZero() {
                return isZero;
            }

            public void setIsZero(int isZero) {
                this.isZero = isZero;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }
        }
    }
}
