/*
 * Lists the user's parking orders page by page, ten per request, and appends each page to one list
 * shared with ParkRecordAdapter. onCreate loads the first page; after that, pull-to-refresh is
 * disabled and only the load-more gesture asks for the next page. Each list response ends the
 * loading state, appends any content, advances the page counter, and stops further loading once
 * the server marks the page as the last. Tapping a row opens the detail screen for that row's
 * order id.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.binding.RecordListBinding;
import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkRecordListBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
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

/**
 * Activity for the paged parking-order list; the page counter and the records list together are
 * its only paging state.
 */
public class HHDParkRecordListActivity extends HHDBaseActivity {

    private RecyclerView recyclerView;
    private ParkRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecordListBinding binding;
    /**
     * This is the same list instance passed to the adapter. Appending here and then calling
     * refreshData updates the view; the reference is never replaced.
     */
    private List<HHDParkRecordListBean.HHDParkRecordListItemBean> records = new ArrayList<>();
    /**
     * Last page loaded; 0 before any response, so the first request asks for page 1.
     */
    private int pageNumber = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_record_list;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HHDParkRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = RecordListBinding.bind(findViewById(R.id.activity_park_record_content_view));

        getTitleBar().setTitle("占位记录");

        initViews();

        requestOrderList();
    }

    private void initViews() {
        recyclerView = this.binding.recordList;
        this.adapter = new ParkRecordAdapter(records);
        this.adapter.attachActivity(this);
        // The adapter calls this listener from a plain click and passes the row's layout position.
        this.adapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                openOrderDetail(position);
            }
        });
        recyclerView.setAdapter(this.adapter);
        this.refreshLayout = this.binding.smartRefreshLayout;

        // Refresh is turned off, so after the first page the load-more footer is the only trigger
        // for requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        this.binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestOrderList();
            }
        });
    }

    // 请求订单列表
    private void requestOrderList() {
        // Asks for the page after the last one loaded: the first call sends page 1, the next page 2,
        // and so on. The counter advances only when a response arrives.
        String url = "https://www.platform.example/api/web-payv2/payv2/parking/order/list";
        String tag = "https://www.platform.example/api/web-payv2/payv2/parking/order/list";
        HttpMethod method = HttpMethod.POST;
        Class<? extends RequestBean> clazz = HHDParkRecordListBean.class;
        // The page size is fixed at 10.
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putLongValue("size", 10L)
                .putLongValue("page", pageNumber + 1)
                .build();
        sendRequest(url, tag, method, clazz, params);
    }

    /**
     * The position indexes records directly; this is valid because the adapter displays this very
     * list.
     */
    private void openOrderDetail(int position) {
        HHDParkRecordDetailActivity.start(this, records.get(position).getParkingOrderId());
    }

    @Override
    public void onRequestComplete(RequestBean response, RequestConfig requestConfig) {
        super.onRequestComplete(response, requestConfig);
        if (TextUtils.equals("https://www.platform.example/api/web-payv2/payv2/parking/order/list", response.getRequestTag())) {
            // Both loading states end for every list response, empty or not.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            HHDParkRecordListBean orderList = (HHDParkRecordListBean) response;
            // An empty page shows the toast even when earlier pages loaded rows. The counter still
            // advances below if data is non-null, for example pageNumber 2 with an empty page 3
            // becomes 3.
            if (orderList == null
                    || orderList.getData() == null
                    || orderList.getData().getContent().size() == 0) {
                ToastUtil.getInstance().showToast("暂无充电订单");
            } else {
                this.records.addAll(orderList.getData().getContent());
                this.adapter.refreshData();
            }

            if (orderList != null && orderList.getData() != null) {
                pageNumber ++ ;
                // On the last page the footer switches to no-more-data, so load-more stops sending
                // requests.
                if (orderList.getData().isLast()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);
        // The counter did not advance, so the next load-more asks for the same page again.
        refreshLayout.finishLoadMore();
    }
}
