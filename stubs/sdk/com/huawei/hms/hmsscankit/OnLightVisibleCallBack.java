// Stand-in for Huawei Scan Kit's OnLightVisibleCallBack (never called: the stand-in has no light sensor).
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
