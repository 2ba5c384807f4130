/*
 * Shows short custom toasts from a lazily created singleton. init stores the Context once, and
 * every show variant funnels into showToast(String), which cancels the previous toast and inflates
 * base_lay_toast for the new one. init must run before any show call, because appContext stays
 * null until then and the first use of it would throw.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qdjyjt.charge.R;

public class ToastUtil
{

	// 单例
	private static ToastUtil instance;
	// 初始化需要使用的上下文
	private static Context appContext;
	// 使用弹窗
	private Toast toast;

	private ToastUtil()
	{
	}

	/**
	 * 获取单例
	 * @return 单例
	 */
	public static ToastUtil getInstance()
	{
		if ( instance == null )
		{
			// Double-checked locking: the second null test stops two threads that both passed the
			// first test from each creating an instance.
			synchronized ( ToastUtil.class )
			{
				if ( instance == null )
				{
					instance = new ToastUtil();
				}
			}
		}
		return instance;
	}

	public static void init( Context context )
	{
		appContext = context;
	}

	public void showToast( int resId )
	{
		showToast(appContext.getString(resId));
	}

	public void showToastRes( int resId )
	{
		showToast(resId);
	}

	public void showTextRes( int resId )
	{
		showToast(resId);
	}

	public void showMessageRes( int resId )
	{
		showToast(resId);
	}

	public void showText( String text )
	{
		showToast(text);
	}

	public void showMessage( String text )
	{
		showToast(text);
	}

	public void showToast( String resId )
	{
		// Keeping the last Toast in a field lets a new message replace the one still on screen
		// instead of queueing behind it.
		if ( toast != null )
		{
			toast.cancel();
		}

		toast = new Toast(appContext);
		View toastView = LayoutInflater.from(appContext).inflate(R.layout.base_lay_toast, null);
		TextView tvToast = toastView.findViewById(R.id.tvToast);

		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		tvToast.setText(resId);

		toast.show();
	}
}
