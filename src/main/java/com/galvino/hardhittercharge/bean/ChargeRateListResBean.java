/*
 * Describes one charging rate period for a charger as a plain bean inside an empty wrapper class.
 * begin_time and end_time bound the period, and elec_rate and service_rate hold its two price
 * parts, each as an int.
 */
package com.galvino.hardhittercharge.bean;

public class ChargeRateListResBean {
    /**
     * One rate period; times are seconds of the day, rates are yuan x 1000000.
     */
    public static class DataBean {
        private int begin_time;
        private int end_time;
        /**
         * rate_type is a bare int code, and no list of allowed values is kept here.
         */
        private int rate_type;
        /**
         * Under the scale noted above, 1.2 is stored as 1200000, and the largest int rate is
         * 2147.483647.
         */
        private int elec_rate;
        private int service_rate;
        private String charger_id;

        public int getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(int begin_time) {
            this.begin_time = begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getRate_type() {
            return rate_type;
        }

        public void setRate_type(int rate_type) {
            this.rate_type = rate_type;
        }

        public int getElec_rate() {
            return elec_rate;
        }

        public void setElec_rate(int elec_rate) {
            this.elec_rate = elec_rate;
        }

        public int getService_rate() {
            return service_rate;
        }

        public void setService_rate(int service_rate) {
            this.service_rate = service_rate;
        }

        public String getCharger_id() {
            return charger_id;
        }

        public void setCharger_id(String charger_id) {
            this.charger_id = charger_id;
        }
    }
}
