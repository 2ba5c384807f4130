/*
 * Holds one charge-record row: the station name, the total cost, and the end time, which is
 * written into the view whose id names an address field. The constructor looks up the three text
 * views once and hands the order_item_con container to addViews; bind only sets text.
 */
package com.galvino.hardhittercharge.charge;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvino.hardhittercharge.bean.records.HHDUserChargeRecordsBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

public class ChargeOrderViewHolder extends BaseViewHolder  {
    private final TextView nameText;
    private final TextView addressText;
    private final TextView amountText;
    public ChargeOrderViewHolder(View itemView, boolean hasHeaderAndFooter) {
        super(itemView, hasHeaderAndFooter);

        nameText = itemView.findViewById(R.id.charge_order_item_name);
        addressText = itemView.findViewById(R.id.charge_order_item_address);
        amountText = itemView.findViewById(R.id.charge_order_item_amount);

        LinearLayout container = itemView.findViewById(R.id.order_item_con);
        addViews(container);
    }

    @SuppressLint("SetTextI18n")
    public void bind(HHDUserChargeRecordsBean.HHDUserChargeRecordsDataBean item) {
        String stationName = item.getStationName();
        nameText.setText(stationName);

        // The cost is formatted as given, with no division: 12.5 shows as "12.50 元".
        String totalQuantum = String.format("%.2f 元", item.getTotalCost());
        amountText.setText(totalQuantum);

        // End time is in seconds; multiplying by 1000L gives milliseconds for TimeUtil.
        String endTime = TimeUtil.formatDateTime(item.getEndTime() * 1000L);
        addressText.setText(endTime);
    }
}
