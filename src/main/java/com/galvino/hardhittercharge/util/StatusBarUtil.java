/*
 * Reads the status bar height in pixels by reflecting on the platform's internal dimen class, and
 * falls back to 0 when that fails.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;

public class StatusBarUtil
{
	/**
	 * 获取状态栏高度
	 * @param context 上下文信息
	 * @return 高度，获取失败时为 0
	 */
	public static int getStatusBarHeight( Context context )
	{
		int result = 0;
		try
		{
			// The field holds a resource id that getDimensionPixelSize turns into pixels. Any
			// failure on the way, such as a missing class or field, is caught and leaves result at
			// 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			String height = c.getField("status_bar_height").get(o).toString();
			int id = Integer.parseInt(height);
			result = context.getResources().getDimensionPixelSize(id);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return result;
	}
}
