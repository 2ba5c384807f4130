/*
 * Shows one recharge entry passed as a Serializable extra. onCreate appends the rows in display
 * order through addItem and hands the finished list to FundRecordAdapter. The first row has an
 * empty title and the bare amount, and the labelled rows below it show amounts with "元" appended.
 */
package com.galvino.hardhittercharge.personinfo.fundList.fundDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.HHDBaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDFundDetailItemBean;
import com.galvino.hardhittercharge.bean.personInfo.HHDUserrFundListBean;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值明细：头部为充值金额，下面是订单编号、实付金额、优惠券和积分抵扣、充值时间（未支付订单为空）。
 */
public class HHDUserFundRechargeDetailActivity extends HHDBaseActivity {

    /**
     * Shared by start and onCreate as the key for the fund entry.
     */
    private static final String EXTRA_KEY = "USER_FUND_RECHARGE_DETAIL_ACTIVITY";
    private HHDUserrFundListBean.FundData fundData;
    /**
     * Rows in display order; completely built before the adapter receives it.
     */
    private List<HHDFundDetailItemBean> items = new ArrayList<>();

    public static void start(Context context, HHDUserrFundListBean.FundData data) {
        Intent intent = new Intent(context, HHDUserFundRechargeDetailActivity.class);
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
        getTitleBar().setTitle("充值明细");
        fundData = (HHDUserrFundListBean.FundData) getIntent().getSerializableExtra(EXTRA_KEY);

        // The header row has an empty title and the amount without a unit.
        addItem("", String.valueOf(fundData.getAmount()));
        addItem("订单编号", fundData.getBussinessId());
        addItem("充值金额", fundData.getAmount() + "元");
        addItem("实付金额", fundData.getPayAmount() + "元");
        addItem("优惠券抵扣", fundData.getCouponAmount() + "元");
        addItem("积分抵扣", fundData.getPointsAmount() + "元");
        // reportTime is in seconds and is converted to milliseconds for formatting.
        addItem("充值时间", TimeUtil.formatDateTime(fundData.getReportTime() * 1000L));

        RecyclerView recyclerView = findViewById(R.id.fund_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows the rows in the order addItem appended them.
        recyclerView.setAdapter(new FundRecordAdapter(items, false));
    }

    /**
     * Appends one title/value row to items; call order is display order.
     */
    private void addItem(String title, String value) {
        HHDFundDetailItemBean item = new HHDFundDetailItemBean();
        item.setTitle(title);
        item.setValue(value);
        items.add(item);
    }
}
