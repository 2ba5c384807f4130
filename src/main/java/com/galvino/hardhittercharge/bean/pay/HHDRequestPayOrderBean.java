/*
 * Carries the money parts of one order as a Serializable value: billed amount, amount, coupon
 * amount and record id, points amount and count. It has no derived fields, and nothing here checks
 * that the parts add up.
 */
package com.galvino.hardhittercharge.bean.pay;

import java.io.Serializable;

/**
 * Top-up order handed to the pay type screen.
 */
public class HHDRequestPayOrderBean implements Serializable {
    /**
     * The amounts are ints, so they hold whole units only; callers must agree on the unit.
     */
    private int billAmount;
    private int amount;
    private int couponAmount;
    /**
     * Null until set, whereas every int field here reads 0.
     */
    private String couponRecordId;
    private int pointsAmount;
    private int pointsNum;

    public int getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(int billAmount) {
        this.billAmount = billAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponRecordId() {
        return couponRecordId;
    }

    public void setCouponRecordId(String couponRecordId) {
        this.couponRecordId = couponRecordId;
    }

    public int getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(int pointsAmount) {
        this.pointsAmount = pointsAmount;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }
}
