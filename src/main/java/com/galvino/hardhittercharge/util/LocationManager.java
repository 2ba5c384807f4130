/*
 * Process-wide singleton that gets the device position through the Baidu LocationClient, caches
 * the first accepted fix in location, and moves a BaiduMap to it. startLocationWithSpan must run
 * first to create the client. MyLocationListener then stops the client on a GPS, network or
 * offline fix, stores it in BD09 coordinates, wakes any handler installed by
 * moveToLocationWhenReady, fires the one-shot callback set by getLocation or requestLocation, and
 * notifies the callbacks list. Static helpers convert between BD09 and GCJ-02, measure
 * great-circle distance in meters and format it for display.
 */
package com.galvino.hardhittercharge.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationManager {

    /**
     * Last accepted fix in BD09 coordinates, since the client is configured with bd09ll; null
     * until the listener receives one.
     */
    public LatLng location;

    private LocationManager() {
    }

    private static LocationManager instance;

    /**
     * Scale applied to a coordinate inside the sine and cosine corrections of both conversions
     * below.
     */
    public static double piFactor = 52.35987755982988;

    private static double roundOneDecimal(double value) {
        // Formatting with Locale.US guarantees a dot as decimal separator, so Double.valueOf can
        // parse it back, e.g. 1234.56 becomes 1234.6.
        return Double.valueOf(String.format(Locale.US, "%.1f", value));
    }

    public static double[] bd09ToGcj02(double bdLat, double bdLng) {
        // Removes the fixed BD09 offsets, then undoes the small radius and angle corrections in
        // polar form; the result is {lat, lng} in GCJ-02.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * piFactor);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * piFactor);
        double gLng = z * Math.cos(theta);
        double gLat = z * Math.sin(theta);
        return new double[]{gLat, gLng};
    }

    public static double[] gcj02ToBd09(double gJlLat, double gjLlng) {
        double x = gjLlng;
        double y = gJlLat;
        // Applies the same corrections with the opposite sign and adds the offsets back, returning
        // {lat, lng} in BD09.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * piFactor);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * piFactor);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLat, bdLng};
    }

    public static double calculateDistance(LatLng position1, LatLng position2) {

        double lat1 = position1.latitude;

        double lng1 = position1.longitude;

        double lat2 = position2.latitude;

        double lng2 = position2.longitude;

        // 0.017453292519943295 = PI / 180
        double radLat1 = lat1 * 0.017453292519943295;

        double radLat2 = lat2 * 0.017453292519943295;

        // 球面余弦公式，地球半径 6371 千米，结果单位为米
        double s = Math.acos(Math.min(1.0, Math.sin(radLat1) * Math.sin(radLat2)

                + Math.cos(radLat1) * Math.cos(radLat2)

                * Math.cos(lng2 * 0.017453292519943295 - lng1 * 0.017453292519943295))) * 6371.0 * 1000.0;

        return roundOneDecimal(s);

    }

    public static LocationManager getInstance() {
        // Lazily creates the single instance; the class lock keeps two threads from both
        // constructing it.
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public static String formatDistance(double distance) {
        // Up to 1000 the raw meters are printed, e.g. 850.5 gives 850.5米. Beyond that the value is
        // shown in kilometers with two decimals in the default locale, e.g. 1234.5 gives 1.23千米.
        if (distance <= 1000) {
            return distance + "米";
        }
        return String.format("%.2f", distance / 1000) + "千米";
    }

    public static String formatDistanceKm(double distance) {
        return String.format("%.2f", distance / 1000) + "km";
    }

    /**
     * Listeners notified on every accepted fix, in addition to the one-shot callback.
     */
    private List<LocationCallback> callbacks = new ArrayList<>();

    public double getVisibleLatSpan(BaiduMap map) {
        Point one = new Point();
        // Projects the top-right and bottom-left screen corners to map coordinates, so the
        // difference is the latitude span visible on screen.
        one.x = UserSession.getScreenWidth();
        one.y = 0;
        Point two = new Point();
        two.x = 0;
        two.y = UserSession.getScreenHeight();
        LatLng latLng1 = map.getProjection().fromScreenLocation(one);
        LatLng latLng2 = map.getProjection().fromScreenLocation(two);
        return latLng1.latitude - latLng2.latitude;
    }

    public LatLng getLocation(LocationCallback locationCallback) {
        // A cached fix is delivered synchronously. Otherwise the callback replaces any earlier
        // one-shot callback and the client is restarted, which needs locationClient from
        // startLocationWithSpan. With a null callback and no cache, nothing starts and null is
        // returned.
        if (location != null) {
            if (locationCallback != null) {
                locationCallback.onLocation(location);
            }
        } else {
            //启动定位，定位成功后停止
            if (locationCallback != null) {
                callback = locationCallback;
                locationClient.start();
            }
        }
        return location;
    }

    private LocationClient locationClient;

    public void startLocation(Context context) {
        startLocationWithSpan(context, 100);
    }

    public void startLocationWithSpan(Context context, int timeSpan) {
        // Each call builds a new client. bd09ll makes fixes arrive in BD09, and a timeSpan of zero
        // or less leaves the scan interval unset.
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        if (timeSpan > 0) {//默认100
            option.setScanSpan(timeSpan);
        }
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                LogUtil.debug("定位出现异常");
                return;
            }
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                    bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ||
                    bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                // Stopping on the first accepted fix turns the periodic scan into a single locate;
                // restartLocation or getLocation start it again.
                locationClient.stop();
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                LogUtil.debug("当前坐标: lat=" + location.latitude + " | lng=" + location.longitude);
                if (handler != null) {
                    // Message 101 is the signal the handler from moveToLocationWhenReady waits
                    // for.
                    handler.sendEmptyMessage(101);
                }
                if (callback != null) {
                    callback.onLocation(location);
                    // Cleared after one delivery so that a later fix does not call it again.
                    callback = null;
                }
                notifyLocation(location);
            } else {
                // Any other location type is reported to the user and logged with its code, and
                // the client keeps running.
                ToastUtil.getInstance().showToast("无法定位，请开启 GPS");
                LogUtil.debug("定位出现异常,错误码：" + bdLocation.getLocType());
            }
        }
    }

    private LocationCallback callback;

    private MyLocationListener locationListener = new MyLocationListener();

    private void notifyLocation(LatLng position) {
        if (position == null) {
            return;
        }
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onLocation(position);
        }
    }

    public void restartLocation() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void requestLocation(LocationCallback locationCallback) {
        // Does nothing before startLocationWithSpan. Otherwise the callback becomes the one-shot
        // receiver of the next accepted fix.
        if (locationClient == null) return;
        callback = locationCallback;
        locationClient.requestLocation();
    }

    @SuppressLint("HandlerLeak")
    public void moveToLocationWhenReady(final BaiduMap map) {
        if (location != null) {
            moveMapTo(map, location);
        } else {
            // With no fix yet, a handler on the calling thread's Looper waits for message 101,
            // then calls this method again to move the map and discards itself. A second call
            // before the fix replaces the handler that was waiting for the first map.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101:
                            moveToLocationWhenReady(map);
                            handler = null;
                            break;
                    }
                }
            };
        }
    }

    public void moveMapTo(BaiduMap map, LatLng start) {
        if (start == null) return;
        try {
            // Draws the location marker with zero accuracy and direction and pans to the point
            // over 600 ms; exceptions from the map are swallowed.
            map.setMyLocationData(new MyLocationData.Builder().accuracy(0).direction(0).latitude(start.latitude).longitude(start.longitude).build());
            map.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(start).build()),
                    600);
        } catch (Exception ignored) {
        }
    }

    public void animateMapTo(BaiduMap map, LatLng target, int duration) {
        map.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).build()),
                duration);
    }

    private Handler handler;

    public interface LocationCallback {
        void onLocation(LatLng position);
    }
}
