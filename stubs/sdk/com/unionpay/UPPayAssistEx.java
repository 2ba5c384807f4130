// Stand-in for the UnionPay SDK's UPPayAssistEx: the payment comes back to the activity as "cancel" unless a test set another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static String nextResult;

    // Test-only: the pay_result of the next startPay ("success", "fail" or "cancel"); used once.
    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : "cancel";
        nextResult = null;
        return result;
    }

    // The real SDK starts its pay activity for a result; here the result goes straight to onActivityResult.
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        final Activity activity = (Activity) context;
        final String payResult = takeResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", payResult);
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, "cancel".equals(payResult) ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }
}
