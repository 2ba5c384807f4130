// Stand-in for the Baidu Map SDK's Projection: view pixels <-> coordinates around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double lngPerPx() {
        return 360.0 / (256 * Math.pow(2, map.status.zoom));
    }

    /**
     * Flat scale taken at the centre latitude, not the real SDK's Mercator projection.
     */
    private double latPerPx() {
        return lngPerPx() * Math.cos(Math.toRadians(map.status.target.latitude));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = map.status.target;
        return new LatLng(c.latitude - (point.y - map.mapView.viewHeight() / 2.0) * latPerPx(),
                c.longitude + (point.x - map.mapView.viewWidth() / 2.0) * lngPerPx());
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng c = map.status.target;
        return new Point((int) Math.round(map.mapView.viewWidth() / 2.0 + (latLng.longitude - c.longitude) / lngPerPx()),
                (int) Math.round(map.mapView.viewHeight() / 2.0 - (latLng.latitude - c.latitude) / latPerPx()));
    }
}
