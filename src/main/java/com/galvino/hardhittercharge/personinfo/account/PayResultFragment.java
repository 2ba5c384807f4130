/*
 * Shows the outcome of a recharge and closes or moves on from it. When its view is created it
 * requests user information with the session token, binds the views, shows the paid amount from
 * the "pay_result" argument and sends a local broadcast that order editing has ended. The
 * user-information reply is stored in UserSession and written into the balance view. The back
 * button closes the host activity, and the charge button opens the scan-code activity after one
 * second. The UserSession recharge-from-entry flag picks the back path, and it is cleared both on
 * that path and in onDestroy.
 */
package com.galvino.hardhittercharge.personinfo.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RechargeResBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.charge.HHDScanCodeActivity;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class PayResultFragment extends BaseFragment
{
    private TextView currentMoneyCountView;
    private TextView payMoneyCountView;
    
    /**
     * The URL serves as both request tag and address, so the reply reaches onRequestComplete
     * tagged with this URL.
     */
    private void loadUserInfo()
    {
        ParamMap.Builder params = new ParamMap.Builder();
        params.putString("token", UserSession.token);
        ParamMap request = params.build();
        
        String url = "https://www.pay-gateway.example/api/web-payv2/payv2/user/information";
        requestData(url, url, HttpMethod.GET, PersonInfoBean.class, request);
    }
    
    /**
     * Needs rootView to be inflated already. Both buttons send their clicks to this fragment's
     * onClick, which tells them apart by view id.
     */
    private void initView()
    {
        setHeadTitle("");
        
        payMoneyCountView = (TextView)rootView.findViewById(R.id.pay_money_count_value);
        currentMoneyCountView = (TextView)rootView.findViewById(R.id.current_money_count_value);
        View backToMainButton = rootView.findViewById(R.id.back_main);
        backToMainButton.setOnClickListener(this);
        View chargeOrderButton = rootView.findViewById(R.id.to_charge);
        chargeOrderButton.setOnClickListener(this);
    }
    
    /**
     * 结束充值订单继续
     */
    private void notifyOrderEditFinish()
    {
        // A LocalBroadcastManager broadcast reaches only receivers registered with it in this app
        // process. This one is sent once each time the view is created.
        Intent intent = new Intent("PAY_ORDER_EDIT_FINISH_NOTICE");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
    
    /**
     * 结束充值订单继续
     */
    private void notifyOrderEditFinishEntry()
    {
        // Sent only from the back button when the recharge-from-entry flag is set. Its action
        // differs from the one sent at view creation.
        Intent intent = new Intent("PAY_ORDER_EDIT_FINISH_NOTICE_ENTRY");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
    
    private void showPayResult()
    {
        // Needs an argument bundle holding a RechargeResBean under "pay_result". The amount shown
        // is the bean's getRcMny value.
        Bundle bundle = getArguments();
        RechargeResBean payResultBean = (RechargeResBean)bundle.getSerializable("pay_result");
        payMoneyCountView.setText(payResultBean.getRcMny());
    }
    
    @SuppressLint("DefaultLocale")
    @Override
    public void onRequestComplete(RequestBean response, RequestConfig config)
    {
        super.onRequestComplete(response, config);
        
        // The reply is cast without checking its tag, since the user-information request is the
        // only request this fragment sends.
        PersonInfoBean personInfo = (PersonInfoBean)response;
        PersonInfoBean.PersonInfoData data = personInfo.getData();
        UserSession.setPersonInfo(personInfo);
        float balance = data.getBalance();
        currentMoneyCountView.setText(String.format("", balance));
    }
    
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back_main:
            {
                // Disabling the button keeps repeated taps from queuing more broadcasts or
                // finishes during the one-second delay below.
                view.setEnabled(false);
                if (UserSession.isRechargeFromEntry())
                {
                    notifyOrderEditFinishEntry();
                    // The activity finishes one second after the entry broadcast. The flag is
                    // cleared at once, before the delayed finish runs.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            activity.finish();
                        }
                    }, 1000);
                    UserSession.setRechargeFromEntry(false);
                }
                else
                {
                    activity.finish();
                }
                break;
            }
            case R.id.to_charge:
            {
                // After a one-second delay the scan-code activity is started and the current
                // activity is finished, so it is not left under the new screen.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        HHDScanCodeActivity.start(activity);
                        activity.finish();
                    }
                    /**
                     *这里的1000的意思是，设定你跳转的时间（以毫秒为单位1毫秒 = 1/1000秒）
                     */
                }, 1000);
                break;
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The order matters: initView needs rootView, and showPayResult writes to a view that
        // initView binds. loadUserInfo is sent first, but its reply handler writes to
        // currentMoneyCountView, which initView sets.
        rootView = inflater.inflate(R.layout.fragment_payres_frg, container, false);
        loadUserInfo();
        initView();
        showPayResult();
        notifyOrderEditFinish();
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the flag here too means leaving without the back button also stops later
        // screens from taking the entry path.
        UserSession.setRechargeFromEntry(false);
    }
    
}
