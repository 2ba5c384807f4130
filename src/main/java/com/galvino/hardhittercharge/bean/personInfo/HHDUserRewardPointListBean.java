/*
 * Response wrapper for reward point records. Each item holds when the points were acquired, how
 * many were recorded and an int source code, with no logic beyond accessors.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDUserRewardPointListBean extends RequestBean {
    private List<HHDUserRewardPointItemBean> data;

    public List<HHDUserRewardPointItemBean> getData() {
        return data;
    }

    public void setData(List<HHDUserRewardPointItemBean> data) {
        this.data = data;
    }

    /**
     * acquireTime is epoch seconds.
     */
    public static class HHDUserRewardPointItemBean {
        /**
         * Epoch seconds as a long; multiply by 1000 before using millisecond-based date APIs, e.g.
         * 60 becomes 60000.
         */
        private long acquireTime;
        /**
         * recordPoints is an int, so it holds whole points only.
         */
        private int recordPoints;
        /**
         * source is an int code with no values defined here; it reads 0 until set.
         */
        private int source;

        public long getAcquireTime() {
            return acquireTime;
        }

        public void setAcquireTime(long acquireTime) {
            this.acquireTime = acquireTime;
        }

        public int getRecordPoints() {
            return recordPoints;
        }

        public void setRecordPoints(int recordPoints) {
            this.recordPoints = recordPoints;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }
    }
}
