/*
 * Holds a list of charging session records as plain mutable data: the outer bean extends
 * RequestBean and carries a list of nested session beans. Each session bean stores per-band energy
 * and cost figures for four bands (normal, peak, tip, valley), next to totals, discounts,
 * identifiers and a UI-style expand flag. No method derives or checks any value. Totals are stored
 * separately from the band figures, so keeping them consistent is up to whoever fills the bean.
 */
package com.galvino.hardhittercharge.bean.parkRecord;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.io.Serializable;
import java.util.List;

public class HHDParkingChargeSessionBean extends RequestBean {
    /**
     * Stays null until setData is called. The setter stores the given list reference, so the
     * caller's later changes to that list show through getData.
     */
    private List<HHDParkingChargeSessionDataBean> data;

    public List<HHDParkingChargeSessionDataBean> getData() {
        return data;
    }

    public void setData(List<HHDParkingChargeSessionDataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so instances can go through Java serialization without
     * pulling in an outer bean. Every field is a primitive or a String, so all of them are
     * serializable. No serialVersionUID is declared, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes that value, and bytes serialized under the old
     * shape then fail to deserialize with InvalidClassException.
     */
    public static class HHDParkingChargeSessionDataBean implements Serializable{
        /**
         * Plain int times with no ordering check between beginTime and endTime.
         */
        private int beginTime;
        private int endTime;
        /**
         * Held as an int rather than a boolean, so any value, not only 0 or 1, can be stored.
         */
        private int gunCollected;
        /**
         * Stored as ints with no range checks, and stopSoc is not required to be at least
         * startSoc.
         */
        private int startSoc;
        private int stopSoc;
        /**
         * The discounts are stored alone and are not subtracted from any cost field by this class.
         */
        private float elecDiscount;
        /**
         * Each of the four bands has an electricity cost, an energy amount and a service cost.
         * Band values are never summed into the totals: setting peakEnergy to 5 and valleyEnergy
         * to 3 leaves totalEnergy at 0 until setTotalEnergy is called.
         */
        private float normalElecCost;
        private float normalEnergy;
        private float normalServiceCost;
        private float peakElecCost;
        private float peakEnergy;
        private float peakServiceCost;
        private float serviceDiscount;
        private float tipElecCost;
        private float tipEnergy;
        private float tipServiceCost;
        /**
         * Independent of totalElecCost, totalServiceCost and the discounts. All of these are
         * floats, so even values the caller sets to match may differ by small rounding amounts.
         */
        private float totalCost;
        private float totalElecCost;
        private float totalEnergy;
        private float totalServiceCost;
        private float valleyElecCost;
        private float valleyEnergy;
        private float valleyServiceCost;
        private String address;
        private String cardId;
        private String chargerId;
        /**
         * A String here, while the park record item bean holds gunId as an int, so matching the
         * two needs an explicit conversion.
         */
        private String gunId;
        private String gunName;
        private String operatorId;
        private String operatorName;
        /**
         * Plain identifier text. No field here is checked for null or emptiness, and unset Strings
         * remain null.
         */
        private String sessionId;
        private String stationId;
        private String stationName;
        private String userId;
        private String vehicleId;
        private String vehicleVin;
        /**
         * Explicitly set to false, the same as the Java default. It is the only field that is not
         * a plain int, float or String, and it is read through isExpand() and written through
         * setExpand().
         */
        private boolean isExpand = false;

        public String getAddress() {
            return address;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public String getCardId() {
            return cardId;
        }

        public String getChargerId() {
            return chargerId;
        }

        public float getElecDiscount() {
            return elecDiscount;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getGunCollected() {
            return gunCollected;
        }

        public String getGunId() {
            return gunId;
        }

        public String getGunName() {
            return gunName;
        }

        public float getNormalElecCost() {
            return normalElecCost;
        }

        public float getNormalEnergy() {
            return normalEnergy;
        }

        public float getNormalServiceCost() {
            return normalServiceCost;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public float getPeakElecCost() {
            return peakElecCost;
        }

        public float getPeakEnergy() {
            return peakEnergy;
        }

        public float getPeakServiceCost() {
            return peakServiceCost;
        }

        public float getServiceDiscount() {
            return serviceDiscount;
        }

        public String getSessionId() {
            return sessionId;
        }

        public int getStartSoc() {
            return startSoc;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public int getStopSoc() {
            return stopSoc;
        }

        public float getTipElecCost() {
            return tipElecCost;
        }

        public float getTipEnergy() {
            return tipEnergy;
        }

        public float getTipServiceCost() {
            return tipServiceCost;
        }

        public float getTotalCost() {
            return totalCost;
        }

        public float getTotalElecCost() {
            return totalElecCost;
        }

        public float getTotalEnergy() {
            return totalEnergy;
        }

        public float getTotalServiceCost() {
            return totalServiceCost;
        }

        public String getUserId() {
            return userId;
        }

        public float getValleyElecCost() {
            return valleyElecCost;
        }

        public float getValleyEnergy() {
            return valleyEnergy;
        }

        public float getValleyServiceCost() {
            return valleyServiceCost;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        /**
         * The boolean getter shares the name isExpand with the field it returns, so a tool that
         * derives property names from accessors may see the property as "expand".
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public void setElecDiscount(float elecDiscount) {
            this.elecDiscount = elecDiscount;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        /**
         * The parameter is named expand and the field isExpand, so the assignment needs no this.
         * qualifier. Renaming the parameter to isExpand would make the line assign the parameter
         * to itself.
         */
        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setGunCollected(int gunCollected) {
            this.gunCollected = gunCollected;
        }

        public void setGunId(String gunId) {
            this.gunId = gunId;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }

        public void setNormalElecCost(float normalElecCost) {
            this.normalElecCost = normalElecCost;
        }

        public void setNormalEnergy(float normalEnergy) {
            this.normalEnergy = normalEnergy;
        }

        public void setNormalServiceCost(float normalServiceCost) {
            this.normalServiceCost = normalServiceCost;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPeakElecCost(float peakElecCost) {
            this.peakElecCost = peakElecCost;
        }

        public void setPeakEnergy(float peakEnergy) {
            this.peakEnergy = peakEnergy;
        }

        public void setPeakServiceCost(float peakServiceCost) {
            this.peakServiceCost = peakServiceCost;
        }

        public void setServiceDiscount(float serviceDiscount) {
            this.serviceDiscount = serviceDiscount;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setStartSoc(int startSoc) {
            this.startSoc = startSoc;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setStopSoc(int stopSoc) {
            this.stopSoc = stopSoc;
        }

        public void setTipElecCost(float tipElecCost) {
            this.tipElecCost = tipElecCost;
        }

        public void setTipEnergy(float tipEnergy) {
            this.tipEnergy = tipEnergy;
        }

        public void setTipServiceCost(float tipServiceCost) {
            this.tipServiceCost = tipServiceCost;
        }

        public void setTotalCost(float totalCost) {
            this.totalCost = totalCost;
        }

        public void setTotalElecCost(float totalElecCost) {
            this.totalElecCost = totalElecCost;
        }

        public void setTotalEnergy(float totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public void setTotalServiceCost(float totalServiceCost) {
            this.totalServiceCost = totalServiceCost;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setValleyElecCost(float valleyElecCost) {
            this.valleyElecCost = valleyElecCost;
        }

        public void setValleyEnergy(float valleyEnergy) {
            this.valleyEnergy = valleyEnergy;
        }

        public void setValleyServiceCost(float valleyServiceCost) {
            this.valleyServiceCost = valleyServiceCost;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }
    }
}
