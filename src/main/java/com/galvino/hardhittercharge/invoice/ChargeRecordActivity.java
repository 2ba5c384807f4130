/*
 * Lets the user pick charge orders to invoice from a paged list and sends the chosen ids and their
 * sum on. reloadRecords clears the list and the selection, starts a new request tag and asks for
 * page 1; each later load-more asks for the next page with the same date filter. The adapter,
 * select-all and updateSummary all read the shared records list and selectedIds, which hold
 * session ids. When the invoice screen returns RESULT_OK this screen finishes too.
 */
package com.galvino.hardhittercharge.invoice;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.records.HHDUserChargeRecordsBean;
import com.galvino.hardhittercharge.binding.ChargeRecordBinding;
import com.galvino.hardhittercharge.binding.ChargeRecordItemBinding;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingAdapter;
import com.galvino.hardhittercharge.ui.Recycler.ViewBindingHolder;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks the charge orders to invoice, 10 per page, optionally within a date range, and hands
 * them with their sum to AddInvoiceInfoActivity.
 */
public class ChargeRecordActivity extends BaseActivity {

    private static final String CHARGE_LIST_URL = "https://www.invoice-portal.example/api/web-payv2/payv2/order/charge/list";

    private static final int COMMIT_INVOICE_REQUEST_CODE = 201;

    private ChargeRecordBinding binding;

