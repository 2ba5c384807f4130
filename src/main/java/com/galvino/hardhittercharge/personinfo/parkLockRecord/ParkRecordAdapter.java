/*
 * RecyclerView adapter for the parking-order list. Each row shows the station name, end time and
 * amount paid, read from a list that the list activity owns and appends to. The activity calls
 * attachActivity and setOnItemClickListener before data arrives, then refreshData after each page.
 * A click handler is set at bind time and reports the row's current layout position.
 */
package com.galvino.hardhittercharge.personinfo.parkLockRecord;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkRecordListBean;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.List;

/**
 * Adapter that binds parking-order list items to item_park_record rows.
 */
public class ParkRecordAdapter extends RecyclerView.Adapter<com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRecordAdapter.ParkRecordViewHolder>{

    /**
     * This list is shared with the list activity, which appends to it; the adapter only reads it.
     */
    private List<HHDParkRecordListBean.HHDParkRecordListItemBean> records;
    private BaseActivity activity;
    private OnItemLongClickListener itemClickListener;

    public ParkRecordAdapter(List<HHDParkRecordListBean.HHDParkRecordListItemBean> records) {
        this.records = records;

    }
    @Override
    public void onBindViewHolder(@NonNull com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRecordAdapter.ParkRecordViewHolder holder, int position) {
        // The click handler is set again at every bind. getLayoutPosition is read at click time,
        // so a recycled row reports the position it shows now.
        holder.bind(records.get(position), this.activity);
        View itemView = holder.itemView;
        // With no listener set, no click handler is attached at bind time.
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(itemView, pos);
                }
            });
        }
    }

    @NonNull
    @Override
    public com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRecordAdapter.ParkRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_record, parent, false);
        return new com.galvino.hardhittercharge.personinfo.parkLockRecord.ParkRecordAdapter.ParkRecordViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshData() {
        // Redraws every row; the activity calls this after each page is appended.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    public void attachActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite the listener's type name, the adapter fires it on a normal click.
     */
    public void setOnItemClickListener(OnItemLongClickListener listener) {
        itemClickListener=listener;
    }

    static class ParkRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView timeView;
        private TextView amountView;

        public ParkRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.park_order_item_item_name);
            timeView = itemView.findViewById(R.id.park_order_item_item_time);
            amountView = itemView.findViewById(R.id.park_order_item_amount);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "DefaultLocale"})
        public void bind(HHDParkRecordListBean.HHDParkRecordListItemBean item, BaseActivity activity) {

            nameView.setText(item.getStationName());
            // The end time comes in seconds and is turned into milliseconds for the formatter.
            timeView.setText(TimeUtil.formatDateTime(1000L * item.getEndTime()));
            // The amount paid is shown with two decimals and the yuan suffix.
            amountView.setText(String.format("%.2f元", item.getParkingPayAmount()));
        }
    }
}
