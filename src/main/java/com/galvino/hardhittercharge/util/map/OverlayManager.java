/*
 * Base class for drawing a group of Baidu map overlays. A subclass supplies getOverlayOptions and
 * the click callbacks of the two listener interfaces. draw first clears whatever the previous draw
 * added, then adds each option to the map and keeps the returned Overlay objects. clear later
 * removes those objects, and zoomToFit reads them.
 */
package com.galvino.hardhittercharge.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener
{

	public OverlayManager( BaiduMap map )
	{
		this.map = map;

		pendingOptions = new ArrayList<>();
		if ( overlays == null )
		{
			overlays = new ArrayList<>();
		}
	}

	/**
	 * While map is null, draw, clear and zoomToFit all return at once without doing anything.
	 */
	BaiduMap map = null;
	private List<OverlayOptions> pendingOptions = null;
	List<Overlay> overlays = null;

	/**
	 * 通用绘制
	 */
	public final void draw()
	{
		if ( map == null )
		{
			return;
		}

		// Clearing first means that repeated draw calls replace the previous overlays instead of
		// stacking duplicates on the map.
		clear();
		if ( getOverlayOptions() != null )
		{
			pendingOptions.addAll(getOverlayOptions());
		}

		for (OverlayOptions overlayOptions : pendingOptions)
		{
			overlays.add(map.addOverlay(overlayOptions));
		}
	}


	/**
	 * 通用清除覆盖物
	 */
	public final void clear()
	{
		if ( map == null )
		{
			return;
		}
		for (Overlay overlay : overlays)
		{
			overlay.remove();
		}
		pendingOptions.clear();
		overlays.clear();
	}


	/**
	 * 缩放地图使所有标记完全显示
	 */
	public void zoomToFit()
	{
		if ( map == null )
		{
			return;
		}
		// Only Marker overlays add points to the bounds. With no overlays at all, the map view is
		// left unchanged.
		if ( overlays.size() > 0 )
		{
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (Overlay overlay : overlays)
			{
				if ( overlay instanceof Marker )
				{
					builder.include(((Marker) overlay).getPosition());
				}
			}
			map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}

	public abstract List<OverlayOptions> getOverlayOptions();
}
