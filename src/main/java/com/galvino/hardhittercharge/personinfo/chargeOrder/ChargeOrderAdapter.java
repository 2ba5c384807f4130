/*
 * Shows a list of charge sessions in a RecyclerView, with one item_more_charge_order row per
 * session. onCreateViewHolder inflates the row and the holder binds its inner detail view.
 * onBindViewHolder fills the row from the item at that position, then hands the row view and
 * position to the listener so the owning screen can wire its own handlers on every bind. Expand
 * state and the gun-collected flag live on the list items themselves, so the caller's list is the
 * shared state and refresh() redraws every row after it changes.
 */
package com.galvino.hardhittercharge.personinfo.chargeOrder;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.parkRecord.HHDParkingChargeSessionBean;
import com.galvino.hardhittercharge.binding.OrderDetailBinding;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.qdjyjt.charge.R;

import java.util.List;

/**
 * 充电订单列表
 */
public class ChargeOrderAdapter extends RecyclerView.Adapter<ChargeOrderAdapter.ChargeOrderHolder> {

    private OnItemClickListener listener;
    private BaseActivity activity;

    /**
     * Kept by reference as passed in, so changes the caller makes to these beans show up after
     * refresh().
     */
    private List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean> items;

    public ChargeOrderAdapter(List<HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ChargeOrderHolder holder, int position) {
        holder.bind(items.get(position), activity);
        View view = holder.itemView;
        // This runs each time a row is bound, not when it is tapped. That includes after refresh()
        // and whenever a recycled holder is reused, so the listener sees the same view many times
        // with different positions.
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    public ChargeOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.item_more_charge_order, parent, false);
        return new ChargeOrderHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        // Rebinds all rows. It is used after beans are changed in place, since no per-item change
        // positions are tracked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChargeOrderHolder extends RecyclerView.ViewHolder {

        private final OrderDetailBinding binding;

        public ChargeOrderHolder(View itemView) {
            super(itemView);
            // The binding wraps only the inner detail view found by this id, not the whole row
            // view.
            binding = OrderDetailBinding.bind(itemView.findViewById(R.id.item_charge_order_detail_content_view));
        }

        private void updateGunIcon(HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean item){
            // Only the value 1 counts as collected; 0 or any other value shows the uncollected
            // icon.
            boolean gunCollected = item.getGunCollected() == 1;
            if (gunCollected) {
                binding.gunCollection.setImageResource(R.drawable.icon_gun_collectioned);
            } else {
                binding.gunCollection.setImageResource(R.drawable.icon_gun_uncollectioned);
            }
        }

        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        private void bindFields(HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean item) {
            // A new listener replaces the old one on each bind, and it captures this bind's item,
            // so a recycled holder toggles the bean it currently shows.
            binding.idView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeping the flag on the bean rather than in the holder means the expanded
                    // state follows the data and is restored when the row scrolls back into view.
                    item.setExpand(!item.isExpand());
                    if (item.isExpand()) {
                        binding.infoView.setVisibility(View.VISIBLE);
                        binding.fundListDownArrow.setImageResource(R.drawable.icon_arrow_up_black);
                    } else {
                        binding.infoView.setVisibility(View.GONE);
                        binding.fundListDownArrow.setImageResource(R.drawable.icon_arrow_down_black);
                    }
                }
            });
            // Visibility is reset from the bean on every bind because holders are reused; without
            // this a recycled row would keep the previous item's expanded or collapsed look.
            if (item.isExpand()) {
                binding.infoView.setVisibility(View.VISIBLE);
                binding.fundListDownArrow.setImageResource(R.drawable.icon_arrow_up_black);
            } else {
                binding.infoView.setVisibility(View.GONE);
                binding.fundListDownArrow.setImageResource(R.drawable.icon_arrow_down_black);
            }
            binding.idValue.setText(item.getSessionId());
            binding.operation.setText(item.getOperatorName());
            binding.station.setText(item.getStationName());
            binding.systemId.setText(item.getChargerId());
            binding.gunId.setText(item.getGunName());
            // Amounts are shown as returned with a unit appended; no rounding or number formatting
            // happens here.
            binding.allFree.setText(item.getTotalCost() + "元");
            binding.electricFree.setText(item.getTotalElecCost() + "元");
            binding.serviceFree.setText(item.getTotalServiceCost() + "元");
            binding.electricCount.setText(item.getTotalEnergy() + "kW•h");
            binding.startSoc.setText(item.getStartSoc() + "%");
            binding.endSoc.setText(item.getStopSoc() + "%");
            // Times are treated as seconds and multiplied by 1000L into milliseconds for TimeUtil,
            // e.g. 90 becomes 90000. The long literal makes the product a long, so large second
            // counts cannot overflow int.
            binding.startTime.setText(TimeUtil.formatDateTime(item.getBeginTime()*1000L));
            binding.endTime.setText(TimeUtil.formatDateTime(item.getEndTime()*1000L));
            binding.userInfoId.setText(item.getUserId());
            binding.vinId.setText(item.getVehicleVin());
            updateGunIcon(item);
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        public void bind(HHDParkingChargeSessionBean.HHDParkingChargeSessionDataBean item, BaseActivity activity) {
            bindFields(item);
        }

    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

}
