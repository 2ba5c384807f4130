/*
 * Holds a list of per-gun charging records, each with string charger and session ids and int gun
 * id, status, soc, power and cost. It is a plain data holder: the getters and setters read and
 * write the fields directly, with no validation, copying or unit conversion.
 */
package com.galvino.hardhittercharge.websocket;

import java.util.List;

public class ChargingInfoBean {

    /**
     * Stays null until setDataList is called; getDataList hands back that same list reference, not
     * a copy.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One record per gun; the int fields default to 0 and the string ids to null when they are
     * never set.
     */
    public static class DataListBean {

        private String chargerId;
        private String sessionId;
        private int gunId;
        private int status;
        private int soc;
        private int power;
        private int cost;

        public String getChargerId() {
            return chargerId;
        }

        public void setChargerId(String chargerId) {
            this.chargerId = chargerId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getGunId() {
            return gunId;
        }

        public void setGunId(int gunId) {
            this.gunId = gunId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSoc() {
            return soc;
        }

        public void setSoc(int soc) {
            this.soc = soc;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }
}
