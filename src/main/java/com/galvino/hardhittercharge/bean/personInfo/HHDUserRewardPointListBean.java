package com.galvino.hardhittercharge.bean.personInfo;

public class HHDUserRewardPointListBean {
    /**
     * acquireTime is epoch seconds.
     */
    public static class HHDUserRewardPointItemBean {
        private long acquireTime;
        private int recordPoints;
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
