/*
 * Holds a user profile payload: the outer bean keeps one PersonInfoData in data, and that object
 * holds the profile fields and a VehicleData. There is no logic beyond getters and setters.
 */
package com.galvino.hardhittercharge.bean;

import java.io.Serializable;

public class PersonInfoBean extends RequestBean {
    /**
     * Null until setData runs. getData returns this same object, so changes made to it are seen by
     * every holder of this bean.
     */
    private PersonInfoData data;

    public PersonInfoData getData() {
        return this.data;
    }

    public void setData(PersonInfoData personInfoData) {
        this.data = personInfoData;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to a PersonInfoBean and
     * must be created as outer.new PersonInfoData(). Serializing it also writes that enclosing
     * bean, which must then be serializable as well.
     */
    public class PersonInfoData implements Serializable {
        /**
         * The fixed serialVersionUID keeps earlier serialized forms readable after compatible
         * changes, so change it only when old forms must be rejected.
         */
        private static final long serialVersionUID = -5922257738660797524L;
        private String address;
        private String append;
        /**
         * balance is a float with about seven significant digits, so a value such as 0.1 is held
         * approximately and large values lose their lowest digits.
         */
        private float balance;
        /**
         * This class gives no unit for birthday, and setBirthday stores the value unchanged.
         */
        private long birthday;
        private int couponNum;
        private int couponStatus;
        private int deductPercent;
        private int deductStart;
        private int depositDeduct;
        private String email;
        /**
         * The verification and enable fields are ints that read 0 when unset and are stored
         * without any range check.
         */
        private int emailVerificated;
        private int exchangeRatio;
        private int gender;
        private String label;
        private String name;
        /**
         * The String fields stay null until set, and the getters return them exactly as stored,
         * with no trimming or defaults.
         */
        private String nickName;
        private String phone;
        private int phoneVerificated;
        private int pointsEnable;
        private String portrait;
        private int remainPoints;
        private String userId;
        /**
         * vehicle is null until setVehicle runs, so callers must check it before reading from it.
         */
        private VehicleData vehicle;

        public String getAddress() {
            return this.address;
        }

        public String getAppend() {
            return this.append;
        }

        public float getBalance() {
            return this.balance;
        }

        public long getBirthday() {
            return this.birthday;
        }

        public int getCouponNum() {
            return this.couponNum;
        }

        public int getCouponStatus() {
            return this.couponStatus;
        }

        public int getDeductPercent() {
            return this.deductPercent;
        }

        public int getDeductStart() {
            return this.deductStart;
        }

        public int getDepositDeduct() {
            return this.depositDeduct;
        }

        public String getEmail() {
            return this.email;
        }

        public int getEmailVerificated() {
            return this.emailVerificated;
        }

        public int getExchangeRatio() {
            return this.exchangeRatio;
        }

        public int getGender() {
            return this.gender;
        }

        public String getLabel() {
            return this.label;
        }

        public String getName() {
            return this.name;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getPhone() {
            return this.phone;
        }

        public int getPhoneVerificated() {
            return this.phoneVerificated;
        }

        public int getPointsEnable() {
            return this.pointsEnable;
        }

        public String getPortrait() {
            return this.portrait;
        }

        public int getRemainPoints() {
            return this.remainPoints;
        }

        public String getUserId() {
            return this.userId;
        }

        public VehicleData getVehicle() {
            return this.vehicle;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppend(String append) {
            this.append = append;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCouponNum(int couponNum) {
            this.couponNum = couponNum;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setDeductPercent(int deductPercent) {
            this.deductPercent = deductPercent;
        }

        public void setDeductStart(int deductStart) {
            this.deductStart = deductStart;
        }

        public void setDepositDeduct(int depositDeduct) {
            this.depositDeduct = depositDeduct;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailVerificated(int emailVerificated) {
            this.emailVerificated = emailVerificated;
        }

        public void setExchangeRatio(int exchangeRatio) {
            this.exchangeRatio = exchangeRatio;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneVerificated(int phoneVerificated) {
            this.phoneVerificated = phoneVerificated;
        }

        public void setPointsEnable(int pointsEnable) {
            this.pointsEnable = pointsEnable;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRemainPoints(int remainPoints) {
            this.remainPoints = remainPoints;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Stores the reference as given, without copying, so later changes to the passed
         * VehicleData show through getVehicle.
         */
        public void setVehicle(VehicleData vehicleData) {
            this.vehicle = vehicleData;
        }
    }
}
