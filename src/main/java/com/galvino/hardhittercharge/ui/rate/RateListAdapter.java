/*
 * RecyclerView adapter for a list of rate periods: each row shows a one-character type badge, a
 * time range built from seconds of the day, and the electricity, service and combined rates, each
 * divided by a million and printed to six decimals.
 */
package com.galvino.hardhittercharge.ui.rate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.ChargeRateListResBean;
import com.qdjyjt.charge.R;

import java.util.List;

public class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.RateViewHolder> {

    /**
     * The caller's list, kept as is; it is never copied or changed here.
     */
    private List<ChargeRateListResBean.DataBean> rates;

    public RateListAdapter(List<ChargeRateListResBean.DataBean> rates) {
        this.rates = rates;
    }

    @Override
    public void onBindViewHolder(@NonNull RateViewHolder holder, int position) {
        ChargeRateListResBean.DataBean rate = rates.get(position);
        holder.bind(rate);
    }

    @NonNull
    @Override
    public RateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_electric_fee_rate_list, parent, false);
        return new RateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    static class RateViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView time;
        TextView price;
        TextView electric;
        TextView service;

        public RateViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.electricity_rate_fee_icon);
            time = itemView.findViewById(R.id.electricity_rate_fee_time);
            price = itemView.findViewById(R.id.electricity_rate_fee_price);
            electric = itemView.findViewById(R.id.electricity_rate_fee_electric);
            service = itemView.findViewById(R.id.electricity_rate_fee_service);
        }

        public void bind(ChargeRateListResBean.DataBean rate) {
            // Types 1 to 4 each set a label and a matching background drawable.
            switch (rate.getRate_type()) {
                case 1:
                    icon.setText("尖");
                    icon.setBackgroundResource(R.drawable.electric_rete_fee_type_sharp_background);
                    break;
                case 2:
                    icon.setText("峰");
                    icon.setBackgroundResource(R.drawable.electric_rete_fee_type_peak_background);
                    break;
                case 3:
                    icon.setText("平");
                    icon.setBackgroundResource(R.drawable.electric_rete_fee_type_flat_background);
                    break;
                case 4:
                    icon.setText("谷");
                    icon.setBackgroundResource(R.drawable.electric_rete_fee_type_valley_background);
                    break;
            }

            // Times are seconds since midnight: 30600 gives 30600 / 3600 = 8 hours and 1800 / 60 =
            // 30 minutes, so 08:30, and 86400 prints as 24:00.
            int start_time = rate.getBegin_time();
            int end_time = rate.getEnd_time();
            String startH = String.format("%02d", start_time / 3600);
            String startM = String.format("%02d", start_time % 3600 / 60);
            String endH = String.format("%02d", end_time / 3600);
            String endM = String.format("%02d", end_time % 3600 / 60);

            time.setText(startH + ":" + startM + "~" + endH + ":" + endM);

            // Each rate is divided by a million, so 1200000 prints as 1.200000.
            electric.setText(String.format("%.6f", rate.getElec_rate() / 1000000f));
            service.setText(String.format("%.6f", rate.getService_rate() / 1000000f));
            // The total adds the two divided values in float: 1200000 and 400000 print 1.600000.
            price.setText(String.format("%.6f", rate.getService_rate() / 1000000f + rate.getElec_rate() / 1000000f));
        }
    }
}
