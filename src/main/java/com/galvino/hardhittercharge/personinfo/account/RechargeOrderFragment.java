/*
 * Lists a user's recharge orders and restarts payment of unpaid ones. Each load clears the list
 * and fetches unpaid orders first, turning them into display rows. It then resets paging and loads
 * paid deposit history ten per page, adding later pages on load-more. A row's cancel button sends
 * a cancel request, and the pay button asks for a fresh payment order that goes to the WeChat,
 * Alipay or UnionPay SDK according to the order's type. Replies are sorted by request tag in
 * onRequestComplete and onRequestFailed: list and cancel requests use their URL as the tag, and
 * payment requests use fixed names. Alipay results come back through handler message 1, and
 * "pay_result" extras arrive in onActivityResult; a success from either reloads the list.
 */
package com.galvino.hardhittercharge.personinfo.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RechargeALBean;
import com.galvino.hardhittercharge.bean.RechargeALBean.RechargeALData;
import com.galvino.hardhittercharge.bean.RechargeUPBean;
import com.galvino.hardhittercharge.bean.RechargeUPBean.RechargeUPData;
import com.galvino.hardhittercharge.bean.RechargeWXBean;
import com.galvino.hardhittercharge.bean.RechargeWXBean.ChargePayData;
import com.galvino.hardhittercharge.bean.RechargeWXBean.ChargePayData.PayMegData;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean.FundData;
import com.galvino.hardhittercharge.bean.records.HHDUserDepoistRecordsBean;
import com.galvino.hardhittercharge.bean.records.HHDUserDepoistRecordsBean.HHDUserDepoistRecordDataBean;
import com.galvino.hardhittercharge.bean.records.HHDUserNoPayRecordsBean;
import com.galvino.hardhittercharge.bean.records.HHDUserNoPayRecordsBean.HHDUserNoPayRecordsBeanData;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.galvino.hardhittercharge.wxapi.AlipayResult;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRechargeDetailActivity;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeOrderFragment extends BaseFragment
{
    /**
     * A Handler built with no Looper binds to the thread that creates the fragment, so
     * handleMessage runs there and may show toasts and refresh the list.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Only the Alipay worker thread below sends what 1, and it carries payV2's result
                // map as obj.
                case 1:
                {
                    @SuppressWarnings("unchecked")
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>)msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = alipayResult.getResultInfo();// 同步返回需要验证的信息
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.getInstance().showToast("");
                        // After a reported success the whole list is reloaded from the unpaid
                        // orders, so the paid order leaves the unpaid rows.
                        loadNoPayOrders();
                    }
                    else
                    {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001"))
                        {
                            ToastUtil.getInstance().showToast("");
                        }
                        else
                        {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            LogUtil.debug(""
                                + resultInfo + "\nresultStatus:" + resultStatus);
                            // Any status other than the two checked above ends up here, logged
                            // together with the returned result info.
                            ToastUtil.getInstance().showToast("");
                        }
                    }
                    break;
                }
            }
        }
    };
    
    /**
     * Set afresh each time a weixin_order reply arrives, not when the view is created.
     */
    private IWXAPI wxApi;
    private DepositRecordAdapter adapter;
    /**
     * The history page last requested. loadRecords raises it before sending, so after a reset to 0
     * the first page asked for is 1. An empty or failed page lowers it again, so the same page is
     * asked for next time.
     */
    private int pageIndex;
    /**
     * The list behind the adapter, holding unpaid rows first and then history pages in request
     * order. Only loadNoPayOrders clears it.
     */
    private List<HHDUserDepoistRecordDataBean> depositRecords = new ArrayList<HHDUserDepoistRecordDataBean>();
    private SmartRefreshLayout refreshLayout;
    /**
     * The latest unpaid-list reply. delayOrder looks an order's type up here, so this reply must
     * have arrived before a pay button can send anything.
     */
    private HHDUserNoPayRecordsBean noPayRecords;
    
    /**
     * 延续未付款订单
     */
    private void delayOrder(String depositId)
    {
        // type stays -1 when no unpaid entry has this depositId, and then no branch below sends a
        // request. If several entries match, the last one's type wins. Needs noPayRecords and its
        // data to be non-null.
        int type = -1;
        for (HHDUserNoPayRecordsBeanData hhdUserNoPayRecordsBeanData : noPayRecords.getData())
        {
            if (hhdUserNoPayRecordsBeanData.getDepositId().equals(depositId))
            {
                type = hhdUserNoPayRecordsBeanData.getType();
            }
        }
        
        ParamMap.Builder params = new ParamMap.Builder();
        params.putString("token", UserSession.token);
        params.putString("operatorId", UserSession.getOperatorId());
        params.putString("depositId", depositId);
        ParamMap baseRequest = params.build();
        RequestConfig requestConfig = new RequestConfig();
        
        // All three types post the same parameters to the same delay endpoint; only the tag and
        // reply bean differ. For example, type 14 sends tag "alipay_order", parsed as
        // RechargeALBean, which onRequestComplete hands to PayTask. Other types send nothing.
        if (type == 4)
        {
            requestDataWithLoading("weixin_order",
                "https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposite/delay",
                HttpMethod.POST,
                RechargeWXBean.class,
                baseRequest,
                requestConfig);
        }
        else if (type == 14)
        {
            requestDataWithLoading("alipay_order",
                "https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposite/delay",
                HttpMethod.POST,
                RechargeALBean.class,
                baseRequest,
                requestConfig);
        }
        else if (type == 34)
        {
            requestDataWithLoading("upay_order",
                "https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposite/delay",
                HttpMethod.POST,
                RechargeUPBean.class,
                baseRequest,
                requestConfig);
        }
    }
    
    private void initView()
    {
        
        setHeadTitle("");
        adapter = new DepositRecordAdapter(depositRecords);
        initRecyclerView(adapter);
        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.chargere_records_freshLayout);
        // Pull-to-refresh is off, so the only gesture is load-more at the bottom, which asks for
        // the next history page.
        refreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(activity);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                loadRecords();
            }
        });
        
        // Despite the setter's name, this registers a long-press listener. A long press copies the
        // row's amounts and deposit id into a FundData and opens the recharge detail activity with
        // it.
        adapter.setOnItemClickListener(new OnItemLongClickListener()
        {
            @Override
            public void onItemLongClick(View view, int position)
            {
                HHDUserDepoistRecordDataBean dataBean = depositRecords.get(position);
                FundData fundData = new FundData();
                fundData.setAmount(dataBean.getBillAmount());
                fundData.setPayAmount(dataBean.getPayAmount());
                // Rows whose show type is 2 get a report time of 0 instead of their own. History
                // rows are set to show type 1 when they load.
                if (dataBean.getShowType() == 2)
                {
                    fundData.setReportTime(0);
                }
                else
                {
                    fundData.setReportTime(dataBean.getReportTime());
                }
                fundData.setCouponAmount(dataBean.getCouponAmount());
                fundData.setPointsAmount(dataBean.getPointsAmount());
                fundData.setBussinessId(dataBean.getDepositId());
                HHDUserFundRechargeDetailActivity.start(activity, fundData);
            }
        });
        
        // Runs each time a row is bound. Either button may be missing from a row's layout, which
        // is why both are checked for null. Each bind sets a new listener that captures that
        // position's bean, so a recycled view acts on its current row.
        adapter.setOnItemBindListener(new OnItemClickListener()
        {
            
            @Override
            public void onItemClick(View itemView, int position)
            {
                final HHDUserDepoistRecordDataBean dataBean = depositRecords.get(position);
                TextView cancelOrderButton = (TextView)itemView.findViewById(R.id.cancel_order_button);
                if (cancelOrderButton != null)
                {
                    cancelOrderButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            LogUtil.debug("");
                            cancelOrder(dataBean.getDepositId());
                        }
                    });
                    
                }
                Button payOrderButton = (Button)itemView.findViewById(R.id.pay_order_button);
                if (payOrderButton != null)
                {
                    LogUtil.debug("");
                    payOrderButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            LogUtil.debug("");
                            delayOrder(dataBean.getDepositId());
                        }
                    });
                }
            }
        });
    }
    
    /**
     * A GET request tagged with its URL. On success a toast is shown and the whole list is rebuilt
     * starting from the unpaid orders.
     */
    private void cancelOrder(String depositId)
    {
        ParamMap.Builder params = new ParamMap.Builder();
        params.putString("token", UserSession.token);
        params.putString("depositId", depositId);
        ParamMap request = params.build();
        
        String url = "https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/cancel";
        requestData(url, url, HttpMethod.GET, RequestBean.class, request);
        
    }
    
    private void loadNoPayOrders()
    {
        // Clearing the list and refreshing the adapter empties the screen first; the unpaid-list
        // reply and then the history pages rebuild it.
        depositRecords.clear();//清楚数据
        adapter.refresh();
        ParamMap.Builder params = new ParamMap.Builder();
        params.putString("token", UserSession.token);
        ParamMap request = params.build();
        
        String url = "https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/list/nopay";
        requestData(url, url, HttpMethod.GET, HHDUserNoPayRecordsBean.class, request);
    }
    
    private void loadRecords()
    {
        // Raised before the request goes out. For example, after a reset to 0 page 1 is asked for,
        // and if page 1 comes back empty pageIndex returns to 0.
        pageIndex++;
        ParamMap.Builder params = new ParamMap.Builder();
        params.putString("token", UserSession.token);
        params.putLongValue("size", 10);
        params.putLongValue("page", pageIndex);
        ParamMap request = params.build();
        
        String url = "https://www.pay-gateway.example/api/web-payv2/payv2/order/deposit/list";
        requestData(url, url, HttpMethod.GET, HHDUserDepoistRecordsBean.class, request);
    }
    
    @Override
    public void onRequestComplete(RequestBean data, RequestConfig config)
    {
        super.onRequestComplete(data, config);
        
        // TextUtils.equals accepts null on either side, so a missing tag just falls through every
        // branch.
        if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/order/deposit/list", data.getRequestTag()))
        {
            // The footer and header spinners are stopped whether the page has rows or not.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            
            super.onRequestComplete(data, config);
            
            HHDUserDepoistRecordsBean bean = (HHDUserDepoistRecordsBean)data;
            // A missing or empty page shows a toast and lowers pageIndex, so the next load-more
            // asks for the same page again.
            if (bean == null || bean.getData() == null || bean.getData().getContent().size() == 0)
            {
                ToastUtil.getInstance().showToast("\u6682\u65e0\u5145\u503c\u8ba2\u5355");
                pageIndex--;
            }
            else
            {
                for (HHDUserDepoistRecordDataBean hhdUserDepoistRecordDataBean : bean.getData().getContent())
                {
                    // Marks history rows with show type 1. The long-press handler reads the show
                    // type to choose the report time.
                    hhdUserDepoistRecordDataBean.setShowType(1);
                }
                
                depositRecords.addAll(bean.getData().getContent());
                adapter.refresh();//刷新数据
            }
            // When the server marks this page as the last, load-more ends with the no-more-data
            // footer. This is checked even when the page was empty.
            if (bean != null && bean.getData() != null && bean.getData().isLast())
            {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        else if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/list/nopay", data.getRequestTag()))
        {
            // Unpaid rows are added before any history row, because history loading only starts
            // after this reply.
            noPayRecords = (HHDUserNoPayRecordsBean)data;
            if (noPayRecords.getData() != null && noPayRecords.getData().size() > 0)
            {
                for (HHDUserNoPayRecordsBeanData hhdUserNoPayRecordsBeanData : noPayRecords.getData())
                {
                    HHDUserDepoistRecordDataBean dataBean = hhdUserNoPayRecordsBeanData.coverToShowDataBean();
                    depositRecords.add(dataBean);
                }
                adapter.refresh();
            }
            // Paging is reset here rather than in loadNoPayOrders, so each reload (first view,
            // paid order, cancelled order) starts history again at page 1.
            pageIndex = 0;
            loadRecords();
        }
        else if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/cancel", data.getRequestTag()))
        {
            ToastUtil.getInstance().showToast("\u53d6\u6d88\u8ba2\u5355\u6210\u529f");
            loadNoPayOrders();
        }
        else if (TextUtils.equals(data.getRequestTag(), "weixin_order"))
        {
            final ChargePayData result = ((RechargeWXBean)data).getData();
            // A new IWXAPI is created for each reply, whether or not the reply holds payment data.
            wxApi = WXAPIFactory.createWXAPI(activity, "");
            if (null != result)
            {
                
                PayMegData megResult = result.getResult();
                if (megResult == null)
                {
                    LogUtil.debugWithTag("PAY_GET", "\u8fd4\u56de\u9519\u8bef result\u4e3a\u7a7a");
                    ToastUtil.getInstance().showToast("");
                    return;
                }
                // The payment request is built from the server's reply, with fixed packageValue
                // and extData values, and handed to IWXAPI.sendReq. The session's pending pay
                // order is cleared right after sending.
                PayReq req = new PayReq();
                req.appId = megResult.getAppid();
                req.partnerId = megResult.getPartnerid();
                req.prepayId = megResult.getPrepayid();
                req.nonceStr = megResult.getNoncestr();
                req.timeStamp = megResult.getTimestamp();
                req.packageValue = "Sign=WXPay";
                req.sign = megResult.getSign();
                req.extData = "app data";
                wxApi.sendReq(req);
                UserSession.pendingPayOrder = null;
            }
            else
            {
                LogUtil.debugWithTag("PAY_GET", "\u8fd4\u56de\u9519\u8bef-->data\u4e3a\u7a7a");
                ToastUtil.getInstance().showToast("");
            }
        }
        else if (TextUtils.equals(data.getRequestTag(), "alipay_order"))
        {
            final RechargeALData chargeData = ((RechargeALBean)data).getData();
            // Needs a non-empty order string from the server; without one, a toast is shown and
            // nothing more happens.
            if (chargeData == null || TextUtils.isEmpty(chargeData.getResult()))
            {
                ToastUtil.getInstance().showToast("\u65e0\u6cd5\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f");
                return;
            }
            final String orderInfo = chargeData.getResult();
            // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread. Its
            // result map goes back to the handler as message 1 and is handled on the handler's
            // thread.
            Runnable payRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtil.debug("alipayResult:" + result);
                    
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
        else if (TextUtils.equals(data.getRequestTag(), "upay_order"))
        {
            final RechargeUPData chargeData = ((RechargeUPBean)data).getData();
            String mOrderId = chargeData != null ? chargeData.getOrderId() : null;
            // Both the mode and the order id must be present. startPay gets the order id and mode,
            // with null for its two middle arguments.
            if (chargeData == null || chargeData.getResult() == null
                || TextUtils.isEmpty(chargeData.getResult().getMode()) || TextUtils.isEmpty(chargeData.getOrderId()))
            {
                ToastUtil.getInstance().showToast("\u65e0\u6cd5\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f");
                return;
            }
            else
            {
                String mMode = chargeData.getResult().getMode();
                UPPayAssistEx.startPay(activity, null, null, mOrderId, mMode);
                return;
            }
            
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent there is nothing to read, so no toast is shown.
        if (data == null)
        {
            return;
        }
        String str = "";
        // The "pay_result" extra is compared without regard to case. Only "success" reloads the
        // list; the three known values each set their own message, and any other value leaves str
        // at its first value before the toast.
        String result = data.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success"))
        {
            str = "";
            loadNoPayOrders();
        }
        else if (result.equalsIgnoreCase("fail"))
        {
            
            str = "";
        }
        else if (result.equalsIgnoreCase("cancel"))
        {
            
            str = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
        }
        ToastUtil.getInstance().showToast(str);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_recharge_order_frg, container, false);
        // initView must run first so that the adapter and refreshLayout exist before any reply
        // handler uses them.
        initView();
        loadNoPayOrders();
        return rootView;
    }
    
    @Override
    public void onRequestFailed(RequestBean data, RequestConfig config)
    {
        super.onRequestFailed(data, config);
        if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/order/deposit/list", data.getRequestTag()))
        {
            // The failed page is asked for again on the next load-more.
            pageIndex--;
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        else if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/list/nopay", data.getRequestTag()))
        {
            // Even when the unpaid list fails, paging is reset and history loading starts at page
            // 1, so history still appears.
            pageIndex = 0;
            loadRecords();
        }
        else if (TextUtils.equals("https://www.pay-gateway.example/api/web-payv2/payv2/app/order/deposit/cancel", data.getRequestTag()))
        {
            ToastUtil.getInstance().showToast("");
        }
        else if (TextUtils.equals(data.getRequestTag(), "upay_order"))
        {
            ToastUtil.getInstance().showToast("");
        }
        else if (TextUtils.equals(data.getRequestTag(), "alipay_order"))
        {
            ToastUtil.getInstance().showToast("");
        }
        else if (TextUtils.equals(data.getRequestTag(), "weixin_order"))
        {
            ToastUtil.getInstance().showToast("");
        }
    }
    
}
