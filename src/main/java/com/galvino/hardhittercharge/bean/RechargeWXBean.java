/*
 * Top-up order response whose data is ChargePayData: the order id plus a PayMegData result that
 * sits next to an isZero flag. Every PayMegData field is a String except isZero, so values such as
 * timestamp are kept as text, and no number conversion happens here.
 */
package com.galvino.hardhittercharge.bean;

/**
 * WeChat Pay top-up order.
 */
public class RechargeWXBean extends RequestBean {
    private ChargePayData data;

    public ChargePayData getData() {
        return data;
    }

    public void setData(ChargePayData data) {
        this.data = data;
    }

    public static class ChargePayData {
        private String orderId;
        private PayMegData result;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public PayMegData getResult() {
            return result;
        }

        public void setResult(PayMegData result) {
            this.result = result;
        }

        /**
         * The fields of a WeChat PayReq; isZero 1: nothing to pay.
         */
        public static class PayMegData {
            /**
             * isZero is an int, so compare it against 1 as the class note gives; any other value
             * is stored as given.
             */
            private int isZero;
            /**
             * appid, partnerid, prepayid and noncestr are plain pass-through strings with no
             * checks, null until set.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp stays a String, for example "1600000000", keeping the exact text rather
             * than a parsed number.
             */
            private String timestamp;
            /**
             * sign is stored as received and is not recomputed when the setters change other
             * fields.
             */
            private String sign;

            public int getIsZero() {
                return isZero;
            }

            public void setIsZero(int isZero) {
                this.isZero = isZero;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
