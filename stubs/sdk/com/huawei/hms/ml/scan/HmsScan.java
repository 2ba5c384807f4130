// Stand-in for Huawei Scan Kit's HmsScan: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }
}
