/*
 * Carries the user's balance response: data holds three yuan amounts, the balance, transitAmount
 * and payBalance, each a plain float field with a getter and setter.
 */
package com.galvino.hardhittercharge.bean.personInfo.balance;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDUserBalanceBean extends RequestBean {
    /**
     * Null until setData is called, so a response without data makes getData() return null.
     */
    private HHDUserBalanceDataBean data;

    public HHDUserBalanceDataBean getData() {
        return data;
    }

    public void setData(HHDUserBalanceDataBean data) {
        this.data = data;
    }

    /**
     * In yuan; payBalance is the refundable part.
     */
    public static class HHDUserBalanceDataBean {
        private float balance;
        private float transitAmount;
        /**
         * Being float, sums of these amounts round: 0.1f + 0.2f does not equal exactly 0.3f.
         */
        private float payBalance;

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getTransitAmount() {
            return transitAmount;
        }

        public void setTransitAmount(float transitAmount) {
            this.transitAmount = transitAmount;
        }

        public float getPayBalance() {
            return payBalance;
        }

        public void setPayBalance(float payBalance) {
            this.payBalance = payBalance;
        }
    }
}
