/*
 * Shows the user's account balance on the scan-to-charge home tab, and may open the charge order
 * screen once the balance is known. A user-information request is sent on each fragment creation,
 * on each unhide, and on each resume while the home activity's current tab is the scan tab. The
 * request is tagged with its own URL, and onRequestComplete matches that tag, stores and displays
 * the balance, then calls tryStartCharge. The cached balance is also handed to the scanner when
 * the big scan button is pressed, and the recharge text opens the account screen.
 */
package com.galvino.hardhittercharge.charge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.account.MyAccountAty;
import com.galvino.hardhittercharge.socket.core.ChargeSession;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ScanHelper;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

public class ChargeHomeFragment extends BaseFragment {
    /**
     * Stays 0.0 until the first information response with data arrives, so a scan before then
     * passes zero to ScanHelper.
     */
    private float balance = 0.0f;
    private TextView rechargeText;

    {
        PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String... deniedPermissions) {
            }
        });
    }

    /**
     * Opens the order editor only when the balance is positive, ChargeSession reports a connection
     * and no charge is running.
     */
    private void tryStartCharge(float balance) {
        if (balance > 0.00f && ChargeSession.connected && !ChargeSession.charging) {
            // The connected flag is cleared first so that a later balance response, for example on
            // the next resume, does not open the editor a second time.
            ChargeSession.connected = false;
            ChargeOrderEdtAct.start(activity, null, 1);
        }
    }

    private void bindViews(View view) {
        view.findViewById(R.id.scan_home_big).setOnClickListener(this);
        view.findViewById(R.id.scan_to_recharge).setOnClickListener(this);
        // The same view is both a click target and the place where the balance text is written.
        rechargeText = view.findViewById(R.id.scan_to_recharge);
    }

    private void requestPersonInfo() {
        ParamMap.Builder mapBuilder = new ParamMap.Builder();
        mapBuilder.putString("token", UserSession.token);
        ParamMap map = mapBuilder.build();
        // The URL doubles as the request tag that onRequestComplete compares against.
        requestData("https://www.station-pay.example/api/web-payv2/payv2/user/information",
                "https://www.station-pay.example/api/web-payv2/payv2/user/information", HttpMethod
                .GET, PersonInfoBean.class, map);
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        super.onRequestComplete(bean, config);
        if (TextUtils.equals(bean.getRequestTag(), "https://www.station-pay.example/api/web-payv2/payv2/user/information")) {
            PersonInfoBean infoBean = (PersonInfoBean) bean;
            PersonInfoBean.PersonInfoData infoData = infoBean.getData();

            // Without data the balance keeps its previous value and no charge start is tried.
            if (infoData == null) {
                ToastUtil.getInstance().showToast("无法获取余额");
                return;
            }

            balance = infoData.getBalance();
            // Two decimals: a balance of 12.5 shows as "12.50元".
            rechargeText.setText(String.format("%.2f", balance) + "元");
            tryStartCharge(balance);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.scan_home_big) {
            ScanHelper.start(getActivity(), balance);
        } else if (viewId == R.id.scan_to_recharge) {
            MyAccountAty.start(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charge_home_frg, container, false);
        bindViews(view);
        requestPersonInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestPersonInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the home activity's selected tab name equals the scan tab's name.
        if (TextUtils.equals(HomeAct.currentTabName, "扫 码 充 电")) {
            requestPersonInfo();
        }
    }
}
