// Stand-in for the Baidu Map SDK's BaiduMap: map status, overlays and listeners of one MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    // The stand-in map never shows an info window, so there is none to hide.
    public void hideInfoWindow() {
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, 0, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * With a positive duration the status is unchanged until the delay ends, then jumps to the
     * target; the real SDK animates through the states between.
     */
    public final void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update, durationMs, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    void changeStatus(MapStatusUpdate update, int durationMs, final int reason) {
        if (update == null) {
            return;
        }
        final MapStatus from = status;
        final MapStatus to = update.applyTo(from, mapView.viewWidth(), mapView.viewHeight());
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                status = to;
                mapView.invalidate();
                // Listeners get one start, one change and one finish per update, while the real
                // SDK calls onMapStatusChange repeatedly as the map moves.
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(from, reason);
                    statusChangeListener.onMapStatusChange(to);
                    statusChangeListener.onMapStatusChangeFinish(to);
                }
            }
        };
        if (durationMs <= 0) {
            status = to;
            mapView.invalidate();
        }
        handler.postDelayed(finish, Math.max(0, durationMs));
    }

    /**
     * Fired once the view first has a nonzero size, not when map tiles finish loading as in the
     * real SDK.
     */
    void mapLoaded() {
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public final void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        overlays.clear();
        markerClickListener = null;
        mapClickListener = null;
        statusChangeListener = null;
        mapLoadedCallback = null;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
