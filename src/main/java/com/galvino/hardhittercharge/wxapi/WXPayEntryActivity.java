/*
 * Receives WeChat Pay callbacks: onCreate and onNewIntent pass the intent to the IWXAPI handler,
 * which calls onResp. A pay response shows a toast chosen by its error code. On success it also
 * opens PayResultFragment in CommonAct for the order kept in UserSession.rechargeResult, stamped
 * with the current time. Every response, pay or not, finishes the activity.
 */
package com.galvino.hardhittercharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.bean.RechargeResBean;
import com.galvino.hardhittercharge.personinfo.account.PayResultFragment;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：支付成功时打开支付方式页留下的微信订单（UserSession.rechargeResult）的支付结果页，然后关闭自己。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing instance receives a new callback
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.getInstance().showToast("支付成功");
                RechargeResBean result = UserSession.rechargeResult;
                // When no order was saved, success shows only the toast.
                if (result != null) {
                    // The payment time shown is the moment this callback arrives, formatted by
                    // TimeUtil.
                    result.setRcTime(TimeUtil.formatDateTime(System.currentTimeMillis()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pay_result", result);
                    CommonAct.startWithArgs(this, PayResultFragment.class, bundle);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.getInstance().showToast("支付取消");
            } else {
                ToastUtil.getInstance().showToast("支付失败");
            }
        }
        // Finishing on every response, including non-pay types, means this activity never stays on
        // screen after a callback.
        finish();
    }
}
