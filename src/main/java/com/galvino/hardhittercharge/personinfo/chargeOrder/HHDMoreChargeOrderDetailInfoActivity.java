/*
 * Lists several charge sessions passed in through the intent and lets the user collect or
 * uncollect the gun of any row. onCreate expands the first session, builds a ChargeOrderAdapter
 * over the same list, and registers a bind callback that attaches a click handler to each row's
 * gun icon. A tap stores that row's gun id in the shared gunId field and sends the collect or
 * cancel request behind a loading dialog. On success, every session with that gun id gets the new
 * flag and the adapter redraws; the dialog is dismissed on both success and failure.
 */
package com.galvino.hardhittercharge.personinfo.chargeOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkingChargeSessionBean;
import com.galvino.hardhittercharge.binding.ListViewBinding;
import com.galvino.hardhittercharge.dialog.LoadingDialog;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.io.Serializable;
import java.util.List;

/**
 * 更多充电订单
 */
public class HHDMoreChargeOrderDetailInfoActivity extends HHDBaseActivity {

    public static void start(Context context, List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean> orders) {
        Intent intent = new Intent(context, HHDMoreChargeOrderDetailInfoActivity.class);
        // The cast throws ClassCastException if the passed list implementation is not
        // Serializable.
        intent.putExtra("ChargeOrders", (Serializable)orders);
        context.startActivity(intent);
    }

    private RecyclerView recyclerView;
    private ChargeOrderAdapter adapter;
    private ListViewBinding binding;
    private List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean> orders;
    /**
     * Holds the gun of the row tapped last. It is set before each request and read again in
     * updateGunCollected, which links a response to the rows it changes.
     */
    private String gunId;

    private void cancelGunCollect() {
        // A loading dialog covers the request; onRequestComplete and onRequestFailed both dismiss
        // it.
        LoadingDialog.showLoading(this,"");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        builder.put("gunIds", gunId);//充电桩枪id
        ParamMap paramMap = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://www.ev-platform.example/api/web-station/station/cancleGunCollect";
        sendRequestWithCallback(url, url, HttpMethod.POST, RequestBean.class, paramMap, requestConfig);
    }

    private void collectGun() {
        LoadingDialog.showLoading(this,"");
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.put("token", UserSession.token);
        builder.put("gunId", gunId);
        ParamMap paramMap = builder.build();
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setShowLoading(false);
        String url = "https://www.ev-platform.example/api/web-station/station/gunCollect";
        sendRequestWithCallback(url, url, HttpMethod.POST, RequestBean.class, paramMap, requestConfig);
    }

    /**
     * Sets the flag on every session whose gun id equals the tapped one, not only the tapped row,
     * so all rows for that gun show the same icon; it then redraws every row.
     */
    private void updateGunCollected(boolean value){
        for(int i=0; i<orders.size(); i++){
            HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean b = orders.get(i);
            if(gunId.equals(b.getGunId())){
                b.setGunCollected(value ? 1: 0);
            }
        }
        adapter.refresh();
    }

    @Override
    public void onRequestComplete(RequestBean result, RequestConfig config) {
        super.onRequestComplete(result, config);
        LoadingDialog.dismissLoading();
        if(TextUtils.equals("https://www.ev-platform.example/api/web-station/station/gunCollect", result.getRequestTag())){
            updateGunCollected(true);
            ToastUtil.getInstance().showToast("收藏成功");
        } else if(TextUtils.equals("https://www.ev-platform.example/api/web-station/station/cancleGunCollect", result.getRequestTag())){
            updateGunCollected(false);
            ToastUtil.getInstance().showToast("取消成功");
        }
    }

    @Override
    public void onRequestFailed(RequestBean result, RequestConfig config) {
        super.onRequestFailed(result, config);
        // The flags are left unchanged on failure; only the dialog is closed.
        LoadingDialog.dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_charge_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitle("充电订单详情");

        binding = ListViewBinding.bind(findViewById(R.id.activity_more_order_content_view));
        orders = (List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean>) getIntent().getSerializableExtra("ChargeOrders");
        // Only the first session starts expanded; the others keep whatever expand flag their beans
        // already carry.
        if(orders != null){
            HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean b = orders.get(0);
            if(b != null){
                b.setExpand(true);
            }
        }
        recyclerView = binding.listView;
        adapter = new ChargeOrderAdapter(orders);
        adapter.setActivity(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Runs on each bind. setOnClickListener replaces the previous handler, so a
                // recycled row acts on the position of its latest bind.
                View gunCollection = view.findViewById(R.id.charge_order_detail_gun_collection);
                gunCollection.setOnClickListener(v -> {
                    // The bean is read at tap time, so its current flag decides between cancel and
                    // collect.
                    HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean b = orders.get(pos);
                    boolean gunCollected = b.getGunCollected() == 1;
                    // Stored in the field because the request methods and updateGunCollected read
                    // it from there.
                    gunId = b.getGunId();
                    if (gunCollected) {
                        cancelGunCollect();
                    } else {
                        collectGun();
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

}
