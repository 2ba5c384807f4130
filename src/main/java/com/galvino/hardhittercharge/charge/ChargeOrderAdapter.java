/*
 * Lists charge records in a recycler, binding each row through ChargeOrderViewHolder and opening
 * the order detail screen for the clicked record's session id. A click acts only when the view's
 * id is order_item_con, the container that the view holder passes to addViews.
 */
package com.galvino.hardhittercharge.charge;

import android.content.Context;
import android.view.View;

import com.galvino.hardhittercharge.bean.records.HHDUserChargeRecordsBean;
import com.galvino.hardhittercharge.personinfo.chargeOrder.HHDChargeOrderDetailInfoActivity;
import com.galvino.hardhittercharge.ui.Recycler.BaseRecyclerAdapter;
import com.qdjyjt.charge.R;

public class ChargeOrderAdapter extends BaseRecyclerAdapter<HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean, ChargeOrderViewHolder> {
    @Override
    protected ChargeOrderViewHolder createViewHolder(View view, boolean hasHeaderAndFooter) {
        return new ChargeOrderViewHolder(view, hasHeaderAndFooter);
    }

    public ChargeOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(int position, HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean data,
                            ChargeOrderViewHolder viewHolder, View view) {
        int viewId = view.getId();
        if (viewId == R.id.order_item_con) {
            // The session id of the bound record is the only value the detail screen receives.
            HHDChargeOrderDetailInfoActivity.start(context, data.getSessionId());
        }
    }

    @Override
    protected void onBindItem(int position, HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean data, ChargeOrderViewHolder viewHolder) {
        viewHolder.bind(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.charge_order_item;
    }

}
