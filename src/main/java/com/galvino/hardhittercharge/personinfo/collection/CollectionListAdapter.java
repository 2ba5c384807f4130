/*
 * Fills each row of the collected-stations list: name, address, charging-versus-total gun counts
 * for DC and AC, the next rate period, tags, distance from the current location and the current
 * price. Tapping the row opens station detail, and the navigate button opens navigation to the
 * station. Two optional listeners come from the owner. The click listener fires on a tap. The bind
 * listener is called on every bind with the row view, so the owner can wire extra buttons in that
 * row.
 */
package com.galvino.hardhittercharge.personinfo.collection;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.base.BaseActivity;
import com.galvino.hardhittercharge.baselibrary.callback.DebouncedClickListener;
import com.galvino.hardhittercharge.binding.ItemCollectionListBinding;
import com.galvino.hardhittercharge.bean.personInfo.HHDCollectionListBeen;
import com.galvino.hardhittercharge.listener.OnItemClickListener;
import com.galvino.hardhittercharge.listener.OnItemLongClickListener;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.station.HHDStationDetailActivity;
import com.galvino.hardhittercharge.station.NavigationFragment;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.StringUtils;
import com.galvino.hardhittercharge.util.TimeUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionListAdapter extends RecyclerView.Adapter<CollectionListAdapter.CollectionListViewHolder> {
    /**
     * The owner's own list instance; the owner clears and refills it and then calls refresh.
     */
    private List<HHDCollectionListBeen.HHDCollectionListItemBeen> collectionList;
    /**
     * Called during binding, not on a tap, so it runs again every time a row is bound or rebound.
     */
    private OnItemClickListener itemBindListener;
    private OnItemLongClickListener itemClickListener;
    private BaseActivity activity;
    public CollectionListAdapter(List<HHDCollectionListBeen.HHDCollectionListItemBeen> collectionList) {
        this.collectionList = collectionList;
    }

    public void setItemBindListener(OnItemClickListener itemClickListener) {
        this.itemBindListener = itemClickListener;
    }

    public void setItemClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemClickListener = itemLongClickListener;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public CollectionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collection_list, parent, false);
        return new CollectionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionListViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Attached only when a listener exists; when none is set, a recycled row keeps any handler
        // it was given before.
        if (itemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current layout position is read at tap time, so the reported index
                    // follows the row even after the list has changed.
                    int layoutPosition = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(itemView, layoutPosition);
                }
            });
        }
        if (itemBindListener != null) {
            // Uses the bind-time position, so the owner's lookup matches the item being bound
            // here.
            itemBindListener.onItemClick(itemView, position);
        }
        holder.bind(collectionList.get(position), activity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return collectionList.size();
    }

    static class CollectionListViewHolder extends RecyclerView.ViewHolder {
        private ItemCollectionListBinding binding;

        public CollectionListViewHolder(View itemView) {
            super(itemView);
            binding = ItemCollectionListBinding.bind(itemView.findViewById(R.id.item_collect_list_content_view));
        }

        @SuppressLint("DefaultLocale")
        public void bind(HHDCollectionListBeen.HHDCollectionListItemBeen collectionList, BaseActivity activity) {
            binding.nameText.setText(collectionList.getName());
            binding.addressText.setText(collectionList.getAddress());
            // The count text is "charging/total", for example 3 charging of 10 DC guns gives
            // "3/10".
            String dcCount = String.format("%d/%d", collectionList.getChargingDcGunCount(), collectionList.getDcGunCount());
            SpannableString dcSpan = new SpannableString(dcCount);
            // The span starts where the charging count first appears, which is index 0 because the
            // text begins with it, and ends at the slash; in "3/10" only "3" is coloured.
            dcSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5BBBF5")), dcCount.indexOf(String.valueOf(collectionList.getChargingDcGunCount())), dcCount.indexOf("/"), 0);
            String acCount = String.format("%d/%d", collectionList.getChargingAcGunCount(), collectionList.getAcGunCount());
            SpannableString acSpan = new SpannableString(acCount);
            acSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FEC600")), acCount.indexOf(String.valueOf(collectionList.getChargingAcGunCount())), acCount.indexOf("/"), 0);

            binding.dcIcon.setVisibility(View.VISIBLE);
            binding.acCountText.setText(acSpan);
            binding.acIcon.setVisibility(View.VISIBLE);
            binding.dcCountText.setText(dcSpan);

            // Shows the start and end of the next rate period with the rate divided by one million
            // and printed to two decimals, so a stored 1500000 shows as 1.50.
            String nextRate = String.format("%s~%s %.2f元/度",
                    TimeUtil.formatHourMinute(collectionList.getNextBeginTime(), false),
                    TimeUtil.formatHourMinute(collectionList.getNextEndTime(), true),
                    collectionList.getNextRate() / 1F / 1000000);
            binding.rateText.setText(nextRate);

            List<String> testTags = new ArrayList<>();
            // Tags arrive as one comma-separated string. A null or empty value leaves the list
            // empty, and the tag view is hidden.
            if (null != collectionList.getStationTags() && !collectionList.getStationTags().isEmpty()) {
                testTags = Arrays.asList(collectionList.getStationTags().split(","));
            }
            binding.tagView.setFacilities(testTags);
            if (testTags.size() == 0) {
                binding.tagView.setVisibility(View.GONE);
            } else {
                binding.tagView.setVisibility(View.VISIBLE);
            }
            // The distance shows the placeholder when either the device location or the station
            // coordinate is missing; otherwise it shows the computed distance between the two
            // points, formatted.
            LatLng currentLocation = LocationManager.getInstance().getLocation(null);
            if (null == currentLocation || null == collectionList.getCoordinate()) {
                binding.distanceText.setText("-- --");
            } else {
                double lat = collectionList.getCoordinate().getLatitude();
                double lng = collectionList.getCoordinate().getLongitude();
                LatLng target = new LatLng(lat, lng);
                double distance = LocationManager.calculateDistance(currentLocation,
                        target);
                binding.distanceText.setText(LocationManager.formatDistance(distance));
            }
            TextView priceTextView = binding.priceText;
            // The rate is divided by one million and printed with six decimals before formatPrice;
            // for example 1234567 becomes "1.234567".
            String nowRate = StringUtils.formatPrice(String.format("%.6f", collectionList.getNowRate() / 1F / 1000000));
            priceTextView.setText(nowRate);
            // The font size shrinks as the formatted price gets longer: more than six characters
            // gives 15, exactly six gives 16, and anything shorter gives 24.
            if (nowRate.length() > 6) {
                priceTextView.setTextSize(15);
            } else if (nowRate.length() > 5) {
                priceTextView.setTextSize(16);
            } else {
                priceTextView.setTextSize(24);
            }
            // A new debounced listener is set on every bind, so the row always opens the station
            // of the item bound last.
            binding.getRoot().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onPerformClick(View v) {
                    HHDStationDetailActivity.start(activity, collectionList.getStationId());
                }
            });
            binding.navigateButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onPerformClick(View v) {
                    // Without a coordinate, navigation is not started and a toast is shown
                    // instead.
                    if (null == collectionList.getCoordinate()) {
                        ToastUtil.getInstance().showToast("无法获取充电站位置");
                        return;
                    }
                    // The navigation screen receives latitude, longitude and the address under the
                    // TARGET_ADDRESS key, and is hosted through MineCommonAct.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", collectionList.getCoordinate().getLatitude() );
                    bundle.putDouble("longitude", collectionList.getCoordinate().getLongitude() );
                    bundle.putString("TARGET_ADDRESS", collectionList.getAddress());
                    MineCommonAct.launchWithBundle(activity, NavigationFragment.class, bundle);
                }
            });
        }
    }
}
