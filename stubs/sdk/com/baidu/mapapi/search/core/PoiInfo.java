// Stand-in for the Baidu Search SDK's PoiInfo.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
