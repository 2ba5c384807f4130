/*
 * Colors the navigation bar and switches it to dark icons through ImmersionBar, but only on API 21
 * and up.
 */
package com.galvino.hardhittercharge.util.immersion;

import android.app.Activity;
import android.os.Build;

import com.gyf.immersionbar.ImmersionBar;

public class ImmersionBarHelper
{
	/**
	 * Android 5.0 及以上设置沉浸式样式
	 * @param activity                  activity
	 * @param color                     color
	 */
	public static void setLollipopStatusBarColor(Activity activity, int color)
	{
		// Below API 21 the method returns without touching either bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			ImmersionBar.with(activity)
					.fitsSystemWindows(true)
					.navigationBarColor(color)
					.navigationBarDarkIcon(true)
					.init()
			;
		}
	}

}
