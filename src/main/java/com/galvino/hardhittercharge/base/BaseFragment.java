/*
 * Base fragment that uses its host BaseActivity for networking and user feedback. onAttach stores
 * the host. The request methods reuse or create the host's RequestQueue and pass this fragment as
 * the callback. Each callback is forwarded to the host, so dialog hiding, error toasts and the
 * login redirect behave as they do in the activity. Subclasses are expected to assign rootView,
 * which onCreateView and the view lookups rely on.
 */
package com.galvino.hardhittercharge.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.HttpRequestUtil;
import com.galvino.hardhittercharge.net.RequestCallback;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.ui.HeadControlPanel;
import com.qdjyjt.charge.R;

import java.util.HashMap;

public class BaseFragment extends Fragment implements View.OnClickListener, RequestCallback {
    /**
     * Set in onAttach; it is null before attach, which the request methods check.
     */
    protected BaseActivity activity; // fragment依附的Activity
    /**
     * Never created here: onCreateView returns it as is, so a subclass must assign it first.
     */
    protected View rootView;

    protected HeadControlPanel setHeadTitle(String title) {
        // Searches rootView, so this works only after rootView is set and holds R.id.head_Layout.
        HeadControlPanel headLayout = rootView.findViewById(R.id.head_Layout);
        if (TextUtils.isEmpty(title)) {
            return headLayout;
        }
        headLayout.setMiddleText(title);
        return headLayout;
    }

    /**
     * Expects R.id.recyclerView inside rootView and gives it a vertical, non-reversed linear
     * layout that uses the host activity as its context.
     */
    public RecyclerView initRecyclerView(RecyclerView.Adapter adapter){
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画效果
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        // Forwarded so the host applies its own dialog and error handling.
        activity.onRequestComplete(requestBean, config);
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        activity.onRequestFailed(requestBean, config);
    }

    @Override
    public void onTokenInvalid(final String msg, RequestConfig config) {
        activity.onTokenInvalid(msg, config);
    }

    /**
     * 发送请求，调用对应接口
     */
    public void requestData(String baseUrl, String uri, final HttpMethod httpMethod, Class<? extends RequestBean> requestClass,
                            HashMap<String, String> params) {

        // Guards calls made before onAttach has stored the host.
        if (activity == null) {
            LogUtil.error("BaseFrg --- mContext为空！");
            return;
        }
        activity.hideLoading();

        // The queue lives on the host activity, so the host and all of its fragments share it.
        if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity);
        }
          // This fragment is the callback, and its overrides forward every result to the host.
          HttpRequestUtil.send(activity.requestQueue,baseUrl, uri, httpMethod, requestClass, params, this);

    }

    public void requestDataWithLoading(String baseUrl, String uri, final HttpMethod httpMethod,
                                       Class<? extends RequestBean> requestClass,
                                       HashMap<String, String> params, RequestConfig config) {
        if (activity == null) {
            LogUtil.error("BaseFrg --- mContext为空！");
            return;
        }
          if (activity.requestQueue == null) {
            activity.requestQueue = Volley.newRequestQueue(activity);
        }
        // Follows the same rule as the activity: the dialog is shown only when isShowToast is set,
        // using the config's silent flag.
        if (config.isShowToast()) {
            activity.showLoading(config.isSilent());
        }
        HttpRequestUtil.sendWithConfig(activity.requestQueue, baseUrl, uri, httpMethod, requestClass, params, this, config);
    }

    //Fragment和Activity建立关联的时候调用
    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        // The host must be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) host;//赋值操作
        LogUtil.debugWithTag("baseFragment", "--onAttach--");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns rootView unchanged, so if a subclass has not set it, the fragment has no view.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
