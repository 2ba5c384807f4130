/*
 * Carries a station search response whose data is a flat list of HHDSearchStationListItemBean
 * entries with no paging flag; the list is null until set.
 */
package com.galvino.hardhittercharge.bean.station;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDSearchStationListBean extends RequestBean {
    private List<HHDSearchStationListItemBean> data;

    public List<HHDSearchStationListItemBean> getData() {
        return data;
    }

    public void setData(List<HHDSearchStationListItemBean> data) {
        this.data = data;
    }
}
