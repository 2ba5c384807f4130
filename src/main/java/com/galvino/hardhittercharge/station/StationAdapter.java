/*
 * Binds station rows into a recycler list and routes taps on each row's three registered areas.
 * The navigation area opens NavigationFragment through MineCommonAct. The collect area either
 * removes the row or toggles the favourite through a listener. The content area opens the station
 * detail page. The canRemove mode chosen at construction decides both the collect area's action
 * and, passed as isMine, how the row's favourite icon is drawn.
 */
package com.galvino.hardhittercharge.station;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galvino.hardhittercharge.bean.StationBean;
import com.galvino.hardhittercharge.personinfo.MineCommonAct;
import com.galvino.hardhittercharge.ui.Recycler.BaseRecyclerAdapter;
import com.qdjyjt.charge.R;

public class StationAdapter extends BaseRecyclerAdapter<StationBean.StationData, StationViewHolder> {

    /**
     * When true, the collect area acts as remove and removeListener must be set; when false,
     * collectListener must be set.
     */
    private boolean canRemove = false;

    private OnCollectClickListener collectListener;

    private OnItemRemoveListener removeListener;

    public void setOnRemoveListener(OnItemRemoveListener lstn) {
        removeListener = lstn;
    }

    public void setOnCollectListener(OnCollectClickListener lstn) {
        collectListener = lstn;
    }

    public StationAdapter(Context ctx) {
        super(ctx);
        canRemove = false;
    }

    public StationAdapter(Context ctx, boolean canRemove) {
        super(ctx);
        this.canRemove = canRemove;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.station_item_lay;
    }

    @Override
    protected StationViewHolder createViewHolder(View itemView, boolean canClicked) {
        return new StationViewHolder(itemView, canClicked);
    }

    @Override
    protected void onBindItem(int pos, StationBean.StationData data, StationViewHolder holder) {
        // canRemove is handed to the holder as its isMine flag.
        holder.bind(data, canRemove);
    }

    @Override
    public void onItemClick(int pos, StationBean.StationData data, StationViewHolder holder, View child) {
        switch (child.getId()) {
            case R.id.sta_nav_it:
                //导航
                Bundle bundle = new Bundle();
                // Same keys the detail page sends; NavigationFragment reads them from its
                // arguments.
                bundle.putDouble("latitude", data.getCoordinate().getLatitude());
                bundle.putDouble("longitude", data.getCoordinate().getLongitude());
                bundle.putString("TARGET_ADDRESS", data.getAddress());
                MineCommonAct.launchWithBundle(context,NavigationFragment.class, bundle);
                break;
            case R.id.sta_clc_it:
                //收藏
                if (canRemove) {
                    removeListener.onRemove(data.getStationId(), pos);
                }
                else {
                    // opType follows the favourite flag. A station with favorite 1 sends "2" to
                    // uncollect, and any other value sends "1" to collect.
                    if (1 == data.getFavorite()) {
                        collectListener.onCollect(data.getStationId(), "2", pos, holder);
                    }
                    else {
                        collectListener.onCollect(data.getStationId(), "1", pos, holder);
                    }
                }
                break;
            case R.id.sta_item_con:
            {
                //打开站详情
                HHDStationDetailActivity.start(context, data.getStationId() );
                break;
            }
            default:
                break;
        }
    }

    public interface OnItemRemoveListener {
        void onRemove(String id, int adapterPos);
    }

    public interface OnCollectClickListener {
        void onCollect(String id, String opType, int pos, StationViewHolder holder);
    }
}
