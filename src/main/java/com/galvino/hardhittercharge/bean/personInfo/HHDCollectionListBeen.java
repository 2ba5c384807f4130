/*
 * Response wrapper whose list items reuse the station detail data type unchanged. A favourite
 * entry therefore has exactly the fields and accessors of a station detail.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.station.HHDMapStationDetailBean;

import java.util.List;

/**
 * Favourite stations.
 */
public class HHDCollectionListBeen extends RequestBean {
    /**
     * Null until set.
     */
    private List<HHDCollectionListItemBeen> data;

    public List<HHDCollectionListItemBeen> getData() {
        return data;
    }

    public void setData(List<HHDCollectionListItemBeen> data) {
        this.data = data;
    }

    public static class HHDCollectionListItemBeen extends HHDMapStationDetailBean.HHDMapStationDetailDataBean {
    }
}
