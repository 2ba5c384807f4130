package com.galvino.hardhittercharge.bean.charge;

import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * data is the parking lock status code.
 */
public class HHDParkingLockStatusBean extends RequestBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
