package com.galvino.hardhittercharge.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * Volley's listener for one request: parses the answer into the bean class the request was sent
 * with and hands it to the RequestCallback. errorcode 0 completes the request, 2002 (the token has
 * expired) reports an invalid token, any other code, an unreadable answer or a network error fails
 * it.
 */
public class RequestHandler implements Response.Listener<String>, Response.ErrorListener {
    public static final int TOKEN_INVALID = 2002;
    private String tag;
    private Class<? extends RequestBean> receiver;
    private RequestCallback callback;
    private RequestConfig cfg;

    public void bind(String tag, Class<? extends RequestBean> receiver, RequestCallback callback) {
        bindWithConfig(tag, receiver, callback, new RequestConfig());
    }

    public void bindWithConfig(String tag, Class<? extends RequestBean> receiver, RequestCallback callback,
                               RequestConfig cfg) {
        this.tag = tag;
        this.receiver = receiver;
        this.callback = callback;
        this.cfg = cfg;
    }

    @Override
    public void onResponse(String response) {
        LogUtil.debug("RequestHandler --- " + tag + " : " + response);
        RequestBean bean;
        try {
            bean = JSON.parseObject(response, receiver);
        } catch (RuntimeException e) {
            LogUtil.error("RequestHandler --- 解析失败: " + e.getMessage());
            bean = null;
        }
        if (bean == null || bean.getErrorcode() == null) {
            callback.onRequestFailed(failure("数据解析失败"), cfg);
            return;
        }
        bean.setRequestTag(tag);
        if (bean.getErrorcode() == 0) {
            callback.onRequestComplete(bean, cfg);
        } else if (bean.getErrorcode() == TOKEN_INVALID) {
            callback.onTokenInvalid(tag, cfg);
        } else {
            callback.onRequestFailed(bean, cfg);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.error("RequestHandler --- " + tag + " : " + error);
        callback.onRequestFailed(failure("网络请求失败"), cfg);
    }

    private RequestBean failure(String message) {
        RequestBean bean = new RequestBean();
        bean.setRequestTag(tag);
        bean.setMessage(message);
        bean.setErrorcode(-1);
        return bean;
    }
}
