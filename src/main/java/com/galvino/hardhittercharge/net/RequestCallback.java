package com.galvino.hardhittercharge.net;

import com.galvino.hardhittercharge.bean.RequestBean;

/**
 * 网络请求的基本回调.
 */
public interface RequestCallback {
    /**
     * 请求失败.
     */
    void onRequestFailed(RequestBean bean, RequestConfig cfg);

    /**
     * 请求成功.
     */
    void onRequestComplete(RequestBean bean, RequestConfig cfg);

    /**
     * token失效的响应方法.
     */
    void onTokenInvalid(String reqTag, RequestConfig cfg);
}
