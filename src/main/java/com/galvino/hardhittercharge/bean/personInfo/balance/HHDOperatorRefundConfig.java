/*
 * Carries an operator's refund-fee settings as a RequestBean response, where data holds who pays
 * the fee and the fee rate.
 */
package com.galvino.hardhittercharge.bean.personInfo.balance;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDOperatorRefundConfig extends RequestBean {
    private HHDOperatorRefundConfigDataBean data;

    public HHDOperatorRefundConfigDataBean getData() {
        return data;
    }

    public void setData(HHDOperatorRefundConfigDataBean data) {
        this.data = data;
    }

    /**
     * payer: who pays the refund fee (1 the user); rate in percent.
     */
    public static class HHDOperatorRefundConfigDataBean {
        private int payer;
        /**
         * Held as a percent, so 2.5 must be divided by 100 to give the fraction 0.025.
         */
        private float rate;

        public int getPayer() {
            return payer;
        }

        public void setPayer(int payer) {
            this.payer = payer;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }
}
