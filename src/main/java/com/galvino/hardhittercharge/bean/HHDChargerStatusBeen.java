/*
 * Holds a status payload: the outer bean carries a StatusBeen in data, which may carry a
 * ChargerStatusLinkCheckerBeen. Every member is a plain getter or setter with no checks.
 */
package com.galvino.hardhittercharge.bean;

public class HHDChargerStatusBeen extends RequestBean {
    /**
     * Null until setData is called.
     */
    private StatusBeen data;

    public StatusBeen getData() {
        return this.data;
    }

    public void setData(StatusBeen statusBeen) {
        this.data = statusBeen;
    }

    public static class StatusBeen {
        private int chargeStatus;
        private int controllerStatus;
        /**
         * deviceStatus is a boxed Boolean, so it reads null when unset. The int fields read 0 when
         * unset and cannot show that a value is absent.
         */
        private Boolean deviceStatus;
        private ChargerStatusLinkCheckerBeen linkChecker;

        public int getChargeStatus() {
            return this.chargeStatus;
        }

        public int getControllerStatus() {
            return this.controllerStatus;
        }

        public Boolean getDeviceStatus() {
            return this.deviceStatus;
        }

        public ChargerStatusLinkCheckerBeen getLinkChecker() {
            return this.linkChecker;
        }

        public void setChargeStatus(int chargeStatus) {
            this.chargeStatus = chargeStatus;
        }

        public void setControllerStatus(int controllerStatus) {
            this.controllerStatus = controllerStatus;
        }

        public void setDeviceStatus(Boolean deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setLinkChecker(ChargerStatusLinkCheckerBeen linkChecker) {
            this.linkChecker = linkChecker;
        }
    }

    /**
     * Because it is static nested, it can be created without an outer instance, unlike
     * PersonInfoData in the profile bean.
     */
    public static class ChargerStatusLinkCheckerBeen {
        private int id;
        private int status;

        public int getId() {
            return this.id;
        }

        public int getStatus() {
            return this.status;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
