// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change applied to the current map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;
    private final float zoom;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, float zoom) {
        this.status = status;
        this.bounds = bounds;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        if (status != null) {
            return new MapStatus(status.target != null ? status.target : current.target,
                    Float.isNaN(status.zoom) ? current.zoom : status.zoom);
        }
        if (bounds != null) {
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double cos = Math.cos(Math.toRadians(bounds.getCenter().latitude));
            double degPerPx = Math.max(lngSpan / width, latSpan / cos / height);
            float fit = degPerPx <= 0 ? BaiduMap.MAX_ZOOM : (float) (Math.log(360.0 / (256 * degPerPx)) / Math.log(2));
            return new MapStatus(bounds.getCenter(), BaiduMap.clampZoom(fit));
        }
        if (!Float.isNaN(zoom)) {
            return new MapStatus(current.target, BaiduMap.clampZoom(zoom));
        }
        return current;
    }
}
