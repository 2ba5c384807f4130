/*
 * Copies the three known keys of the result map given to the constructor into fields that the
 * getters read back, and ignores any other keys. A null map leaves all three fields null.
 */
package com.galvino.hardhittercharge.wxapi;

import java.util.Map;

/**
 * The result map of the Alipay SDK's PayTask.payV2: resultStatus ("9000" = paid), result, memo.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly, so a missing key leaves its getter returning null.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Returns the value stored under the "result" key.
     */
    public String getResultInfo() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
