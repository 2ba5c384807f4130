/*
 * Shows the user's invoice records as a paged, pull-to-refresh list and opens an invoice's details
 * when a row is tapped. Pull-to-refresh calls refreshInvoices, which empties the list and resets
 * paging before loadInvoices sends a request. Load-more calls loadInvoices directly.
 * onRequestComplete stops the indicators, advances the page or ends paging, adds the rows and
 * swaps between the list and an empty view. The invoices list, the request bean and the hasMore
 * flag are the state these methods share, and the adapter reads invoices directly.
 */
package com.galvino.hardhittercharge.invoice.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.binding.InvoiceApplicationRecordBinding;
import com.galvino.hardhittercharge.binding.ItemInvoiceListBinding;
import com.galvino.hardhittercharge.bean.InvoiceListResBean;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.params.InvoiceListReqBean;
import com.galvino.hardhittercharge.bean.params.PagingBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.ListUtil;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingAdapter;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingHolder;
import com.galvino.hardhittercharge.invoice.ChargeRecordActivity;
import com.galvino.hardhittercharge.invoice.InvoiceTitleInfoActivity;
import com.qdjyjt.charge.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListFragment extends BaseFragment {

    /**
     * Used as both the request URL and the request tag; onRequestComplete recognises its reply by
     * comparing getRequestTag() with this constant.
     */
    private static final String INVOICE_LIST_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/invoice/getUserInvoiceList";

    private InvoiceApplicationRecordBinding binding;

    /**
     * Carries the paging state sent with each request: refreshInvoices sets page 1 and size 10,
     * and each reply that is not the last page adds one to page.
     */
    private InvoiceListReqBean request = new InvoiceListReqBean();
    private List<InvoiceListResBean.DataBean.ContentBean> invoices = new ArrayList<>();

    /**
     * Turns false when a reply has no data or reports isLast, and true again in refreshInvoices;
     * while it is false, loadInvoices sends nothing.
     */
    private boolean hasMore = true;


    private void loadInvoices() {

        // Past the last page nothing is requested. The refresh layout still receives the same
        // calls as after a response, plus finishLoadMoreWithNoMoreData().
        if (!hasMore) {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        ParamMap.Builder builder = new ParamMap.Builder();
        builder.addBean(request);
        ParamMap map = builder.build();
        requestData(INVOICE_LIST_URL, INVOICE_LIST_URL, HttpMethod.GET, InvoiceListResBean.class, map);
    }

    private void refreshInvoices() {

        // The old rows are cleared and the adapter notified before the request goes out, and page
        // and size are reset before loadInvoices turns the bean into parameters.
        hasMore = true;
        invoices.clear();
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        ((PagingBean) request).page = 1;
        request.setSize(10);
        loadInvoices();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestComplete(requestBean, requestConfig);

        // Paging example: a refresh asks for page 1, and a reply that is not the last moves page
        // to 2, so the next load-more asks for page 2. Once a reply is last, hasMore is false and
        // later load-more calls end in loadInvoices' early branch.
        if (TextUtils.equals(INVOICE_LIST_URL, requestBean.getRequestTag())) {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();

            InvoiceListResBean invoiceListResBean = (InvoiceListResBean) requestBean;

            // A reply without data ends paging and returns before the list or the empty-state
            // views are touched.
            if (invoiceListResBean.getData() == null) {
                hasMore = false;
                return;
            } else {

                if (invoiceListResBean.getData().isLast()) {
                    hasMore = false;
                } else {
                    hasMore = true;
                    ((PagingBean) request).page++;
                }
            }

            // Rows from this page are added after those of earlier pages; only refreshInvoices
            // empties the list.
            ListUtil.addAllIfNotEmpty(invoices, invoiceListResBean.getData().getContent());
            binding.recyclerView.getAdapter().notifyDataSetChanged();

            // With nothing collected, the empty view takes the place of the refresh layout;
            // otherwise the refresh layout is shown.
            if (invoices.size() == 0) {
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig requestConfig) {
        super.onRequestFailed(requestBean, requestConfig);

        // Stops both indicators on any failed request, whatever its tag; hasMore and page stay as
        // they were, so the next load-more asks for the same page again.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = InvoiceApplicationRecordBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter reads the shared invoices list, so every change to that list needs a notify
        // call after it.
        binding.recyclerView.setAdapter(new ViewBindingAdapter<ItemInvoiceListBinding>() {

            // A status of 0, 1 or 2 indexes these parallel arrays for the label and its colour.
            private String[] statusTexts = {"申请中", "完成", "驳回"};
            private String[] statusColors = {"#ff976a", "#67c23a", "#f56c6c"};

            @Override
            public void onBindViewHolder(@NonNull ViewBindingHolder<ItemInvoiceListBinding> holder, int position) {

                holder.getBinding().getRoot().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onPerformClick(View v) {
                        InvoiceTitleInfoActivity.start(getActivity(), false, invoices.get(position).getInvoiceId());
                    }
                });

                // Type 2 gets one label and drawable; any other type gets the other pair.
                if (invoices.get(position).getType() == 2) {
                    holder.getBinding().typeLabel.setText("普");
                    holder.getBinding().typeLabel.setBackgroundResource(R.drawable.border_2_1b65ad);
                } else {
                    holder.getBinding().typeLabel.setText("专");
                    holder.getBinding().typeLabel.setBackgroundResource(R.drawable.border_2_f8961e);
                }

                // The apply time is multiplied by 1000 before formatting, so 1,700,000,000 becomes
                // 1,700,000,000,000; the long literal keeps the product in long range.
                holder.getBinding().applyTimeText.setText(TimeUtil.formatDateTime(invoices.get(position).getApplyTime() * 1000L));
                // Two decimals followed by the unit character, so 12.5 is shown as "12.50元".
                holder.getBinding().amountText.setText(String.format("%.2f元", invoices.get(position).getAmount()));
                // A status outside 0..2 throws on the array index and is caught, which leaves the
                // status text and colour unchanged.
                try {
                    holder.getBinding().statusText.setText(statusTexts[invoices.get(position).getStatus()]);
                    holder.getBinding().statusText.setTextColor(Color.parseColor(statusColors[invoices.get(position).getStatus()]));
                } catch (Exception e) {
                }
            }

            @NonNull
            @Override
            public ViewBindingHolder<ItemInvoiceListBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewBindingHolder<>(ItemInvoiceListBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return invoices.size();
            }
        });

        binding.applyInvoiceButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onPerformClick(View v) {
                ChargeRecordActivity.start(getContext());
            }
        });

        // The adapter has to be set before refreshInvoices, because that method calls
        // getAdapter().notifyDataSetChanged() on it.
        setupRefreshLayout();

        refreshInvoices();
    }

    private void setupRefreshLayout() {

        // onLoadMore: load the next page, onRefresh: reload from the first page
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadInvoices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshInvoices();
            }
        });
    }
}
