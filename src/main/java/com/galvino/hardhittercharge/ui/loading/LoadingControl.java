/*
 * Looks up an activity's loading overlay views once, in the constructor, and switches them: show
 * makes the overlay visible and starts the LoadingView animation, and hide makes it gone and stops
 * it. The activity's class name is used as the log tag, so warnings name the screen.
 */
package com.galvino.hardhittercharge.ui.loading;

import android.app.Activity;
import android.view.View;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.qdjyjt.charge.R;

public class LoadingControl {
    public View layLoading;
    public View layLoadingHeader;
    public LoadingView loadingView;

    private String tag = "LoadingControl";
    private Activity activity;

    public LoadingControl(Activity mActivity) {
        activity = mActivity;
        tag = mActivity.getClass().getName();

        findViews();
    }

    private void findViews() {
        if (activity == null) {
            LogUtil.error("LoadingControl --- mContext为空！");
            return;
        }

        // findViewById gives null for an absent id, so such a field just stays null; the catch
        // blocks handle thrown exceptions, such as a failed cast to LoadingView.
        try {
            layLoading = activity.findViewById(R.id.layLoading);
        } catch (Exception e) {
            LogUtil.warn(tag + " --- 没有找到layLoading");
        }

        try {
            layLoadingHeader = activity.findViewById(R.id.layLoadingHeader);
        } catch (Exception e) {
            LogUtil.warn(tag + " --- 没有找到layLoadingHeader");
        }

        try {
            loadingView = activity.findViewById(R.id.loadingView);
        } catch (Exception e) {
            LogUtil.warn(tag + " --- 没有找到loadingView 或者 类型转换异常");
        }
    }

    private void setLoading(boolean isLoading, RequestConfig config) {
        if (layLoading == null) {
            LogUtil.warn(tag + " --- 没有找到layLoadingHeader");
            return;
        }

        if (isLoading)
        {
            // config is read only on this branch, which is why hide can pass null.
            layLoadingHeader.setClickable(config.isSilent());
            layLoading.setVisibility(View.VISIBLE);
            loadingView.start();
            LogUtil.debug("loding----start");
        }
        else
        {
            layLoading.setVisibility(View.GONE);
            loadingView.stop();
            LogUtil.debug("loding----finish");
        }
    }

    public void hide() {
        setLoading(false, null);
    }

    public void show(RequestConfig config) {
        setLoading(true, config);
    }
}
