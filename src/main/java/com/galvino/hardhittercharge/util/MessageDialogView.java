/*
 * Inflates a title, message and icon view for a caller-built dialog. Each text part that is null
 * or empty is hidden, and the icon shows only when execute is true. A separate helper reports
 * whether the active network connection is available.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvino.hardhittercharge.base.BaseActivity;
import com.qdjyjt.charge.R;

public class MessageDialogView {

    public static View createView(Context context, String title, String message, boolean execute) {
        // The context must be a BaseActivity. The view is inflated with no parent, so its root
        // layout params are not applied until a container adds it.
        View view = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.dialog_normal_layout, null);

        TextView titleTextView = view.findViewById(R.id.dialog_title);
        TextView messageTextView = view.findViewById(R.id.dialog_message);

        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        }

        ImageView icon = view.findViewById(R.id.dialog_icon);
        if (execute) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Returns false for a null context or when no network is active. Otherwise
     * NetworkInfo.isAvailable decides.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService
                    (Context.CONNECTIVITY_SERVICE);

            // 获取网络连接管理的对象
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                // 判断当前网络是否可用
                return info.isAvailable();
            }
        }
        return false;
    }

}
