/*
 * Holds one page of charging-session records: data is a DataBean whose content lists
 * HHDUserChargeRecordsDataBean rows and whose last flag marks the final page. Each row gives the
 * session id, the station name, the start and end times and the total cost.
 */
package com.galvino.hardhittercharge.bean.records;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

/**
 * Charge records, paged.
 */
public class HHDUserChargeRecordsBean extends RequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * False when never set, so a page without the flag looks non-final.
         */
        private boolean last;
        private List<HHDUserChargeRecordsDataBean> content;

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public List<HHDUserChargeRecordsDataBean> getContent() {
            return content;
        }

        public void setContent(List<HHDUserChargeRecordsDataBean> content) {
            this.content = content;
        }
    }

    /**
     * beginTime and endTime are epoch seconds, totalCost in yuan.
     */
    public static class HHDUserChargeRecordsDataBean {
        private String sessionId;
        private String stationName;
        private long beginTime;
        /**
         * The session length in seconds is endTime - beginTime; for example 1000 to 4600 gives
         * 3600, one hour.
         */
        private long endTime;
        /**
         * Float yuan, so round to two decimals for display; a value such as 12.3f is held only
         * approximately.
         */
        private float totalCost;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public float getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(float totalCost) {
            this.totalCost = totalCost;
        }
    }
}
