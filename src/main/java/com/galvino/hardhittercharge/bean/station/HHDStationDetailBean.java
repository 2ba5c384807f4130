/*
 * Carries a station's detail response. HHDStationDetailDataBean extends the map detail data with
 * contact details, notice, parking cost, opening hours, a favourite flag and a list of time-banded
 * rates. ChargeOrderEdtAct reads the rates and passes them to
 * HHDStationDetailActivity.fillRateList for its price dialog.
 */
package com.galvino.hardhittercharge.bean.station;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDStationDetailBean extends RequestBean {
    private HHDStationDetailDataBean data;

    public HHDStationDetailDataBean getData() {
        return data;
    }

    public void setData(HHDStationDetailDataBean data) {
        this.data = data;
    }

    /**
     * Open times are seconds of the day; collection 1: in favourites.
     */
    public static class HHDStationDetailDataBean extends HHDMapStationDetailBean.HHDMapStationDetailDataBean {
        private String phone;
        private String stationNotice;
        /**
         * Kept as text rather than as a number, so it is shown as given and not used in
         * arithmetic.
         */
        private String parkCost;
        /**
         * Seconds of the day, so 28800 / 3600 = 8 gives 08:00.
         */
        private int startOpenTime;
        /**
         * The same unit, so 64800 is 18:00 and 28800 to 64800 spans ten hours.
         */
        private int endOpenTime;
        private int collection;
        /**
         * Null when the response has no rates; ChargeOrderEdtAct checks for this and shows a toast
         * instead of the price dialog.
         */
        private List<HHDStationDetailRateDataBean> rates;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStationNotice() {
            return stationNotice;
        }

        public void setStationNotice(String stationNotice) {
            this.stationNotice = stationNotice;
        }

        public String getParkCost() {
            return parkCost;
        }

        public void setParkCost(String parkCost) {
            this.parkCost = parkCost;
        }

        public int getStartOpenTime() {
            return startOpenTime;
        }

        public void setStartOpenTime(int startOpenTime) {
            this.startOpenTime = startOpenTime;
        }

        public int getEndOpenTime() {
            return endOpenTime;
        }

        public void setEndOpenTime(int endOpenTime) {
            this.endOpenTime = endOpenTime;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public List<HHDStationDetailRateDataBean> getRates() {
            return rates;
        }

        public void setRates(List<HHDStationDetailRateDataBean> rates) {
            this.rates = rates;
        }
    }

    /**
     * Times are seconds of the day, rates yuan x 1000000.
     */
    public static class HHDStationDetailRateDataBean {
        /**
         * Band start in seconds of the day; 3600 is 01:00.
         */
        private int iBeginTime;
        private int iEndTime;
        private int rateType;
        /**
         * Scaled integer: 1200000 stands for 1200000 / 1000000 = 1.2 yuan, so divide by 1000000.0,
         * because integer division would drop the fraction.
         */
        private int elecRate;
        /**
         * Same scale as elecRate, so 400000 is 0.4 yuan.
         */
        private int serviceRate;
        private String rateId;

        /**
         * The getter is named getiBeginTime, with a lowercase i after get, following the field
         * name iBeginTime.
         */
        public int getiBeginTime() {
            return iBeginTime;
        }

        public void setiBeginTime(int iBeginTime) {
            this.iBeginTime = iBeginTime;
        }

        public int getiEndTime() {
            return iEndTime;
        }

        public void setiEndTime(int iEndTime) {
            this.iEndTime = iEndTime;
        }

        public int getRateType() {
            return rateType;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public int getElecRate() {
            return elecRate;
        }

        public void setElecRate(int elecRate) {
            this.elecRate = elecRate;
        }

        public int getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(int serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getRateId() {
            return rateId;
        }

        public void setRateId(String rateId) {
            this.rateId = rateId;
        }
    }
}
