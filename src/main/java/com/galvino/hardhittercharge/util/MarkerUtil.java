/*
 * Builds marker options that carry an icon and a Bundle of extra info, and removes a list of
 * overlays from the map. clearOverlays calls remove on each overlay first and then empties the
 * list, so the caller's list can be reused; a null or empty list is left untouched.
 */
package com.galvino.hardhittercharge.util;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MarkerUtil {
    public static MarkerOptions buildMarkerOptions(LatLng position, Bundle bundle, BitmapDescriptor bitmapDescriptor) {
        return new MarkerOptions().position(position)
                .icon(bitmapDescriptor)
                .extraInfo(bundle);
    }

    public static void clearOverlays(List<Overlay> overlayList) {
        if (overlayList != null && overlayList.size() != 0) {
            // 清空
            for (Overlay overlay : overlayList) {
                overlay.remove();
            }
            overlayList.removeAll(overlayList);
        }
    }
}
