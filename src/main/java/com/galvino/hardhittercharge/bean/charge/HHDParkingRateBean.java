/*
 * Holds a parking-rate response: the fields inherited from RequestBean plus one nested object with
 * two int settings. Both settings are read and written only through plain getters and setters.
 */
package com.galvino.hardhittercharge.bean.charge;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDParkingRateBean extends RequestBean {
    private HHDParkingRateDataBean data;

    public HHDParkingRateDataBean getData() {
        return data;
    }

    public void setData(HHDParkingRateDataBean data) {
        this.data = data;
    }

    /**
     * outReduce 1: charging cars park free for outReduceDuration hours.
     */
    public static class HHDParkingRateDataBean {
        /**
         * Stays 0 until set, and 0 is not the value 1 that the class comment gives meaning to.
         */
        private int outReduce;
        /**
         * A whole number of hours, e.g. 2 means two hours; it is read together with outReduce.
         */
        private int outReduceDuration;

        public int getOutReduce() {
            return outReduce;
        }

        public void setOutReduce(int outReduce) {
            this.outReduce = outReduce;
        }

        public int getOutReduceDuration() {
            return outReduceDuration;
        }

        public void setOutReduceDuration(int outReduceDuration) {
            this.outReduceDuration = outReduceDuration;
        }
    }
}
