/*
 * Before charging, picks one of four dialogs from the account balance. A negative balance means
 * the account is locked for overdraft, zero asks for a top-up, anything up to 10 warns that the
 * balance is low, and anything higher asks whether to continue. The first two offer a recharge
 * button that opens the account screen, and the last two offer a continue button that opens the
 * scan-code screen. Every button closes the dialog through DialogUtils.dismiss, after any
 * navigation.
 */
package com.galvino.hardhittercharge.util;

import android.app.Activity;
import android.view.View;

import com.galvino.hardhittercharge.charge.HHDScanCodeActivity;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;

/**
 * 判断充值是否需要提示
 */
public class ChargeDialogHelper {

    /**
     * Branches are tested in order, so a balance of exactly 10 gets the low-balance warning and
     * 10.01 gets the last dialog. Zero is matched exactly, so a small positive remainder such as
     * 0.001 falls in the low-balance case and is shown as 0.00.
     */
    public static void showChargeHint(final Activity activity, float balance){
        if(balance < 0){
            DialogUtils.showAlertDialog(activity, "温馨提示",
                    "用户状态为透支锁定，无法进行充电。",
                    "取消", "充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyAccountAty.start(activity);
                            DialogUtils.dismiss();
                        }
                    });
        }else if(balance == 0){
            DialogUtils.showAlertDialog(activity, "温馨提示",
                    "当前账户可用余额为0元,请前往充值！",
                    "取消", "充值", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyAccountAty.start(activity);
                            DialogUtils.dismiss();
                        }
                    });
        }else if(balance <= 10){
            DialogUtils.showAlertDialog(activity, "温馨提示",
                    String.format("当前账户可用余额为%.2f元,建议您及时充值！",balance),
                    "取消", "继续充电", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HHDScanCodeActivity.start(activity);
                            DialogUtils.dismiss();
                        }
                    });
        }else{
            DialogUtils.showAlertDialog(activity, "温馨提示",
                    String.format("当前账户可用余额为%.2f元，是否继续?",balance),
                    "取消", "继续充电", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtils.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HHDScanCodeActivity.start(activity);
                            DialogUtils.dismiss();
                        }
                    });
        }

    }

}
