/*
 * Hands a driving route to an installed map app. showNavigationChooser, or navigate, which unpacks
 * two LatLng points, checks three package names and lists one sheet item for each installed app.
 * Each item calls startNavigation with a fixed type that picks the URI scheme, the target package
 * and the coordinate handling. When none of the apps is installed, a dialog offers to open the app
 * store, and openAppStore falls back to a browser page when that fails. The singleton keeps no
 * per-call state, so one instance serves every caller.
 */
package com.galvino.hardhittercharge.util.map;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.galvino.hardhittercharge.util.ActionSheetDialog;
import com.galvino.hardhittercharge.util.LocationManager;
import com.galvino.hardhittercharge.util.MessageDialogView;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator
{

	private static MapNavigator instance;

	private MapNavigator(){}

	public static MapNavigator getInstance()
	{
		if ( instance == null )
		{
			synchronized ( MapNavigator.class )
			{
				if ( instance == null )
				{
					instance = new MapNavigator();
				}
			}
		}

		return instance;
	}


	/**
	 * Coordinates arrive longitude first. startName becomes the destination label, and the start
	 * label is always the fixed current-location text.
	 */
	private void startNavigation( Context context, double slng, double slat, double elng, double elat, int type, String start )
	{
		RouteInfo routeInfo = new RouteInfo();

		routeInfo.setStartName("当前位置");
		routeInfo.setEndName(start);

		// Type 1 keeps the incoming coordinates. Any other type passes both points through
		// LocationManager.bd09ToGcj02 and reads index 0 as latitude and index 1 as longitude.
		if ( type == 1 )
		{
			routeInfo.setStartLat(slat);
			routeInfo.setStartLng(slng);
			routeInfo.setEndLat(elat);
			routeInfo.setEndLng(elng);
		}
		else
		{
			double[] start_gcj02 = LocationManager.bd09ToGcj02(slat, slng);
			double[] end_gcj02 = LocationManager.bd09ToGcj02(elat, elng);

			routeInfo.setStartLat(start_gcj02[0]);
			routeInfo.setStartLng(start_gcj02[1]);
			routeInfo.setEndLat(end_gcj02[0]);
			routeInfo.setEndLng(end_gcj02[1]);
		}

		Intent intent = new Intent();
		String uriString = null;

		// 1 ： 百度    2 ： 高德    3 ： 腾讯
		switch ( type )
		{
			case 1:
				uriString = "baidumap://map/direction?origin=latlng:" +  routeInfo.getStartLat() // 起点纬度
						+ "," + routeInfo.getStartLng() // 起点经度
						+ "|name:" + routeInfo.getStartName() // 起点名称
						+ "&destination=latlng:" + routeInfo.getEndLat() //终点纬度
						+ "," + routeInfo.getEndLng() //终点经度
						+ "|name:" + routeInfo.getEndName()  //终点名称
						+ "&mode=driving" ;//驾车
				intent.setPackage("com.baidu.BaiduMap");
				break;
			case 2:
				uriString = "androidamap://route?sourceApplication=busCharge&slat=" + routeInfo.getStartLat()  //起点纬度
						+ "&slon=" + routeInfo.getStartLng()    //起点经度
						+ "&sname=" + routeInfo.getStartName() // 起始地名
						+ "&dlat=" + routeInfo.getEndLat()      //终点纬度
						+ "&dlon="  + routeInfo.getEndLng()   //终点经度
						+ "&dname=" + routeInfo.getEndName()   //终点名
						+ "&dev=0"
						+ "&t=2";
				intent.setPackage("com.autonavi.minimap");
				break;
			case 3:
				uriString = "qqmap://map/routeplan?type=drive"
						+ "&from=" + routeInfo.getStartName()
						+ "&fromcoord=" + routeInfo.getStartLat()
						+ "," + routeInfo.getStartLng()
						+ "&to=" + routeInfo.getEndName()
						+ "&tocoord=" + routeInfo.getEndLat()
						+ "," + routeInfo.getEndLng()
						+ "&policy=0&referer=appName";
				intent.setPackage("com.tencent.map");
				break;
		}

		// A type other than 1, 2 or 3 leaves uriString null, so nothing is launched.
		if ( uriString != null )
		{
			intent.setData(Uri.parse(uriString));
			context.startActivity(intent);
		}
	}

	/**
	 * 检测该 App 是否已经安装
	 * @param packageName       包名
	 * @return       true ：已安装   false ： 未安装
	 */
	private boolean isAppInstalled( Context context, String packageName )
	{
		// Collects the name of every installed package. A null list from the PackageManager leaves
		// the name list empty and the method returns false.
		PackageManager pm = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> listPackageInfo = pm.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> listPName = new ArrayList<String>();
		// 将包名逐一取出存入列表
		if (listPackageInfo != null)
		{
			for (int i = 0; i < listPackageInfo.size(); i++)
			{
				String pn = listPackageInfo.get(i).packageName;
				listPName.add(pn);
			}
		}
		return listPName.contains(packageName);
	}


	/**
	 * Opens the market details page for pkgName. If startActivity throws, for example because no
	 * app handles market links, it shows a toast and opens a fixed web page in the browser
	 * instead.
	 */
	private void openAppStore(String pkgName, Context context)
	{
		try{
			//market://details?id= 后面添加应用包名即可跳转到应用商店中对应应用的页面
			String url = "market://details?id="+pkgName;
			Intent localIntent = new Intent(Intent.ACTION_VIEW);
			localIntent.setData(Uri.parse(url));
			context.startActivity(localIntent);
		}catch (Exception e){
			e.printStackTrace();
			//打开应用商店失败时，用浏览器打开应用的网页版
			Toast.makeText(context.getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
			openUrl("http://app.mi.com/detail/163525?ref=search", context);
		}
	}

	/**
	 * A plain ACTION_VIEW on the URL. Unlike openAppStore, this method does not catch exceptions,
	 * so they reach the caller.
	 */
	private void openUrl(String url, Context context){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		context.startActivity(intent);
	}



	/**
	 * 路线规划：点坐标
	 * @param start_LatLng       起点坐标
	 * @param end_LatLng         终点坐标
	 * @param name               地点名称
	 */
	public void navigate(Context context, LatLng start_LatLng, LatLng end_LatLng, String name)
	{
		// LatLng keeps latitude and longitude separately, and they are passed longitude first to
		// match the parameter order of showNavigationChooser.
		showNavigationChooser(context, start_LatLng.longitude, start_LatLng.latitude, end_LatLng.longitude, end_LatLng.latitude, name);
	}

	/**
	 * 显示地图导航选择器
	 */
	public void showNavigationChooser( Context context, double slng, double slat, double elng, double elat, String startName )
	{
		// Three separate package scans, one for each app. Their results decide both whether the
		// sheet appears and which items it holds.
		boolean showBaidu = isAppInstalled(context, "com.baidu.BaiduMap");
		boolean showGaode = isAppInstalled(context, "com.autonavi.minimap");
		boolean showTencent = isAppInstalled(context, "com.tencent.map");

		// With none of the three apps present, the user gets the store prompt instead of an empty
		// sheet.
		if(!showBaidu && !showGaode && !showTencent)
		{
			showMapNotInstalledDialog(context);
			return;
		}

		ActionSheetDialog dialog = new ActionSheetDialog(context);

		if (showBaidu)
		{
			dialog.addItem("百 度 地 图", ActionSheetDialog.ThemeColor.Black, new ActionSheetDialog.ItemClickListener()
			{
				@Override
				public void onClick( int position )
				{
					startNavigation(context, slng, slat, elng, elat, 1, startName);
				}
			});
		}
		if (showGaode)
		{
			dialog.addItem("高 德 地 图", ActionSheetDialog.ThemeColor.Black, new ActionSheetDialog.ItemClickListener()
			{
				@Override
				public void onClick( int position )
				{
					startNavigation(context, slng, slat, elng, elat, 2, startName);
				}
			});
		}
		if (showTencent)
		{
			dialog.addItem("腾 讯 地 图", ActionSheetDialog.ThemeColor.Black, new ActionSheetDialog.ItemClickListener()
			{
				@Override
				public void onClick( int position )
				{
					startNavigation(context, slng, slat, elng, elat, 3, startName);
				}
			});
		}
		dialog.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 未安装地图应用时显示提示
	 */
	public void showMapNotInstalledDialog( Context context )
	{
		View contentView = MessageDialogView.createView(context, "提示", "未安装百度、腾讯或高德地图，去应用商店下载", true);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Because the dialog cannot be cancelled, it closes only through its two buttons. The
		// positive button always opens the store page for the first of the three package names,
		// and the negative button only dismisses the dialog.
		builder.setCancelable(false);
		builder.setView(contentView);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialogInterface, int which )
			{
				openAppStore("com.baidu.BaiduMap", context);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
			}
		});
		Dialog dlg = builder.show();
		// builder.show() creates and displays the dialog, so its window exists at this point and
		// can take the white background.
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.white);
	}

}
