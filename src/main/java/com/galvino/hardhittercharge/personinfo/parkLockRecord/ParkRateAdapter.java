/*
 * RecyclerView adapter for the rate bottom sheet. Each row shows one rate item's time span and
 * price, and the adapter keeps a reference to the list passed to its constructor.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.bean.parkRecord.HCParkFreeBean;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.List;

/**
 * Adapter that binds each rate item to an item_park_rate row.
 */
public class ParkRateAdapter extends RecyclerView.Adapter<ParkRateAdapter.ParkRateViewHolder> {
    private List<HCParkFreeBean.HCParkFreeDataItemBean> items;

    public ParkRateAdapter(List<HCParkFreeBean.HCParkFreeDataItemBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ParkRateViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ParkRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_rate, parent, false);
        return new ParkRateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from the held list, so it is zero for an empty list.
        return items.size();
    }

    static class ParkRateViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView moneyView;

        public ParkRateViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.park_rate_time);
            moneyView = itemView.findViewById(R.id.park_rate_money);
        }

        @SuppressLint("DefaultLocale")
        public void bind(HCParkFreeBean.HCParkFreeDataItemBean item) {

            // The same formatter is called for the begin and end times with a different second
            // argument, and the two results are joined with a tilde.
            String beginTime = TimeUtil.formatHourMinute(item.getBeginTime(), false);
            String endTime = TimeUtil.formatHourMinute(item.getEndTime(), true);
            String txt = beginTime + " ～ " + endTime;
            // 时间
            timeView.setText(txt);

            // 费用
            double rate = ((float) item.getParkRate()) / 100.0;
            // The rate is in hundredths and is divided by 100, for example 250 becomes 2.5 and is
            // shown as "2.50元".
            moneyView.setText(String.format("%.2f元", rate));
        }
    }
}
