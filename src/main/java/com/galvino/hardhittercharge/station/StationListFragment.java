/*
 * Shows the station list for the current operator and keeps each row's favourite flag in step with
 * the server's replies. A load starts on creation, on a swipe refresh, when the fragment is
 * unhidden, and on resume while the station-list tab is current. Each load first needs a known
 * location or a freshly granted location permission. A favourite click posts a request tagged with
 * its operate value and keeps the row position in the request config. Responses are told apart by
 * tag: the stations tag replaces the stations field and the adapter data, and any other tag is
 * handled as a favourite result.
 */
package com.galvino.hardhittercharge.station;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.base.BaseRefreshFragment;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.bean.StationBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.ParamMap;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.UserSession;
import com.qdjyjt.charge.R;

import java.util.ArrayList;
import java.util.List;

public class StationListFragment extends BaseRefreshFragment {
    private StationAdapter adapter;
    /**
     * Set by the last favourite click; the completion handler only checks it for null before
     * applying a result.
     */
    private StationViewHolder favoriteCallback;
    /**
     * The last list received from the server; favourite results index it by adapter position, so
     * it must match what the adapter shows.
     */
    List<StationBean.StationData> stations = new ArrayList<>();
    private PermissionUtil.PermissionRequester permissionRequest;

    public StationListFragment() {

    }

    private void setupList() {
        adapter = new StationAdapter(activity);
        initList();
        refreshLayout.setAdapter(adapter);
        // Only pull-to-refresh is used; loading more is switched off.
        refreshLayout.setLoadDisable(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadStationsWithLocation();
            }
        });

        adapter.setOnCollectListener(new StationAdapter.OnCollectClickListener() {

            @Override
            public void onCollect(String stationId, String operate, int position, StationViewHolder holder) {
                ParamMap.Builder paramMapBuilder = new ParamMap.Builder();
                paramMapBuilder.putString("stationId", stationId);
                paramMapBuilder.putString("operate", operate);
                paramMapBuilder.putString("token", UserSession.token);
                ParamMap paramMap = paramMapBuilder.build();
                favoriteCallback = holder;
                RequestConfig config = new RequestConfig();
                // The row position travels with the request config so onRequestComplete can update
                // the right entry.
                config.setValue("position", position);
                // The operate value doubles as the request tag, which onRequestComplete compares
                // with "1" to decide the new favourite state.
                requestDataWithLoading(operate, "https://www.ev-platform.example/api/web-pay/pay/app/station/favorite",
                        HttpMethod.POST, RequestBean.class, paramMap, config);
            }

        });

    }

    private void loadStations() {

        ParamMap.Builder paramMapBuilder = new ParamMap.Builder();
        paramMapBuilder.putString("operatorId", UserSession.getOperatorId());
        paramMapBuilder.putString("token", UserSession.token);
        ParamMap paramMap = paramMapBuilder.build();
        RequestConfig config = new RequestConfig();
        config.setShowToast(false);
        // The endpoint address is also the request tag, which the completion, failure and token
        // handlers match to recognise this request.
        requestDataWithLoading("https://www.ev-platform.example/api/web-pay/pay/charger/stations",
                "https://www.ev-platform.example/api/web-pay/pay/charger/stations", HttpMethod.GET, StationBean.class,
                paramMap, config);
    }

    /**
     * The list request carries no coordinates; a known location, or a granted fine-location
     * permission, only decides whether it is sent.
     */
    private void loadStationsWithLocation() {
        LatLng latLng = LocationManager.getInstance().getLocation(null);
        if (null != latLng) {
            loadStations();
        } else {
            permissionRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {

                @Override
                public void onDenied(String... deniedPermissions) {
                    // Stops the spinner a swipe may have started, since no request follows a
                    // denial.
                    refreshLayout.setRefreshing(false);
                    ToastUtil.getInstance().showToastRes(R.string.get_loc_err_request);
                }

                @Override
                public void onGranted() {
                    loadStations();
                }
            });
            permissionRequest.requestPermissions(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestComplete(RequestBean bean, RequestConfig config) {
        if (TextUtils.equals("https://www.ev-platform.example/api/web-pay/pay/charger/stations", bean.getRequestTag())) {
            refreshLayout.setRefreshing(false);
            stations = ((StationBean) bean).getData();
            adapter.replaceData(stations);
        } else {
            super.onRequestComplete(bean, config);
            // Without a recorded holder the result is reported as failed and the list is left
            // unchanged.
            if (null == favoriteCallback) {
                ToastUtil.getInstance().showToast("操作失败");
                return;
            }
            // An operate value of "1" marks the station as favourite, and any other value clears
            // the flag. For example, a click sending "1" for row 2 sets that entry to 1 and
            // redraws the list.
            int position = (Integer) config.getValue("position");
            if (TextUtils.equals(bean.getRequestTag(), "1")) {
                stations.get(position).setFavorite(1);
            } else {
                stations.get(position).setFavorite(0);
            }
            adapter.replaceData(stations);
            ToastUtil.getInstance().showToast("操作成功");
        }
    }

    @Override
    public void onRequestFailed(RequestBean bean, RequestConfig config) {
        // Favourite failures get only the base handling; the spinner is stopped only for the list
        // request.
        super.onRequestFailed(bean, config);
        if (TextUtils.equals("https://www.ev-platform.example/api/web-pay/pay/charger/stations", bean.getRequestTag())) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onTokenInvalid(String requestTag, RequestConfig config) {
        // As with failures, only the list request stops the refresh spinner here.
        super.onTokenInvalid(requestTag, config);
        if (TextUtils.equals("https://www.ev-platform.example/api/web-pay/pay/charger/stations", requestTag)) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupList must run before the first load, because the response handler writes into the
        // adapter it creates.
        rootView = inflater.inflate(R.layout.fragment_station_list_frg, container, false);
        setupList();
        loadStationsWithLocation();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again.
        if (!hidden) {
            loadStationsWithLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares against the station-list tab title, spaces included, so resuming under another
        // tab does not reload.
        if (TextUtils.equals(HomeAct.currentTabName, "电 站 列 表")) {
            loadStationsWithLocation();
        }
    }

}
