/*
 * Fills the charge-finished screen from its fragment arguments, taking one of two paths. When a
 * ChargeOrderMsg is stored under "charge_finish_data", it fills the cost, system, gun and energy
 * views found by id and hands the cost split to ChargeAnalyzeLay. Otherwise it fills the binding's
 * order fields from a ChargeOrderData stored under "chargeOrderData", and shows nothing if that is
 * absent too. onCreateView must inflate the binding and set rootView before initViews looks up
 * views, and loadFinishData runs after both.
 */
package com.galvino.hardhittercharge.charge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.ChargeOrderBean;
import com.galvino.hardhittercharge.binding.ChargeFinishFragBinding;
import com.galvino.hardhittercharge.socket.inbound.ChargeOrderMsg;
import com.galvino.hardhittercharge.ui.ChargeAnalyzeLay;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

public class ChargeFinishFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroy; only the order-data path of loadFinishData
     * reads it.
     */
    private ChargeFinishFragBinding binding;
    private TextView mnText, sysIdText, gunIdText, powerText;
    private ChargeAnalyzeLay analyzeLayout;
    private ChargeOrderBean.ChargeOrderData chargeOrderData;

    private void initViews() {
        setHeadTitle("充 电 结 束");
        mnText = rootView.findViewById(R.id.cg_mn_tv);
        sysIdText = rootView.findViewById(R.id.cg_sysId_tv);
        gunIdText = rootView.findViewById(R.id.cg_gunId_tv);
        powerText = rootView.findViewById(R.id.cg_power_tv);
        analyzeLayout = rootView.findViewById(R.id.cg_analyze_con_finish);
    }

    private void loadFinishData() {
        // getArguments() must be non-null here; both keys are read every time, and the socket
        // message wins whenever it is present.
        ChargeOrderMsg msg = (ChargeOrderMsg) getArguments().getSerializable("charge_finish_data");
        chargeOrderData = (ChargeOrderBean.ChargeOrderData) getArguments().getSerializable("chargeOrderData");

        if (msg == null) {
            if (chargeOrderData != null) {
                binding.sessionIdTv.setText(chargeOrderData.getSessionId());
                binding.sysInfoTv.setText(chargeOrderData.getChargerId() + " " + chargeOrderData.getStationName() + " - " + chargeOrderData.getGunId() + " 终端");
                // Cost arrives in hundredths: a value of 1234 shows as "12.34元".
                binding.totalCostTv.setText(String.format("%.2f元", chargeOrderData.getTotalCost() / 100f));
                // Energy on this path is divided by 1000, not by 100 as on the socket path: 15500
                // shows as "15.50 kw·h".
                binding.totalElecTv.setText(String.format("%.2f kw·h", chargeOrderData.getTotalEnergy() / 1000f));
                binding.startSocTv.setText(chargeOrderData.getStartSoc() + "%");
                binding.endSocTv.setText(chargeOrderData.getStopSoc() + "%");
                // Begin and end times are in seconds; multiplying by 1000L gives milliseconds in
                // long arithmetic before formatting.
                binding.startTimeTv.setText(TimeUtil.formatDateTime(chargeOrderData.getBeginTime() * 1000L));
                binding.endTimeTv.setText(TimeUtil.formatDateTime(chargeOrderData.getEndTime() * 1000L));
                binding.userIdTv.setText(chargeOrderData.getUserId());
                binding.vehicleVinTv.setText(chargeOrderData.getVehicle_vin());
            }
            return;
        }

        int totalCost = msg.getTotalCost();
        mnText.setText(String.format("%.2f元", totalCost / 100f));
        sysIdText.setText(msg.getSystemID() + "充电系统");
        gunIdText.setText(msg.getGunID() + "号充电枪");
        // The socket gives the energy in 0.01 kW·h, as on the progress screen.
        powerText.setText(String.format("%.2fkw·h", msg.getTotalPower() / 100f));

        int totalCustomCost = msg.getTotalServe();
        int cusCost = msg.getCusCost();
        int peakCost = msg.getPeakCost();
        int flatCost = msg.getFlatCost();
        int valCost = msg.getValCost();
        // The total cost goes first and getTotalServe() goes last, so this order has to line up
        // with the parameters of setValues.
        analyzeLayout.setValues(totalCost, cusCost, peakCost, flatCost, valCost, totalCustomCost);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChargeFinishFragBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        initViews();
        loadFinishData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
