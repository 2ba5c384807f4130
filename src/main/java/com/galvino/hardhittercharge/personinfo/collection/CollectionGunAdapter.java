/*
 * Shows one row per gun of a charging system, with the gun's name and an icon picked from its
 * selected flag. The owner passes in the shared gun list, may set a click listener, and after
 * changing selected flags in that list calls refresh to redraw the rows. The adapter itself never
 * changes the flags; it only reads them when a row is bound.
 */
package com.galvino.hardhittercharge.personinfo.collection;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDCollectionGunListBean;
import com.galvino.hardhittercharge.binding.GunStatusItemBinding;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class CollectionGunAdapter extends RecyclerView.Adapter<CollectionGunAdapter.GunViewHolder> {
    /**
     * The same list instance the caller owns, not a copy, so flag changes made elsewhere appear on
     * the next bind.
     */
    private List<HHDCollectionGunListBean.HHDCollectionGunDataBean> gunList;
    /**
     * Passed to each holder's bind; the holder's current bind does not use it.
     */
    private BaseActivity activity;
    /**
     * Called on a plain tap, not a long press, with the row view and its current layout position.
     */
    private OnItemLongClickListener itemClickListener;
    public CollectionGunAdapter(List<HHDCollectionGunListBean.HHDCollectionGunDataBean> gunList) {
        this.gunList = gunList;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(OnItemLongClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_gun, parent, false);
        return new GunViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GunViewHolder holder, int position) {
        // The row's content is filled before the click handler is attached; the two steps do not
        // depend on each other.
        holder.bind(gunList.get(position), activity);
        View itemView = holder.itemView;
        // With no listener set, nothing is attached here, and a recycled row keeps whatever
        // handler an earlier bind gave it.
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder when the tap happens rather than taken
                    // from the bind argument, so a row that has moved since binding reports where
                    // it is now.
                    int layoutPosition = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(itemView, layoutPosition);
                }
            });
        }
    }

    /**
     * Redraws every row, because callers may flip flags on many guns at once and no finer change
     * is reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gunList.size();
    }

    static class GunViewHolder extends RecyclerView.ViewHolder {
        private GunStatusItemBinding binding;

        public GunViewHolder(View itemView) {
            super(itemView);
            // The binding wraps the child view item_gun_conten_view found inside the inflated row,
            // not the row root.
            binding = GunStatusItemBinding.bind(itemView.findViewById(R.id.item_gun_conten_view));
        }

        @SuppressLint("DefaultLocale")
        public void bind(HHDCollectionGunListBean.HHDCollectionGunDataBean gunDataBean, BaseActivity activity) {
            binding.gunNameText.setText(gunDataBean.getName());
            // A selected gun shows the collected icon and any other gun the uncollected one, so
            // each bind sets the icon in both cases and a recycled row cannot keep a stale icon.
            if (gunDataBean.isSelected()) {
                binding.gunStatusImage.setImageResource(R.drawable.icon_station_collectioned);
            } else {
                binding.gunStatusImage.setImageResource(R.drawable.icon_gun_uncollectioned);
            }
        }
    }
}
