/*
 * Passes the activity and balance straight to ChargeDialogHelper.showChargeHint, which decides
 * everything that follows.
 */
package com.galvino.hardhittercharge.util;

import android.app.Activity;

/**
 * 扫码入口: 先按余额提示, 确认后打开扫码界面.
 */
public class ScanHelper {

    public static void start(Activity activity, float balance) {
        ChargeDialogHelper.showChargeHint(activity, balance);
    }
}
