/*
 * Response wrapper whose data is a list of HHDUserPointTaskListItemBean tasks; data is null until
 * set.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDUserPointTaskListBean extends RequestBean {
    private List<HHDUserPointTaskListItemBean> data;

    public List<HHDUserPointTaskListItemBean> getData() {
        return data;
    }

    public void setData(List<HHDUserPointTaskListItemBean> data) {
        this.data = data;
    }
}
