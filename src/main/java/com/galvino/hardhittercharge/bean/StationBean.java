/*
 * Station list response: a list of StationData, each a HHDMapStationDetailDataBean extended by two
 * int fields, favorite and bookGunCount, on top of whatever fields it inherits.
 */
package com.galvino.hardhittercharge.bean;

import com.galvino.hardhittercharge.bean.station.HHDMapStationDetailBean;

import java.util.List;

public class StationBean extends RequestBean {
    private List<StationData> data;

    public List<StationData> getData() {
        return data;
    }

    public void setData(List<StationData> data) {
        this.data = data;
    }

    /**
     * favorite 1: in the user's favourites.
     */
    public static class StationData extends HHDMapStationDetailBean.HHDMapStationDetailDataBean {
        private int favorite;
        /**
         * bookGunCount and favorite default to 0 when never set.
         */
        private int bookGunCount;

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public int getBookGunCount() {
            return bookGunCount;
        }

        public void setBookGunCount(int bookGunCount) {
            this.bookGunCount = bookGunCount;
        }
    }
}
