/*
 * Base activity for screens that send Volley requests and react to the results. The send methods
 * create one RequestQueue per activity on first use and may show the shared loading dialog. They
 * pass this activity to HttpRequestUtil as the RequestCallback, so completion, failure and token
 * expiry come back to the callback methods below. Those callbacks hide the dialog when the
 * request's config asks for it, show failure messages, and open the login screen when the token is
 * rejected. A static list of activities lets finishAll close them together.
 */
package com.galvino.hardhittercharge.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;
import com.galvino.hardhittercharge.login.LoginAct;
import com.galvino.hardhittercharge.net.HttpMethod;
import com.galvino.hardhittercharge.net.HttpRequestUtil;
import com.galvino.hardhittercharge.net.RequestCallback;
import com.galvino.hardhittercharge.net.RequestConfig;
import com.galvino.hardhittercharge.ui.HeadControlPanel;
import com.galvino.hardhittercharge.ui.loading.LoadingControl;
import com.galvino.hardhittercharge.util.ToastUtil;
import com.galvino.hardhittercharge.upload.MultipartUploader;
import com.galvino.hardhittercharge.upload.UploadPart;
import com.qdjyjt.charge.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements View.OnClickListener, RequestCallback {

    protected LoadingControl loadingDialog;
    protected RequestQueue requestQueue;
    /**
     * Static, so one list is shared by every instance; onDestroy removes entries from it and
     * finishAll empties it.
     */
    public static LinkedList<FragmentActivity> activityStack = new LinkedList<FragmentActivity>();

    /**
     * Finishes each listed activity, clears the list only after the loop so it is not changed
     * while being iterated, then ends the app's own process.
     */
    public static void finishAll() {
        for (FragmentActivity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());

    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Handle common request errors
     *
     * @return true if the response bean was missing, false otherwise
     */
    protected boolean handleRequestError(RequestBean requestBean, RequestConfig config) {
        if (requestBean == null) {
            ToastUtil.getInstance().showToast("");
            return true;
        }

        String msg = "";
        if (config.isShowDialog()) {
            String message = requestBean.getMessage();
            msg = !TextUtils.isEmpty(message) ? message : "";
            ToastUtil.getInstance().showToast(msg);
            return false;
        }

        return false;
    }

    /**
     * Creates the dialog once and reuses it for every later show and hide.
     */
    protected void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingControl(this);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * The same isShowToast flag decides in sendRequestWithCallback whether the dialog is shown, so
     * a request that never showed it does not try to hide it.
     */
    protected void hideLoadingIfNeeded(RequestConfig config) {
        if (config.isShowToast()) {
            dismissLoading();
        }
    }

    @Override
    public void onRequestComplete(RequestBean requestBean, RequestConfig config) {
        hideLoadingIfNeeded(config);
    }

    @Override
    public void onRequestFailed(RequestBean requestBean, RequestConfig config) {
        hideLoadingIfNeeded(config);
        // The dialog is hidden before the error toast, so the message is not shown under a loading
        // overlay.
        handleRequestError(requestBean, config);
    }

    @Override
    public void onTokenInvalid(String msg, RequestConfig config) {
        // The activity stays open while the login screen is started on top of it.
        hideLoadingIfNeeded(config);
        ToastUtil.getInstance().showToast("您登录的账号已过期，请重新登录");
        LogUtil.errorWithTag("----------------------------requestTokenInvalid-->",
                "您登录的账号已过期，请重新登录");
        LoginAct.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps activityStack from holding activities that are already destroyed.
        activityStack.remove(this);
    }

    /**
     * Finds R.id.head_Layout in the current content view, so setContentView must have run with a
     * layout that holds it; a null or empty title returns the panel unchanged.
     */
    public HeadControlPanel setHeadTitle(String title) {
        HeadControlPanel headLayout = findViewById(R.id.head_Layout);
        if (TextUtils.isEmpty(title)) {
            return headLayout;
        }
        headLayout.setMiddleText(title);
        if (TextUtils.equals(title, "")) {
            headLayout.setLeftPanelState(0);
        }
        return headLayout;
    }

    public void sendRequest(String baseUrl, String uri, HttpMethod method, Class<? extends RequestBean> clazz, HashMap<String, String> params) {
        // Delegates, so this also shows the loading dialog in silent mode.
        sendRequestWithTag(baseUrl, uri, method, clazz, params, "");
    }

    /**
     * The dialog appears only when config.isShowToast() is true, using the config's silent flag;
     * the same config goes with the request, so the callbacks receive it back.
     */
    public void sendRequestWithCallback(String baseUrl, String uri, HttpMethod method, Class<? extends RequestBean> clazz, HashMap<String, String> params, RequestConfig config) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        if (config.isShowToast()) {
            showLoading(config.isSilent());
        }

        HttpRequestUtil.sendWithConfig(requestQueue, baseUrl, uri, method, clazz, params, this, config);
    }

    public void sendRequestWithTag(String baseUrl, String uri, HttpMethod method, Class<? extends RequestBean> clazz, HashMap<String, String> params, String tag) {
        // Always shows the dialog in silent mode before the request is queued; the tag is passed
        // through to HttpRequestUtil.
        showLoading(true);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        HttpRequestUtil.sendWithTag(requestQueue, baseUrl, uri, method, clazz, params, this, tag);
    }

    /**
     * Results go to the given callback, not to this activity's RequestCallback methods, and no
     * loading dialog is shown.
     */
    public void uploadFiles(String baseUrl, Map<String, String> params,
                            UploadPart[] parts, MultipartUploader.UploadCallback callback) {
        MultipartUploader.getInstance(this).upload(baseUrl, params, parts, callback);
    }

    public void showTitle(String title) {
    }

    public void hideLoading() {
        showLoading(false);
    }

    /**
     * A fresh RequestConfig that carries only the silent flag is built on every call.
     */
    public void showLoading(boolean isSilent) {
        initLoadingDialog();
        RequestConfig config = new RequestConfig();
        config.setSilent(isSilent);
        loadingDialog.show(config);
    }

}
