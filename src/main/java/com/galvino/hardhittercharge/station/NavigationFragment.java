/*
 * Shows a map with a driving route between the user's current location and a station, whose
 * coordinates and address come from the fragment arguments. Tapping the start button hands both
 * points to MapNavigator. onCreateView sets up the route search before initMap, because initMap
 * may call planRoute at once when a location is already known. Otherwise it asks for fine location
 * permission and plans the route after the grant. The search reply draws the first returned route
 * with custom start and end markers, and routeReady gates the navigate button.
 */
package com.galvino.hardhittercharge.station;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.galvino.hardhittercharge.base.BaseFragment;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.PermissionUtil;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.util.map.BaseRouteOverlay;
import com.galvino.hardhittercharge.util.map.MapNavigator;
import com.galvino.hardhittercharge.util.map.OverlayManager;
import com.qdjyjt.charge.R;

public class NavigationFragment extends BaseFragment {

    private MapView mapView;
    private BaiduMap baiduMap;
    RoutePlanSearch routeSearch = null;
    /**
     * Holds the overlay drawn for the last successful search; routeLine keeps that same route.
     */
    OverlayManager routeOverlay;
    RouteLine routeLine;
    private LatLng startPoint;
    private LatLng endPoint;
    private String targetAddress;
    private PermissionUtil.PermissionRequester locationRequest;
    /**
     * True once planRoute had both points and started a search, not once a route was drawn. It is
     * cleared when the view is destroyed.
     */
    private boolean routeReady = false;

    /**
     * Route overlay that only swaps in this app's start and end marker icons.
     */
    private class RouteOverlay extends BaseRouteOverlay {
        public RouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_nav_start);
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_nav_end);
        }
    }

    private void initRouteSearch() {
        routeSearch = RoutePlanSearch.newInstance();
        // Only drivingSearch is ever issued, so the other result callbacks are left empty.
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // A null result or null route list shows a not-found toast, and an empty list is
                // only logged. Otherwise the first route is drawn and the map zooms to fit it.
                if (result != null && result.getRouteLines() != null) {
                    if (result.getRouteLines().size() < 1) {
                        LogUtil.debugWithTag("route result", "");
                    }
                    else {
                        routeLine = result.getRouteLines().get(0);
                        RouteOverlay overlay = new RouteOverlay(baiduMap);
                        NavigationFragment.this.routeOverlay = overlay;
                        // The cast holds because the result came from a driving search.
                        overlay.setRouteLine((DrivingRouteLine) result.getRouteLines().get(0));
                        overlay.draw();
                        overlay.zoomToFit();
                    }

                }
                else {
                    ToastUtil.getInstance().showToast("\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c");
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

            }
        });
    }

    private void initMap() {
        mapView = rootView.findViewById(R.id.navigation_map);
        mapView .showZoomControls(false);
        baiduMap = mapView.getMap();
        Bundle args = getArguments();
        // Bundle.getDouble returns 0.0 for a missing key, so a caller that omits these keys
        // targets coordinates 0,0.
        double stationLat = args.getDouble("latitude");
        double stationLon = args.getDouble("longitude");
        targetAddress = args.getString("TARGET_ADDRESS");
        startPoint =  new LatLng(stationLat, stationLon);
        // A null here means no current position is known yet, which triggers the permission
        // request below.
        endPoint = LocationManager.getInstance().getLocation(null);
        if (endPoint == null) {
            locationRequest = PermissionUtil.createRequester(new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The location is read once after the grant. If it is still null, the user
                    // gets an error toast, no route is planned and routeReady stays false.
                    endPoint =  LocationManager.getInstance().getLocation(null);
                    if (endPoint == null) {
                        ToastUtil.getInstance().showToastRes(R.string.get_loc_err);
                    }
                    else {
                        planRoute(startPoint, endPoint);
                    }
                }

                @Override
                public void onDenied(String... permissions) {
                    ToastUtil.getInstance().showToastRes(R.string.get_loc_err_request);
                }
            });
            locationRequest.requestPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        }
        else {
            planRoute(startPoint, endPoint);
        }


    }

    // Plans a driving route from the current location (endPoint) to the station (startPoint).
    private void planRoute(LatLng startPoint, LatLng endPoint) {
        // If either point is missing, nothing is searched and routeReady is left unchanged.
        if (startPoint == null || endPoint == null) {
            return;
        }
        // Set before the search reply arrives, so the navigate button works even if the search
        // later finds no route.
        routeReady = true;
        PlanNode stNode = PlanNode.withLocation(endPoint);
        PlanNode enNode = PlanNode.withLocation(startPoint);
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.begin_navitation) {
            if (routeReady) {
                MapNavigator navigator = MapNavigator.getInstance();
                // The current location goes first and the station second, the same order the route
                // was searched in.
                navigator.navigate(activity,  endPoint, startPoint, targetAddress);
            }
            else {
                // Without both points there is nothing to navigate between, so only a toast is
                // shown.
                ToastUtil.getInstance().showToast("\u65e0\u6cd5\u83b7\u53d6\u5b9a\u4f4d");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView must be assigned before initMap, which finds the map view through it.
        // initRouteSearch must precede initMap because planRoute uses routeSearch.
        rootView = layoutInflater.inflate(R.layout.fragment_sta_navigation_frg, viewGroup, false);
        setHeadTitle("");
        rootView.findViewById(R.id.begin_navitation).setOnClickListener(this);
        initRouteSearch();
        initMap();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed along with the fragment, before the base class finishes its
        // own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        routeReady = false;
        super.onDestroyView();
    }
}
