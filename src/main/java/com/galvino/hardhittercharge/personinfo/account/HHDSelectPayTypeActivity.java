/*
 * Lets the user pay a deposit order through WeChat Pay (channel 1), Alipay (2) or UnionPay (4).
 * onCreate reads the order from the intent and shows its amount. Taps choose a channel, and the
 * recharge button posts an order to the server; onRequestComplete then hands the reply to the
 * matching payment SDK. Alipay results return through the handler and UnionPay results through
 * onActivityResult, while a local broadcast can close the screen. depositId, orderId, payAmount,
 * payChannel and UserSession.rechargeResult carry state from the reply to the result screen, and a
 * reply marked zero amount skips the SDK.
 */
package com.galvino.hardhittercharge.personinfo.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.binding.SelectPayTypeBinding;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RechargeALBean;
import com.galvino.hardhittercharge.bean.RechargeResBean;
import com.galvino.hardhittercharge.bean.RechargeUPBean;
import com.galvino.hardhittercharge.bean.RechargeWXBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.pay.HHDRequestPayOrderBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.SharedPrefs;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.wxapi.AlipayResult;
import com.qdjyjt.charge.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.Map;

public class HHDSelectPayTypeActivity extends HHDBaseActivity {

    private SelectPayTypeBinding binding;
    private HHDRequestPayOrderBean payOrder;
    private IWXAPI wxApi;
    /**
     * Set from each order reply. Once it holds more than two characters, the recharge button stops
     * creating new orders and goes through showChannelChangeDialog instead.
     */
    private String depositId;
    private BroadcastReceiver payFinishReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * payAmount and orderId hold the two-decimal amount string and the server order id from the
     * latest Alipay or UnionPay reply; the result screen shows them.
     */
    private String payAmount;
    private String orderId;
    /**
     * Channel currently highlighted in the UI; onCreate sets it to 2 (Alipay).
     */
    private int selectedChannel = -1;
    /**
     * Channel of the last order actually created, -1 until createPayOrder runs; it is compared
     * with selectedChannel to decide whether a retry may continue the earlier order.
     */
    private int payChannel = -1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 is posted only by the Alipay worker thread in onRequestComplete, and its
                // obj is the Map returned by payV2.
                case 1:
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Builds the same result bean as finishWithAlipayResult, from the
                        // payAmount and orderId stored when the order reply arrived.
                        RechargeResBean rechargeALBean = new RechargeResBean(payAmount, "支付宝", TimeUtil.formatDateTime(System.currentTimeMillis()), orderId);
                        Bundle bundle = new Bundle();

