package com.galvino.hardhittercharge.util;

import android.app.Activity;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.qdjyjt.charge.R;

public class ImmersionBarUtil
{
	/**
	 * 沉浸式状态栏设置
	 * @param activity                  需要设置沉浸式的 activity
	 * @param color                     状态栏颜色
	 */
	public static void setStatusBarColor( Activity activity, @ColorRes int color )
	{
		ImmersionBar.with(activity)
				.fitsSystemWindows(true)
				.statusBarColor(color)//指定状态栏的颜色
				.statusBarDarkFont(true, 0.7f)
				.init()
		;
	}

	/**
	 * 设置沉浸式状态栏颜色为头部背景色
	 */
	public static void setHeadStatusBarColor( Activity activity )
	{
		// Same chain and arguments as setStatusBarColor, with the colour fixed to
		// R.color.clr_head_bg.
		ImmersionBar.with(activity)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.clr_head_bg)//指定状态栏的颜色
				.statusBarDarkFont(true, 0.7f)
				.init()
		;
	}

	/**
	 * 设置状态栏亮模式
	 * @param activity     activity实例
	 * @param isDark       字体模式开关
	 */
	public static void setStatusBarLightMode(Activity activity, boolean isDark)
	{
		// Unlike the colour setters, this passes false to i() and sets no colour. Only isDark
		// varies between calls.
		ImmersionBar.with(activity)
				.fitsSystemWindows(false)
				.statusBarDarkFont(isDark, 0.7f)
				.init()
		;
	}

	/**
	 * 设置状态栏亮模式
	 * @param fragment     fragment实例
	 * @param isDark       字体模式开关
	 */
	public static void setStatusBarLightMode(Fragment fragment, boolean isDark)
	{
		// Fragment overload. It uses the same chain as the Activity version but starts from with(Fragment).
		ImmersionBar.with(fragment)
				.fitsSystemWindows(false)
				.statusBarDarkFont(isDark, 0.7f)
				.init()
		;
	}

	/**
	 * 白色状态栏
	 *
	 * @param context 当前活动
	 */
	public static void setWhiteStatusBar( Activity context )
	{
		// Same as setHeadStatusBarColor, with R.color.white instead.
		ImmersionBar.with(context)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)//指定状态栏的颜色
				.statusBarDarkFont(true, 0.7f)
				.init()
		;
	}

}
