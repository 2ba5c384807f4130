// Stand-in for the Alipay SDK's PayTask: every payment is cancelled by the user ("6001") unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    // Test-only: the resultStatus of the next payV2 call (e.g. "9000" paid); used once.
    public static synchronized void setNextResult(String resultStatus) {
        nextResult = resultStatus;
    }

    private static synchronized String takeResult() {
        String status = nextResult != null ? nextResult : "6001";
        nextResult = null;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeResult();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
