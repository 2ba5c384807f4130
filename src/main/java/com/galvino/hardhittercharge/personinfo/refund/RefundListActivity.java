/*
 * Paged refund history. onCreate sets up a RecyclerView inside a SmartRefreshLayout that only
 * loads more, then asks for page 1; each load-more asks for the next page. pageNumber goes up
 * before every request and down again on failure, so a retry asks for the same page. Each
 * successful page is appended to refunds, and a last-page flag stops further loading. Rows open
 * the refund detail by refund id.
 */
package com.galvino.hardhittercharge.personinfo.refund;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.personInfo.balance.HHDUserRefundListBean;
import com.galvino.hardhittercharge.binding.RefundListBinding;
import com.galvino.hardhittercharge.binding.RefundOrderItemBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.personinfo.fundList.fundDetail.HHDUserFundRefundDetailActivity;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款记录，每页10条；点击打开退款详情。
 */
public class RefundListActivity extends HHDBaseActivity {

    private RefundListBinding binding;
    private RefundAdapter adapter;
    /**
     * Only grows: each page's rows are appended and the list is never cleared.
     */
    private List<HHDUserRefundListBean.RefundData> refunds = new ArrayList<>();
    /**
     * Last page requested; the first request asks for page 1.
     */
    private int pageNumber = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, RefundListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RefundListBinding.bind(findViewById(R.id.activity_refund_list_content_view));
        getTitleBar().setTitle("退款记录");

        adapter = new RefundAdapter();
        binding.refundList.setLayoutManager(new LinearLayoutManager(this));
        binding.refundList.setAdapter(adapter);
        // Pull-down refresh is off, so the only reload path is the load-more footer.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestRefundList();
            }
        });
        requestRefundList();
    }

    private void requestRefundList() {
        // Incremented before the request is built: the first call turns 0 into 1, the next
        // load-more asks for page 2.
        pageNumber++;
        ParamMap params = new ParamMap.Builder()
                .putString("token", UserSession.token)
                .putLongValue("size", 10L)
                .putLongValue("page", pageNumber)
                .build();
        // The URL is also the request tag that onRequestComplete matches.
        String url = "https://service.example/api/web-payv2/payv2/app/order/refund/list";
        sendRequest(url, url, HttpMethod.GET, HHDUserRefundListBean.class, params);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        if (TextUtils.equals("https://service.example/api/web-payv2/payv2/app/order/refund/list", requestBean.getRequestTag())) {
            // Ends the footer's loading state for any reply to this request, including an empty
            // page.
            binding.refreshLayout.finishLoadMore();
            HHDUserRefundListBean bean = (HHDUserRefundListBean) requestBean;
            // An empty page shows the "no refund records" toast only when nothing has been loaded
            // so far.
            if (bean.getData() == null || bean.getData().getContent() == null || bean.getData().getContent().size() == 0) {
                if (refunds.isEmpty()) {
                    ToastUtil.getInstance().showToast("暂无退款记录");
                }
            } else {
                refunds.addAll(bean.getData().getContent());
                // The whole list is redrawn after appending.
                adapter.notifyDataSetChanged();
            }
            // The last page stops the footer from offering more loads.
            if (bean.getData() != null && bean.getData().isLast()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        super.onRequestFailed(requestBean, config);
        // Undoes the increment so the next load-more asks for the same page again, e.g. if page 3
        // fails, pageNumber goes back to 2 and the retry requests page 3.
        pageNumber--;
        // Without this the footer would keep showing its loading state after a failure.
        binding.refreshLayout.finishLoadMore();
    }

    private class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundHolder> {

        @NonNull
        @Override
        public RefundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RefundHolder(RefundOrderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(@NonNull RefundHolder holder, int position) {
            // Captured as final so the click listener opens this row's refund.
            final HHDUserRefundListBean.RefundData data = refunds.get(position);
            holder.binding.refundOrderItemItemName.setText("余额退款");
            // createTime is in seconds and is converted to milliseconds for formatting.
            holder.binding.refundOrderItemItemTime.setText(TimeUtil.formatDateTime(data.getCreateTime() * 1000L));
            // The row shows the applied amount, not the refunded amount.
            holder.binding.refundOrderItemAmount.setText(String.format("%.2f元", data.getApplyAmount()));
            // Uses the detail screen's status wording so list and detail agree.
            holder.binding.refundOrderItemStatus.setText(HHDUserFundRefundDetailActivity.getStatusName(data.getStatus()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HHDUserFundRefundDetailActivity.start(RefundListActivity.this, data.getRefundId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return refunds.size();
        }

        class RefundHolder extends RecyclerView.ViewHolder {
            private final RefundOrderItemBinding binding;

            RefundHolder(RefundOrderItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
