/*
 * Lists the collected charging systems of one station. Each row holds a select-all icon and a
 * nested gun list. The select-all icon and the gun taps keep two values in step inside the shared
 * data beans: the system's all-selected flag and each gun's selected flag. The owning screen later
 * reads the gun flags from the same beans, so whatever is toggled here is what gets saved.
 */
package com.galvino.hardhittercharge.personinfo.collection;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.bean.personInfo.HHDCollectionGunListBean;
import com.galvino.hardhittercharge.binding.ItemCollectionSystemBinding;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.qdjyjt.charge.R;

import java.util.List;

public class CollectionSystemAdapter extends RecyclerView.Adapter<CollectionSystemAdapter.SystemViewHolder> {
    /**
     * The activity's own list of systems; the beans in it are changed in place as the user toggles
     * selection.
     */
    private List<HHDCollectionGunListBean.HHDCollectionGunListData> systemList;
    private BaseActivity activity;
    public CollectionSystemAdapter(List<HHDCollectionGunListBean.HHDCollectionGunListData> systemList) {
        this.systemList = systemList;
    }

    @Override
    public SystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_system, parent, false);
        return new SystemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemViewHolder holder, int position) {
        holder.bind(systemList.get(position), activity);
    }

    @Override
    public int getItemCount() {
        return systemList.size();
    }

    static class SystemViewHolder extends RecyclerView.ViewHolder {
        private ItemCollectionSystemBinding binding;
        /**
         * Replaced on every bind, so the select-all handler and the gun taps always use the
         * adapter for the system bound last.
         */
        private CollectionGunAdapter gunAdapter;
        public SystemViewHolder(View itemView) {
            super(itemView);
            binding = ItemCollectionSystemBinding.bind(itemView.findViewById(R.id.item_collection_system_content_view));
        }

        @SuppressLint("DefaultLocale")
        public void bind(HHDCollectionGunListBean.HHDCollectionGunListData system, BaseActivity activity) {
            binding.nameText.setText(system.getName());
            // The icon starts from the system's stored all-selected flag rather than being worked
            // out again from its guns.
            binding.selectIcon.setImageResource(system.isAllSelected()
                    ? R.drawable.icon_station_collectioned : R.drawable.icon_station_uncollectioned);
            binding.selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping select-all forces every gun of the system to the same new state,
                    // then the nested list is redrawn. The handler reads gunAdapter when the tap
                    // happens, and by then the field has been assigned further down in this bind.
                    system.setAllSelected(!system.isAllSelected());
                    if (system.isAllSelected()) {
                        for (HHDCollectionGunListBean.HHDCollectionGunDataBean gun : system.getGuns()) {
                            gun.setSelected(true);
                        }
                        binding.selectIcon.setImageResource(R.drawable.icon_station_collectioned);
                    } else {
                        for (HHDCollectionGunListBean.HHDCollectionGunDataBean gun : system.getGuns()) {
                            gun.setSelected(false);
                        }
                        binding.selectIcon.setImageResource(R.drawable.icon_station_uncollectioned);
                    }
                    gunAdapter.refresh();
                }
            });
            gunAdapter = new CollectionGunAdapter(system.getGuns());
            gunAdapter.setActivity(activity);
            gunAdapter.setItemClickListener(new OnItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int layoutPosition) {
                    // The index is the nested row's layout position, which matches the gun list
                    // because the nested adapter shows that list in order.
                    HHDCollectionGunListBean.HHDCollectionGunDataBean gun = system.getGuns().get(layoutPosition);
                    gun.setSelected(!gun.isSelected());
                    gunAdapter.refresh();
                    // All-selected is worked out again after each gun toggle: it starts true and
                    // is cleared by any unselected gun. With 3 guns and one unselected it is
                    // false; a system with no guns stays true.
                    system.setAllSelected(true);
                    for (HHDCollectionGunListBean.HHDCollectionGunDataBean g : system.getGuns()) {
                        if (!g.isSelected()) {
                            system.setAllSelected(false);
                        }
                    }
                    if (system.isAllSelected()) {
                        binding.selectIcon.setImageResource(R.drawable.icon_station_collectioned);
                    } else {
                        binding.selectIcon.setImageResource(R.drawable.icon_station_uncollectioned);
                    }
                }
            });
            // A fresh nested adapter is attached on each bind, so a recycled row never shows
            // another system's guns.
            binding.gunRecyclerView.setAdapter(gunAdapter);
        }
    }
}
