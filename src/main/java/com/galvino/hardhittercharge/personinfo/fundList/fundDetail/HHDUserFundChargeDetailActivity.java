/*
 * Shows one charging entry from the fund list. The entry arrives as a Serializable extra;
 * initItems turns it into three rows (the entry itself, its order number and a data-less footer)
 * in items, and FundDetailAdapter draws them. The adapter's click callback opens the charging
 * order detail for the entry's business id. fundData must be read before initItems runs, because
 * every row is built from it.
 */
package com.galvino.hardhittercharge.personinfo.fundList.fundDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDFundDetailItemBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电资金明细：顶部为流水本身，中间为订单编号，底部点击打开充电订单详情。
 */
public class HHDUserFundChargeDetailActivity extends HHDBaseActivity {

    /**
     * Shared by start and onCreate as the key for the fund entry.
     */
    private static final String EXTRA_KEY = "USER_FUND_CHARGE_DETAIL_ACTIVITY";
    private HHDUserrFundListBean.FundData fundData;
    /**
     * Filled once by initItems before the adapter is created around this same list.
     */
    private List<HHDFundDetailItemBean> items = new ArrayList<>();
    private FundDetailAdapter adapter;

    public static void start(Context context, HHDUserrFundListBean.FundData data) {
        Intent intent = new Intent(context, HHDUserFundChargeDetailActivity.class);
        intent.putExtra(EXTRA_KEY, data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("充电明细");
        // Read before initItems, which builds every row from it.
        fundData = (HHDUserrFundListBean.FundData) getIntent().getSerializableExtra(EXTRA_KEY);
        initItems();

        RecyclerView recyclerView = findViewById(R.id.fund_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FundDetailAdapter(items);
        // 底部点击查看充电订单详情
        adapter.setItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                HHDChargeOrderDetailInfoActivity.start(HHDUserFundChargeDetailActivity.this, fundData.getBussinessId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initItems() {
        HHDFundDetailItemBean top = new HHDFundDetailItemBean();
        top.setTitle("充电");
        // Same sign rule as the fund list row: charges are money out.
        top.setValue(fundData.getAmount() == 0 ? String.valueOf(fundData.getAmount()) : "-" + fundData.getAmount());
        // reportTime is in seconds and is converted to milliseconds for formatting.
        top.setTime(TimeUtil.formatDateTime(fundData.getReportTime() * 1000L));
        top.setBalance(String.valueOf(fundData.getBalance()));
        items.add(top);

        HHDFundDetailItemBean orderRow = new HHDFundDetailItemBean();
        orderRow.setTitle("订单编号");
        // The business id doubles as the order number shown here and the id passed on when a row
        // is clicked.
        orderRow.setValue(fundData.getBussinessId());
        items.add(orderRow);

        // The footer takes no data.
        items.add(new HHDFundDetailItemBean());
    }
}
