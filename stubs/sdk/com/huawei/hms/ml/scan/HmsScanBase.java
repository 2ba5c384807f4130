// Stand-in for Huawei Scan Kit's HmsScanBase.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 4;

    public String originalValue;

    public String getOriginalValue() {
        return originalValue;
    }
}
