/*
 * Response wrapper for the user's car list: data holds Serializable entries with plate, model,
 * VIN, image and verification fields. Entries have no logic, so state codes such as status and
 * needVerified are interpreted elsewhere. status 0 is both the pending code in the class comment
 * and the unset default, so an entry whose status was never set reads as pending.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.io.Serializable;
import java.util.List;

public class HHDCarManagerListBean extends RequestBean {
    private List<HHDCarManagerListItemBean> data;

    public List<HHDCarManagerListItemBean> getData() {
        return data;
    }

    public void setData(List<HHDCarManagerListItemBean> data) {
        this.data = data;
    }

    /**
     * status is the verification state (0 pending, 1 passed, 2 refused), usages the use type.
     */
    public static class HHDCarManagerListItemBean implements Serializable {
        /**
         * licensePlate and provinceCode are separate Strings; the code neither joins nor checks
         * them.
         */
        private String licensePlate;
        private String provinceCode;
        /**
         * modelId is an int and modelName its text; nothing here keeps the two in step, so set
         * both together.
         */
        private int modelId;
        private String modelName;
        private String vin;
        /**
         * imgUrl is a String and stays null when no image was given.
         */
        private String imgUrl;
        private int status;
        /**
         * auditMind is a String and is null until set.
         */
        private String auditMind;
        private int usages;
        /**
         * needVerified is an int flag with no values defined here; it reads 0 until set.
         */
        private int needVerified;
        /**
         * vehicleVerifiedId, enterpriseId and motorId are Strings, so absent values are null
         * rather than 0.
         */
        private String vehicleVerifiedId;
        private String enterpriseId;
        private String motorId;

        public String getLicensePlate() {
            return licensePlate;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAuditMind() {
            return auditMind;
        }

        public void setAuditMind(String auditMind) {
            this.auditMind = auditMind;
        }

        public int getUsages() {
            return usages;
        }

        public void setUsages(int usages) {
            this.usages = usages;
        }

        public int getNeedVerified() {
            return needVerified;
        }

        public void setNeedVerified(int needVerified) {
            this.needVerified = needVerified;
        }

        public String getVehicleVerifiedId() {
            return vehicleVerifiedId;
        }

        public void setVehicleVerifiedId(String vehicleVerifiedId) {
            this.vehicleVerifiedId = vehicleVerifiedId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getMotorId() {
            return motorId;
        }

        public void setMotorId(String motorId) {
            this.motorId = motorId;
        }
    }
}