                        bundle.putSerializable("pay_result", rechargeALBean);
                        ToastUtil.getInstance().showToast("支付成功");
                        CommonAct.startWithArgs(HHDSelectPayTypeActivity.this, PayResultFragment.class, bundle);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.getInstance().showToast("支付取消");

                    } else {
                        // 其他状态视为支付失败
                        LogUtil.debug("支付宝支付失败" + ",resultInfo: " + resultInfo + "\nresultStatus:" + resultStatus);
                        ToastUtil.getInstance().showToast("支付失败");

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the bean that the WeChat order response stored in UserSession.rechargeResult. If it is
     * null, nothing happens and this screen stays open.
     */
    private void finishWithWeixinResult() {
        RechargeResBean rechargeWXBean = UserSession.rechargeResult;
        if (rechargeWXBean != null) {
            // The bean stored in onRequestComplete has no time yet, so the time of completion is
            // filled in here.
            rechargeWXBean.setRcTime(TimeUtil.formatDateTime(System.currentTimeMillis()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_result", rechargeWXBean);
            CommonAct.startWithArgs(HHDSelectPayTypeActivity.this, PayResultFragment.class, bundle);
            finish();
        }
    }

    /**
     * Entered when the server marks an order as zero amount. It routes by request tag to the same
     * result screen a paid order would reach and ignores unknown tags.
     */
    private void handleZeroAmountOrder(String requestTag) {
        switch (requestTag) {
            case "weixin_order":
                finishWithWeixinResult();
                break;
            case "alipay_order":
                finishWithAlipayResult();
                break;
            case "upay_order":
                finishWithUnionPayResult();
                break;
            default:
                break;
        }
    }

    /**
     * The order travels as a Serializable under PAY_COUNT_VALUE, which is the key onCreate reads
     * back; onCreate expects these extras to exist.
     */
    public static void launch(Context context, HHDRequestPayOrderBean payOrder) {
        Intent intent = new Intent(context, HHDSelectPayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PAY_COUNT_VALUE", payOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showChannelChangeDialog() {
        // Retrying on the channel already used continues the earlier order through the delay
        // endpoint.
        if (this.selectedChannel == this.payChannel) {
            requestDelayedOrder();
            return;
        }

        String channelName = "";
        // Any channel other than 1 or 2 is named as UnionPay.
        if (this.payChannel == 1) {
            channelName = "微信支付";
        } else if (this.payChannel == 2) {
            channelName = "支付宝支付";
        } else {
            channelName = "银联支付";
        }
        //弹出对话框
        String message = "你上次使用的是" + channelName + ",再次支付也只能使用" + channelName;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Continues an existing order by sending depositId, the session token and the operator id to
     * the delay endpoint, with the reply type chosen by payChannel; a channel other than 1, 2 or 4
     * sends nothing.
     */
    private void requestDelayedOrder() {
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putString("depositId", depositId);
        ParamMap params = builder.build();

        RequestConfig config = new RequestConfig();
        // billAmount is in hundredths and divided as a float, so 1999 becomes "19.99"; the string
        // travels in the config and is read back in onRequestComplete.
        String amountString = String.format("%.2f", (float) payOrder.getBillAmount() / 100);
        config.setValue("amount", amountString);

        if (payChannel == 1) {
            sendRequestWithCallback("weixin_order", "https://api.example/api/web-payv2/payv2/app/order/deposite/delay", HttpMethod.POST, RechargeWXBean.class, params, config);
        } else if (payChannel == 2) {
            sendRequestWithCallback("alipay_order", "https://api.example/api/web-payv2/payv2/app/order/deposite/delay", HttpMethod.POST, RechargeALBean.class, params, config);
        } else if (payChannel == 4) {
            sendRequestWithCallback("upay_order", "https://api.example/api/web-payv2/payv2/app/order/deposite/delay", HttpMethod.POST, RechargeUPBean.class, params, config);
        }
    }

    /**
     * Used for zero-amount Alipay orders, reusing the payAmount and orderId already stored from
     * the reply.
     */
    private void finishWithAlipayResult() {
        RechargeResBean rechargeALBean = new RechargeResBean(payAmount, "支付宝", TimeUtil.formatDateTime(System.currentTimeMillis()), orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_result", rechargeALBean);
        ToastUtil.getInstance().showToast("支付成功");
        CommonAct.startWithArgs(HHDSelectPayTypeActivity.this, PayResultFragment.class, bundle);
        finish();
    }

    private void selectChannel(int channel) {
        selectedChannel = channel;
        // Exactly one of the three icons is shown as selected; a channel other than 1, 2 or 4 is
        // stored but leaves the icons unchanged.
        if (channel == 2) {
            binding.wxpaySelectIcon.setImageResource(R.drawable.select_no);
            binding.uppaySelectIcon.setImageResource(R.drawable.select_no);
            binding.alipaySelectIcon.setImageResource(R.drawable.select_yes);
        } else if (channel == 1) {
            binding.alipaySelectIcon.setImageResource(R.drawable.select_no);
            binding.uppaySelectIcon.setImageResource(R.drawable.select_no);
            binding.wxpaySelectIcon.setImageResource(R.drawable.select_yes);
        } else if (channel == 4) {
            binding.alipaySelectIcon.setImageResource(R.drawable.select_no);
            binding.wxpaySelectIcon.setImageResource(R.drawable.select_no);
            binding.uppaySelectIcon.setImageResource(R.drawable.select_yes);
        }
    }


    private void bindClickListeners() {
        // The activity itself is the listener, and onClick dispatches taps by view id.
        binding.rechargeBtn.setOnClickListener(this);
        binding.balanceAlipayLl.setOnClickListener(this);
        binding.balanceWxpayLl.setOnClickListener(this);
        binding.balanceUppayLl.setOnClickListener(this);
    }

    private void onRechargeClick() {
        // A depositId longer than two characters means an earlier reply already created an order,
        // so no new order is made; a null or shorter id falls through to creating one.
        if (!(depositId == null || depositId.length() <= 2)) {
            showChannelChangeDialog();
            return;
        }
        if (selectedChannel == 2) {
            createPayOrder(2);
        } else if (selectedChannel == 1) {
            // WeChat is checked for installation before any order is created, so no server order
            // is made when the app cannot pay.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            boolean installed = wxApi.isWXAppInstalled();
            if (!installed) {
                ToastUtil.getInstance().showToast("您尚未安装微信,请选择其他支付方式");
                return;
            }
            createPayOrder(1);

        } else if (selectedChannel == 4) {
            createPayOrder(4);
        } else {
            ToastUtil.getInstance().showToast("无法获取支付类型");
            return;
        }
    }

    private void registerPayFinishReceiver() {
        // When PAY_ORDER_EDIT_FINISH_NOTICE is broadcast locally, this screen closes. onDestroy
        // unregisters the same receiver, so this method has to run first.
        payFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                LogUtil.debug("--------接收到广播就finish自己-----------选择支付方式");
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PAY_ORDER_EDIT_FINISH_NOTICE");
        localBroadcastManager.registerReceiver(payFinishReceiver, intentFilter);
    }

    @SuppressLint("DefaultLocale")
    private void showAmount() {
        // A null order or a negative amount leaves the text from the layout unchanged.
        if (payOrder == null || payOrder.getAmount() < 0) {
            return;
        }
        // amount is in hundredths, so 1050 is shown as "10.50".
        String amountString = String.format("%.2f", (float) payOrder.getAmount() / 100);
        binding.amountText.setText(amountString);
    }

    /**
     * Unlike the Alipay path, no toast is shown before the result screen opens.
     */
    private void finishWithUnionPayResult() {
        RechargeResBean rechargeALBean = new RechargeResBean(payAmount, "银联支付", TimeUtil.formatDateTime(System.currentTimeMillis()), orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_result", rechargeALBean);
        CommonAct.startWithArgs(HHDSelectPayTypeActivity.this, PayResultFragment.class, bundle);
        finish();
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        if (TextUtils.equals(requestBean.getRequestTag(), "weixin_order")) {
            // Re-enabled on every order reply because createPayOrder disabled it.
            binding.rechargeBtn.setEnabled(true);
            RechargeWXBean bean = (RechargeWXBean) requestBean;
            RechargeWXBean.ChargePayData data = bean.getData();
            if (data != null) {
                // The amount string comes from the config sent with the request;
                // finishWithWeixinResult adds the order time later.
                UserSession.rechargeResult = new RechargeResBean((String) config.getValue("amount"), "微信", data.getOrderId());
                depositId = data.getOrderId();
                // isZero 1 marks an order with nothing to pay, so the result screen opens without
                // calling WeChat.
                if (data.getResult() != null && data.getResult().getIsZero() == 1) {
                    handleZeroAmountOrder("weixin_order");
                    return;
                }
            }
            // This is stored even when data is null, in which case depositId keeps its previous
            // value.
            SharedPrefs.getInstance().setDepositId(depositId);
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            if (data != null) {
                RechargeWXBean.ChargePayData.PayMegData result = data.getResult();
                if (result == null) {
                    LogUtil.debugWithTag("PAY_GET", "返回错误 result为空");
                    ToastUtil.getInstance().showToast("返回错误");
                    return;
                }
                // Builds the WeChat pay request from the signed fields in the server reply;
                // packageValue is a fixed value and does not come from the reply.
                PayReq request = new PayReq();
                request.appId = result.getAppid();
                request.partnerId = result.getPartnerid();
                request.prepayId = result.getPrepayid();
                request.nonceStr = result.getNoncestr();
                request.timeStamp = result.getTimestamp();
                request.packageValue = "Sign=WXPay";
                request.sign = result.getSign();
                request.extData = "app data";
                wxApi.sendReq(request);
            } else {
                LogUtil.debugWithTag("PAY_GET", "返回错误-->data为空");
                ToastUtil.getInstance().showToast("返回错误");
            }

        } else if (TextUtils.equals(requestBean.getRequestTag(), "alipay_order")) {
            binding.rechargeBtn.setEnabled(true);
            RechargeALBean bean = (RechargeALBean) requestBean;
            if (bean.getData() != null) {
                depositId = bean.getData().getOrderId();
            }
            RechargeALBean.RechargeALData result = bean.getData();

            if (result == null || TextUtils.isEmpty(result.getResult())) {
                ToastUtil.getInstance().showToast("无法获取支付信息");
                return;
            } else {
                orderId = result.getOrderId();
                payAmount = (String) config.getValue("amount");
                // A result shorter than 50 characters is parsed as a small JSON object carrying
                // isZero instead of an Alipay order string, and only isZero 1 goes straight to the
                // result screen.
                if (result.getResult().length() < 50) {
                    JSONObject jsonObject = JSON.parseObject(result.getResult());
                    if (jsonObject != null && jsonObject.getInteger("isZero") == 1) {
                        handleZeroAmountOrder("alipay_order");
                        return;
                    }
                }
            }

            final String payInfo = result.getResult();
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the returned
            // Map is posted to the handler as what 1.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(HHDSelectPayTypeActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    LogUtil.debug("alipayResult:" + result);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (TextUtils.equals(requestBean.getRequestTag(), "upay_order")) {
            binding.rechargeBtn.setEnabled(true);
            RechargeUPBean rechargeUPBean = (RechargeUPBean) requestBean;
            RechargeUPBean.RechargeUPData result = rechargeUPBean.getData();
            // depositId comes from the nested result while orderId comes from the outer data. Both
            // are stored before the zero check so the result screen can use them.
            if (result != null && !TextUtils.isEmpty(result.getOrderId()) && result.getResult() != null) {
                depositId = result.getResult().getOrderId();
                orderId = result.getOrderId();
                payAmount = (String) config.getValue("amount");
                if (result.getResult().getIsZero() == 1) {
                    handleZeroAmountOrder("upay_order");
                    return;
                }
            }
            // Starting UnionPay needs a non-empty mode and order id, and the outcome arrives in
            // onActivityResult.
            if (result == null || result.getResult() == null || TextUtils.isEmpty(result.getResult().getMode()) || TextUtils.isEmpty(result.getOrderId())) {
                ToastUtil.getInstance().showToast("无法获取支付信息");
                return;
            }
            String mode = result.getResult().getMode();
            // orderId here is the value stored a few lines above from the reply.
            UPPayAssistEx.startPay(this, null, null, orderId, mode);
        } else if (TextUtils.equals(requestBean.getRequestTag(), "https://www.hcharger.com/api/web-payv2/payv2/user/information")) {
            ((PersonInfoBean) requestBean).getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is read as a UnionPay outcome under the pay_result extra.
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        // Matching is case-insensitive, and success opens the result screen with the stored amount
        // and order id.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            RechargeResBean rechargeALBean = new RechargeResBean(payAmount, "银联支付", TimeUtil.formatDateTime(System.currentTimeMillis()), orderId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pay_result", rechargeALBean);
            CommonAct.startWithArgs(HHDSelectPayTypeActivity.this, PayResultFragment.class, bundle);
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // For an outcome other than success, fail or cancel, msg stays empty and the toast shows
        // an empty string.
        ToastUtil.getInstance().showToast(msg);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.balance_alipay_ll:
                selectChannel(2);
                break;
            case R.id.balance_wxpay_ll:
                selectChannel(1);
                break;
            case R.id.recharge_btn:
                onRechargeClick();
                break;
            case R.id.balance_uppay_ll:
                selectChannel(4);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pay_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectPayTypeBinding.bind(findViewById(R.id.activity_select_pay_type_conten_view));
        getTitleBar().setTitle("支付方式");
        // Reads the order that launch packed into the extras.
        payOrder = (HHDRequestPayOrderBean) getIntent().getExtras().getSerializable("PAY_COUNT_VALUE");
        // Alipay is the default channel until the user taps another one.
        selectedChannel = 2;

        bindClickListeners();
        showAmount();
        // onDestroy unregisters through the localBroadcastManager that is set in this call.
        registerPayFinishReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing rechargeResult keeps a later payment screen from seeing this screen's WeChat result.
        localBroadcastManager.unregisterReceiver(payFinishReceiver);
        UserSession.rechargeResult = null;
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        super.onRequestFailed(requestBean, config);
        // Re-enables the button that createPayOrder disabled, so the user can retry after a failed
        // order request.
        binding.rechargeBtn.setEnabled(true);
    }

    @SuppressLint("DefaultLocale")
    public void createPayOrder(int channel) {
        // Recorded before the request so a later retry can compare it with selectedChannel.
        payChannel = channel;
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putLongValue("channel", channel);//1.微信 2 支付宝 4 银联
        // Amounts are sent as the long values held in the order, in hundredths.
        builder.putLongValue("billAmount", payOrder.getBillAmount());
        builder.putLongValue("amount", payOrder.getAmount());
        builder.putLongValue("couponAmount", payOrder.getCouponAmount());
        builder.putLongValue("pointsAmount", payOrder.getPointsAmount());
        builder.putLongValue("pointsNum", payOrder.getPointsNum());
        builder.putString("append", "充值来自App Android 客户端");
        builder.putString("token", UserSession.token);
        builder.putString("operatorId", UserSession.getOperatorId());
        builder.putLongValue("profitSharing", 0L);
        ParamMap paramMap = builder.build();
        // couponRecordId is added only when it is non-empty.
        if (payOrder != null && payOrder.getCouponRecordId() != null && payOrder.getCouponRecordId().length() > 0) {
            paramMap.putIfNotNull("couponRecordId", payOrder.getCouponRecordId());
        }

        RequestConfig config = new RequestConfig();
        // BigDecimal division floored to two decimals, so billAmount 1999 gives "19.99"; whole
        // hundredths divide exactly, so the floor never drops a cent.
        String amountString = String.format("%.2f", new BigDecimal(String.valueOf(payOrder.getBillAmount())).divide(new BigDecimal("100"), 2, BigDecimal.ROUND_FLOOR).floatValue());
        config.setValue("amount", amountString);

        if (channel == 1) { //微信
            sendRequestWithCallback("weixin_order", "https://api.example/api/web-payv2/payv2/app/order/deposite", HttpMethod.POST, RechargeWXBean.class, paramMap, config);
        } else if (channel == 2) { //支付宝
            sendRequestWithCallback("alipay_order", "https://api.example/api/web-payv2/payv2/app/order/deposite", HttpMethod.POST, RechargeALBean.class, paramMap, config);
        } else if (channel == 4) { //银联支付
            sendRequestWithCallback("upay_order", "https://api.example/api/web-payv2/payv2/app/order/deposite", HttpMethod.POST, RechargeUPBean.class, paramMap, config);
        }
        // Stays disabled until onRequestComplete or onRequestFailed re-enables it, so repeated
        // taps cannot send more order requests in the meantime.
        binding.rechargeBtn.setEnabled(false);
    }
}
