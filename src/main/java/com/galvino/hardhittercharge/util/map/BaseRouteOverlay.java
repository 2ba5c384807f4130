/*
 * Turns the DrivingRouteLine given to setRouteLine into overlay options for OverlayManager: a
 * start marker, an end marker and, when the steps give enough points, one polyline. Subclasses
 * only supply the two icons. Marker and polyline clicks return false, reporting them as not
 * handled here.
 */
package com.galvino.hardhittercharge.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route: start and end markers with the subclass's icons and a polyline through
 * the way points of every step.
 */
public abstract class BaseRouteOverlay extends OverlayManager
{

	private DrivingRouteLine routeLine = null;

	public BaseRouteOverlay( BaiduMap baiduMap )
	{
		super(baiduMap);
	}

	public void setRouteLine( DrivingRouteLine routeLine )
	{
		this.routeLine = routeLine;
	}

	public abstract BitmapDescriptor getStartIcon();

	public abstract BitmapDescriptor getEndIcon();

	@Override
	public List<OverlayOptions> getOverlayOptions()
	{
		// Before setRouteLine has been called, the result is null rather than an empty list.
		if ( routeLine == null )
		{
			return null;
		}

		List<OverlayOptions> options = new ArrayList<>();
		// The start marker is added before the end marker, and both come before the polyline.
		options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()).icon(getStartIcon()));
		options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()).icon(getEndIcon()));

		List<LatLng> points = new ArrayList<>();
		// The way points of all steps are joined, in step order, into one point list.
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep())
		{
			points.addAll(step.getWayPoints());
		}
		// A polyline needs at least two points.
		if ( points.size() >= 2 )
		{
			options.add(new PolylineOptions().points(points).width(10).color(0xFF439CEE));
		}
		return options;
	}

	@Override
	public boolean onMarkerClick( Marker marker )
	{
		return false;
	}

	@Override
	public boolean onPolylineClick( Polyline polyline )
	{
		return false;
	}
}
