package com.galvino.hardhittercharge.bean.sign;

import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * data is the points the sign-in earned.
 */
public class HHDUserSignInBean extends RequestBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
