/*
 * Response wrapper for claimable coupons. Each item has an id, type, amount and threshold in the
 * same shapes as the user's coupon items, plus two stock counts and a get flag the screen sets.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDGetCouponListItemBeen extends RequestBean {
    private List<HHDGetCouponItemBeen> data;

    public List<HHDGetCouponItemBeen> getData() {
        return data;
    }

    public void setData(List<HHDGetCouponItemBeen> data) {
        this.data = data;
    }

    /**
     * A coupon that can be claimed; get is screen state.
     */
    public static class HHDGetCouponItemBeen {
        private String couponId;
        /**
         * type is an int and amount a float, as in the user coupon item, so the same type
         * branching can format them.
         */
        private int type;
        private float amount;
        private int useCondition;
        /**
         * quantity and receivedQuantity are ints, and nothing here checks one against the other.
         */
        private int quantity;
        private int receivedQuantity;
        /**
         * Starts false; screen code sets it, and it is not computed from the counts.
         */
        private boolean get;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public int getUseCondition() {
            return useCondition;
        }

        public void setUseCondition(int useCondition) {
            this.useCondition = useCondition;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getReceivedQuantity() {
            return receivedQuantity;
        }

        public void setReceivedQuantity(int receivedQuantity) {
            this.receivedQuantity = receivedQuantity;
        }

        public boolean isGet() {
            return get;
        }

        public void setGet(boolean get) {
            this.get = get;
        }
    }
}
