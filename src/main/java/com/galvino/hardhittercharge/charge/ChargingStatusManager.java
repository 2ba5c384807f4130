/*
 * Keeps one shared set of lists about charging sessions and answers status questions from
 * dataList. The single instance is built on the first getInstance call through the holder class,
 * which the JVM initializes exactly once. The getters hand out the live lists, so whatever callers
 * add or clear is what later calls see.
 */
package com.galvino.hardhittercharge.charge;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.websocket.ChargingInfoBean;

import java.util.ArrayList;
import java.util.Objects;

public class ChargingStatusManager {
    ArrayList<String> sessionIds = new ArrayList<>();

    ArrayList<String> chargerIds = new ArrayList<>();

    ArrayList<ChargingInfoBean.DataListBean> dataList = new ArrayList<>();

    private ChargingStatusManager() {
    }

    private static class InstanceHolder {
        private static final ChargingStatusManager instance = new ChargingStatusManager();
    }

    public static ChargingStatusManager getInstance() {
        return InstanceHolder.instance;
    }

    public ArrayList<String> getSessionIds() {
        return sessionIds;

    }

    public ArrayList<String> getChargerIds() {
        return chargerIds;
    }

    public ArrayList<ChargingInfoBean.DataListBean> getDataList() {
        return dataList;
    }

    /**
     * True when any entry has a status from 1 to 6; an empty list gives false.
     */
    public Boolean isCharging() {
        for (ChargingInfoBean.DataListBean infoBean : dataList) {
            int status = infoBean.getStatus();
            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only entries with status 5 on the same charger and gun, and returns the first one's
     * session id, or an empty string when none match.
     */
    public String findChargingSession(String gunID, String chargerId) {
        for (ChargingInfoBean.DataListBean infoBean : dataList) {
            int status = infoBean.getStatus();
            // gunID is parsed for each entry, so a non-numeric value throws NumberFormatException
            // unless dataList is empty.
            if (Objects.equals(infoBean.getChargerId(), chargerId) && infoBean.getGunId() == Integer.parseInt(gunID) && status == 5) {
                return infoBean.getSessionId();
            }
        }
        return "";
    }

    public Boolean hasActiveGun(String gunID, String chargerId) {
        for (ChargingInfoBean.DataListBean infoBean : dataList) {
            LogUtil.debug(infoBean.toString());
            if (infoBean.getGunId() == Integer.parseInt(gunID)) {
                LogUtil.debug("=====================");
            }
            // Unlike findChargingSession, this calls equals on the entry's charger id, so each
            // entry checked needs a non-null one; statuses 1 to 6 count as active.
            if (infoBean.getChargerId().equals(chargerId) && infoBean.getGunId() == Integer.parseInt(gunID)) {


                int status = infoBean.getStatus();
                if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 6) {
                    return true;
                }
            }
        }
        return false;
    }
}
