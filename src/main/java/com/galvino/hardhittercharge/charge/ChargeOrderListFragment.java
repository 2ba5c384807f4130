/*
 * Shows the user's charge records as a paged list that grows by one page of ten each time the
 * footer is pulled. requestOrders bumps pageNo and sends the request. onRequestComplete appends
 * the page to orderList and pushes the whole list into the adapter, or rolls pageNo back on an
 * empty result, and onRequestFailed also rolls it back, so a page that did not load is asked for
 * again. The first page is requested from onCreateView after initViews has built the adapter and
 * the refresh layout.
 */
package com.galvino.hardhittercharge.charge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.records.HHDUserChargeRecordsBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChargeOrderListFragment extends BaseFragment {
    private ChargeOrderAdapter orderAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1.
     */
    private int pageNo = 0;

    /**
     * Holds every loaded record in arrival order; the adapter receives this full list rather than
     * just the new page.
     */
    private List<HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean> orderList = new ArrayList<>();

    private void initViews() {
        setHeadTitle("充 电 记 录");

        orderAdapter = new ChargeOrderAdapter(activity);
        initRecyclerView(orderAdapter);

        refreshLayout = rootView.findViewById(R.id.chargere_records_freshLayout);
        // Pull-to-refresh is off, so the list only grows from the footer, and nothing here resets
        // pageNo back to the first page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // each pull at the footer loads the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestOrders();
            }
        });
    }

    private void requestOrders() {
        pageNo++;
        ParamMap.Builder mapBuilder = new ParamMap.Builder();
        mapBuilder.putString("token", UserSession.token);
        mapBuilder.putLongValue("size", 10L);
        mapBuilder.putLongValue("page", pageNo);
        ParamMap map = mapBuilder.build();
        requestData("https://www.station-pay.example/api/web-payv2/payv2/order/charge/list",
                "https://www.station-pay.example/api/web-payv2/payv2/order/charge/list", HttpMethod
                .GET, HHDUserChargeRecordsBean.class, map);
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        // Both spinners are stopped before the result is examined, so the footer is released even
        // when the response is empty.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        super.onRequestComplete(bean, config);
        // The result is not checked by tag because requestOrders is the only request this fragment
        // sends.
        HHDUserChargeRecordsBean rb = (HHDUserChargeRecordsBean) bean;
        // A null bean, null data or empty page shows a toast and leaves the list unchanged, and
        // the same page is asked for again on the next load-more.
        // getContent() must be non-null whenever data is present.
        if (rb == null || rb.getData() == null || rb.getData().getContent().size() == 0) {
            ToastUtil.getInstance().showToast("暂无充电订单");
            pageNo--;
        } else {
            orderList.addAll(rb.getData().getContent());
            orderAdapter.replaceData(orderList);
        }
        // Checked independently of the branch above, so a last page that is also empty still
        // reaches finishLoadMoreWithNoMoreData().
        if (rb != null && rb.getData() != null && rb.getData().isLast()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRequestFailed(RequestBean bean, RequestConfig config) {
        // The failed page is asked for again on the next load-more.
        pageNo--;
        refreshLayout.finishLoadMore();
        super.onRequestFailed(bean, config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews, which finds the refresh layout through it.
        rootView = inflater.inflate(R.layout.fragment_charge_order_frg, container, false);
        initViews();
        requestOrders();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