    /**
     * Holds all pages loaded since the last reload, in arrival order.
     */
    private List<HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean> records = new ArrayList<>();
    /**
     * Session ids of the chosen orders; reloads clear it, so it only ever refers to loaded
     * records.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Last page asked for; 0 after a reload, so the first request asks for page 1.
     */
    private int pageNo;
    /**
     * Tag of the current list; a new one per reload so that answers to an older list are ignored.
     */
    private String listTag = CHARGE_LIST_URL;
    /**
     * Grows by one on each reload, e.g. the second reload tags its requests "#2", and a late reply
     * tagged "#1" no longer matches.
     */
    private int listGeneration;
    /**
     * Epoch seconds of the chosen range; 0 leaves that end open.
     */
    private long startTime;
    private long endTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChargeRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChargeRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.head.headPanel.setMiddleText("选择开票订单");
        binding.tvStartTime.setText("开始日期");
        binding.tvEndTime.setText("结束日期");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ViewBindingAdapter<ChargeRecordItemBinding>() {
            @Override
            public void onBindViewHolder(@NonNull ViewBindingHolder<ChargeRecordItemBinding> holder, int position) {
                HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean record = records.get(position);
                holder.getBinding().orderNumberText.setText("订单号：" + record.getSessionId());
                holder.getBinding().beginTimeText.setText("开始时间：" + TimeUtil.formatDateTime(record.getBeginTime() * 1000L));
                holder.getBinding().endTimeText.setText("结束时间：" + TimeUtil.formatDateTime(record.getEndTime() * 1000L));
                holder.getBinding().moneyText.setText(String.format("%.2f元", record.getTotalCost()));
                // The check state is read from selectedIds on every bind, because recycled rows
                // would otherwise keep another row's state.
                holder.getBinding().selectCheckBox.setChecked(selectedIds.contains(record.getSessionId()));
                View.OnClickListener toggle = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false when the id is absent, and the id is then added, so
                        // each click flips the selection.
                        if (!selectedIds.remove(record.getSessionId())) {
                            selectedIds.add(record.getSessionId());
                        }
                        holder.getBinding().selectCheckBox.setChecked(selectedIds.contains(record.getSessionId()));
                        updateSummary();
                    }
                };
                // The row and the checkbox share one handler, so both toggle the same way.
                holder.getBinding().getRoot().setOnClickListener(toggle);
                holder.getBinding().selectCheckBox.setOnClickListener(toggle);
            }

            @NonNull
            @Override
            public ViewBindingHolder<ChargeRecordItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewBindingHolder<>(ChargeRecordItemBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public int getItemCount() {
                return records.size();
            }
        });

        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestRecords();
            }
        });

        binding.rbSelectAll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Select all covers only the pages loaded so far; unchecking it clears the whole
                // selection.
                selectedIds.clear();
                if (binding.rbSelectAll.isChecked()) {
                    for (HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean record : records) {
                        selectedIds.add(record.getSessionId());
                    }
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                updateSummary();
            }
        });
        binding.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(true);
            }
        });
        binding.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(false);
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIds.isEmpty()) {
                    ToastUtil.getInstance().showToast("请选择要开票的订单");
                    return;
                }
                AddInvoiceInfoActivity.startForApply(ChargeRecordActivity.this,
                        TextUtils.join(",", selectedIds), getSelectedAmount(), COMMIT_INVOICE_REQUEST_CODE);
            }
        });

        reloadRecords();
    }

    /**
     * A start date counts from its first second, an end date up to its last.
     */
    private void pickDate(final boolean start) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // clear() zeroes the time fields, so the date starts at local midnight instead of
                // at the current time of day.
                day.clear();
                day.set(year, month, dayOfMonth);
                String text = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                if (start) {
                    startTime = day.getTimeInMillis() / 1000;
                    binding.tvStartTime.setText(text);
                } else {
                    // 86399 seconds are added, so for a day starting at second S the range ends at
                    // S + 86399, that day's last second.
                    endTime = day.getTimeInMillis() / 1000 + 24 * 60 * 60 - 1;
                    binding.tvEndTime.setText(text);
                }
                // Any date change reloads from page 1 with the new range.
                reloadRecords();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void reloadRecords() {
        pageNo = 0;
        // The new tag makes replies to requests from before this reload fail the tag check in
        // onRequestComplete and onRequestFailed.
        listTag = CHARGE_LIST_URL + "#" + (++listGeneration);
        records.clear();
        selectedIds.clear();
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        // Load-more is enabled again, because an earlier last page may have disabled it.
        binding.refreshLayout.setNoMoreData(false);
        updateSummary();
        requestRecords();
    }

    private void requestRecords() {
        // The page is incremented before the request; onRequestFailed steps it back.
        pageNo++;
        ParamMap.Builder builder = new ParamMap.Builder();
        builder.putString("token", UserSession.token);
        builder.putLongValue("size", 10L);
        builder.putLongValue("page", pageNo);
        // A 0 bound is left out of the request, so that end of the range stays open.
        if (startTime > 0) {
            builder.putLongValue("startTime", startTime);
        }
        if (endTime > 0) {
            builder.putLongValue("endTime", endTime);
        }
        sendRequestWithCallback(listTag, CHARGE_LIST_URL, HttpMethod.GET,
                HHDUserChargeRecordsBean.class, builder.build(), new RequestConfig());
    }

    private double getSelectedAmount() {
        double amount = 0;
        for (HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean record : records) {
            if (selectedIds.contains(record.getSessionId())) {
                // The costs are already in yuan and are summed as doubles, matching the "%.2f元"
                // shown on each row.
                amount += record.getTotalCost();
            }
        }
        return amount;
    }

    private void updateSummary() {
        binding.tvOrderMount.setText(String.format("已选%d个订单", selectedIds.size()));
        binding.tvTotalMoney.setText(String.format("合计：%.2f元", getSelectedAmount()));
        // Select all shows checked only when every loaded record is selected. For example, 10 of
        // 10 is checked, but after a load-more brings 10 more it is 10 of 20 and unchecked.
        binding.rbSelectAll.setChecked(!records.isEmpty() && selectedIds.size() == records.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        super.onRequestComplete(requestBean, config);
        if (TextUtils.equals(listTag, requestBean.getRequestTag())) {
            // The footer stops loading for every matching reply, empty or not.
            binding.refreshLayout.finishLoadMore();
            HHDUserChargeRecordsBean bean = (HHDUserChargeRecordsBean) requestBean;
            if (bean.getData() == null || bean.getData().getContent() == null || bean.getData().getContent().isEmpty()) {
                // The empty toast shows only when nothing has been loaded; an empty later page
                // stays silent.
                if (records.isEmpty()) {
                    ToastUtil.getInstance().showToast("暂无充电订单");
                }
            } else {
                records.addAll(bean.getData().getContent());
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                updateSummary();
            }
            // A last page turns the footer into its no-more-data state, which reloadRecords
            // undoes.
            if (bean.getData() != null && bean.getData().isLast()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        super.onRequestFailed(requestBean, config);
        if (TextUtils.equals(listTag, requestBean.getRequestTag())) {
            // The failed page is asked for again on the next load-more.
            pageNo--;
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the invoice screen means the invoice was applied, so this picker closes
        // as well.
        if (requestCode == COMMIT_INVOICE_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
