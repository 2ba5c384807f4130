// Stand-in for the Baidu Search SDK's GeoCoder: reverse geocodes to the nearest district of a small table, the POI is the point itself.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Locale;

public class GeoCoder {
    // province, city, district, latitude, longitude of each district centre
    private static final String[][] DISTRICTS = {
            {"北京市", "北京市", "东城区", "39.9288", "116.4160"},
            {"上海市", "上海市", "黄浦区", "31.2317", "121.4906"},
            {"广东省", "广州市", "天河区", "23.1246", "113.3612"},
            {"广东省", "深圳市", "福田区", "22.5410", "114.0550"},
            {"山东省", "青岛市", "市南区", "36.0671", "120.3826"},
            {"山东省", "济南市", "历下区", "36.6664", "117.0768"},
            {"浙江省", "杭州市", "西湖区", "30.2594", "120.1300"},
            {"四川省", "成都市", "锦江区", "30.6571", "104.0809"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers offline from the table above, picking the nearest district centre by squared degree
     * difference and a POI named after the coordinates, where the real GeoCoder queries the Baidu
     * service; it always returns true and the result never carries an error.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        LatLng point = option.location;
        String[] nearest = DISTRICTS[0];
        double best = Double.MAX_VALUE;
        for (String[] d : DISTRICTS) {
            double dLat = Double.parseDouble(d[3]) - point.latitude;
            double dLng = Double.parseDouble(d[4]) - point.longitude;
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = d;
            }
        }
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = nearest[0];
        address.city = nearest[1];
        address.district = nearest[2];
        PoiInfo poi = new PoiInfo();
        poi.name = String.format(Locale.US, "北纬%.5f 东经%.5f", point.latitude, point.longitude);
        poi.address = address.province + address.city + address.district + poi.name;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, Collections.singletonList(poi));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
