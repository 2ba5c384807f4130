/*
 * Carries one month of sign-in data as a RequestBean response: a continueDays count plus two lists
 * of day timestamps, one for the days signed and one for the gift days.
 */
package com.galvino.hardhittercharge.bean.sign;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDUserSignInListBean extends RequestBean {
    private HHDUserSignInListData data;

    public HHDUserSignInListData getData() {
        return data;
    }

    public void setData(HHDUserSignInListData data) {
        this.data = data;
    }

    /**
     * One month of sign-ins: the days signed and the days a continued sign-in earns a gift, as
     * epoch seconds.
     */
    public static class HHDUserSignInListData {
        /**
         * A primitive int, so it is 0 when never set.
         */
        private int continueDays;
        /**
         * Holds boxed Long values, so a null element throws when unboxed; multiply each value by
         * 1000L for date APIs that take milliseconds.
         */
        private List<Long> signInTimes;
        private List<Long> giftTimes;

        public int getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(int continueDays) {
            this.continueDays = continueDays;
        }

        public List<Long> getSignInTimes() {
            return signInTimes;
        }

        public void setSignInTimes(List<Long> signInTimes) {
            this.signInTimes = signInTimes;
        }

        public List<Long> getGiftTimes() {
            return giftTimes;
        }

        public void setGiftTimes(List<Long> giftTimes) {
            this.giftTimes = giftTimes;
        }
    }
}
