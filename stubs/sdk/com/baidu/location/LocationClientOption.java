// Stand-in for the Baidu Location SDK's LocationClientOption (coordinate type and mode are not used: positions come as given).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }
}
