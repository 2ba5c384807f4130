/*
 * Holds one station row's views, looked up once when the holder is created, and fills them from
 * StationBean.StationData in bind. The content, collect and navigation layouts are passed to
 * addViews, and their ids are the ones StationAdapter.onItemClick switches on. bind sets the
 * favourite icon, name, address, distance from the current location, and the idle, booked and
 * working gun counts.
 */
package com.galvino.hardhittercharge.station;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.bean.StationBean;
import com.galvino.hardhittercharge.ui.Recycler.BaseViewHolder;
import com.galvino.hardhittercharge.util.LocationManager;
import com.qdjyjt.charge.R;

public class StationViewHolder extends BaseViewHolder{
    private TextView nameView;
    private TextView distanceView;
    private TextView addressView;
    private TextView idleGunView;
    private TextView bookGunView;
    private TextView workingGunView;
    private ImageView collectIcon;
    private TextView collectText;

    public StationViewHolder(View itemView, boolean canItemClick) {
        super(itemView, canItemClick);
        LinearLayout detailLay = itemView.findViewById(R.id.sta_item_con);
        LinearLayout collectLay = itemView.findViewById(R.id.sta_clc_it);
        LinearLayout navigationLay = itemView.findViewById(R.id.sta_nav_it);
        nameView = itemView.findViewById(R.id.sta_name_it);
        distanceView = itemView.findViewById(R.id.sta_dis_it);
        addressView = itemView.findViewById(R.id.sta_adr_it);
        idleGunView = itemView.findViewById(R.id.fre_sta_it);
        bookGunView = itemView.findViewById(R.id.apt_sta_it);
        workingGunView = itemView.findViewById(R.id.cge_sta_it);
        collectIcon = itemView.findViewById(R.id.clc_it_img);
        collectText = itemView.findViewById(R.id.clc_it_tv);

        addViews(detailLay, collectLay, navigationLay);
    }

    /**
     * Only the exact string "1" selects the collected drawable; null or any other value shows the
     * uncollected one.
     */
    public void setCollectState(String isCollect) {
        if (TextUtils.equals(isCollect, "1")) {
            collectIcon.setImageResource(R.drawable.collect);
            collectText.setText("");
        }
        else {
            collectIcon.setImageResource(R.drawable.uncollect);
            collectText.setText("");
        }
    }

    public void bind(StationBean.StationData data, boolean isMine) {
        // In the removable list the station's favourite flag is not consulted, and the uncollected
        // branch is used.
        if (isMine) {
            setCollectState("");
        }
        else {
            if (1 == data.getFavorite()) {
                setCollectState("1");
            }
            else {
                setCollectState("");
            }
        }
        nameView.setText(data.getName());
        addressView.setText(data.getAddress());

        // LatLng takes latitude first, which is the value the local named lon holds, so
        // stationPoint gets latitude then longitude.
        double lon = data.getCoordinate().getLatitude();
        double lat = data.getCoordinate().getLongitude();
        LatLng stationPoint = new LatLng(lon, lat);
        LatLng myLoc = LocationManager.getInstance().getLocation(null);
        // With no known location, the distance shows a placeholder instead of a number.
        if (myLoc == null) {
            distanceView.setText("-- --");
        }
        else {
            double distanceMeters = LocationManager.calculateDistance(myLoc, stationPoint);
            distanceView.setText(LocationManager.formatDistance(distanceMeters));
        }

        // Counts go through String.valueOf so that a numeric count is shown as text rather than
        // taken by setText as a string resource id.
        idleGunView.setText(String.valueOf(data.getIdleGunCount()));
        bookGunView.setText(String.valueOf(data.getBookGunCount()));
        workingGunView.setText(String.valueOf(data.getWorkingGunCount()));
    }
}
