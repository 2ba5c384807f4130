/*
 * Mutable holder for one route's start and end names and coordinates. MapNavigator.startNavigation
 * fills it and then reads it back while building the map URI.
 */
package com.galvino.hardhittercharge.util.map;

public class RouteInfo
{
	private String startName;
	private String endName;
	/**
	 * The boxed Double fields start as null. A getter called before its setter returns null, which
	 * string concatenation would print as the text null.
	 */
	private Double startLat;
	private Double startLng;
	private Double endLat;
	private Double endLng;

	public Double getEndLat()
	{
		return endLat;
	}

	public Double getEndLng()
	{
		return endLng;
	}

	public String getEndName()
	{
		return endName;
	}

	public Double getStartLat()
	{
		return startLat;
	}

	public Double getStartLng()
	{
		return startLng;
	}

	public String getStartName()
	{
		return startName;
	}

	public void setEndLat( Double endLat )
	{
		this.endLat = endLat;
	}

	public void setEndLng( Double endLng )
	{
		this.endLng = endLng;
	}

	public void setEndName( String endName )
	{
		this.endName = endName;
	}

	public void setStartLat( Double startLat )
	{
		this.startLat = startLat;
	}

	public void setStartLng( Double startLng )
	{
		this.startLng = startLng;
	}

	public void setStartName( String startName )
	{
		this.startName = startName;
	}
}
