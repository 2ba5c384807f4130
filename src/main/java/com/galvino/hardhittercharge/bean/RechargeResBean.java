/*
 * A serializable holder for four text fields, with no parsing or checks on any of them.
 */
package com.galvino.hardhittercharge.bean;

import java.io.Serializable;

public class RechargeResBean implements Serializable {
    /**
     * Kept fixed so that earlier serialized forms stay readable after compatible changes.
     */
    private static final long serialVersionUID = 331392133756981268L;
    private String rcMny;
    private String rcNum;
    private String rcTime;
    private String rcType;

    public RechargeResBean() {
    }

    public String getRcMny() {
        return this.rcMny;
    }

    public String getRcNum() {
        return this.rcNum;
    }

    public String getRcTime() {
        return this.rcTime;
    }

    public String getRcType() {
        return this.rcType;
    }

    public void setRcMny(String rcMny) {
        this.rcMny = rcMny;
    }

    public void setRcNum(String rcNum) {
        this.rcNum = rcNum;
    }

    public void setRcTime(String rcTime) {
        this.rcTime = rcTime;
    }

    public void setRcType(String rcType) {
        this.rcType = rcType;
    }

    /**
     * The parameters run rcMny, rcType, rcTime, rcNum, which differs from the field order. All
     * four are Strings, so swapping two of them still compiles without error.
     */
    public RechargeResBean(String rcMny, String rcType, String rcTime, String rcNum) {
        this.rcMny = rcMny;
        this.rcType = rcType;
        this.rcTime = rcTime;
        this.rcNum = rcNum;
    }

    /**
     * This constructor leaves rcTime null, and the no-argument constructor leaves all four fields
     * null.
     */
    public RechargeResBean(String rcMny, String rcType, String rcNum) {
        this.rcMny = rcMny;
        this.rcType = rcType;
        this.rcNum = rcNum;
    }
}
