/*
 * Builds Volley StringRequest objects and adds them to a caller's RequestQueue. send and
 * sendWithTag check the queue and params for null, bind a new RequestHandler to the tag, response
 * type and callback, and hand off to dispatch. sendWithConfig also binds a RequestConfig and goes
 * through enqueue with no content type. dispatch rewrites the URL through ServerAddress.http,
 * builds a GET, DELETE or POST request, applies one retry policy and tags the request before
 * queueing it. The same handler object serves as both success listener and error listener.
 */
package com.galvino.hardhittercharge.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.bean.RequestBean;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 请求构建工具.
 */
public class HttpRequestUtil {
    /**
     * 使用DELETE方式生成ResRequest
     */
    private static StringRequest buildDeleteRequest(RequestQueue mRequest, String url, HashMap<String, String> params, RequestHandler handler) {
        // DELETE puts its parameters into the query string, as GET does.
        String urlFinal = buildUrl(url, params);
        LogUtil.debug("getRequestGET --- url="
                + urlFinal);
        return new StringRequest(Request.Method.DELETE, urlFinal, handler, handler);
    }

    /**
     * 使用GET方式生成ResRequest
     */
    private static StringRequest buildGetRequest(RequestQueue mRequest, String url, HashMap<String, String> params, RequestHandler handler) {
        String urlFinal = buildUrl(url, params);
        LogUtil.debug("getRequestGET --- url="
                + urlFinal);
        return new StringRequest(Request.Method.GET, urlFinal, handler, handler);
    }

    /**
     * 使用POST方式生成ResRequest
     */
    private static StringRequest buildPostRequest(RequestQueue mRequest, String url,
                                                  final HashMap<String, String> params, RequestHandler handler, String contentType) {
        // POST keeps the URL unchanged; params travel only in the body.
        if (params.size() > 0) {
            LogUtil.debug("getRequestPOST --- 提交的参数如下：");
            for (String s : params.keySet()) {
                LogUtil.debug(
                        s + " = " + params.get(s)
                );
            }
        }
        LogUtil.debug(url);
        return new StringRequest(Request.Method.POST, url, handler, handler) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // With application/json the body is the bytes of the bodyValueJsonString entry
                // alone, in the platform default charset, and the other keys are not sent.
                // Otherwise Volley form-encodes the map returned by getParams.
                if (TextUtils.equals("application/json", contentType)) {
                    return params.get("bodyValueJsonString").getBytes();
                } else {
                    return super.getBody();
                }
            }

            @Override
            public String getBodyContentType() {
                // An empty contentType, as passed by send and enqueue, falls back to Volley's form
                // content type.
                if (!TextUtils.isEmpty(contentType)) {
                    return contentType;
                } else {
                    return super.getBodyContentType();
                }
            }
        };
    }

    /**
     * 构建URL地址.
     */
    private static String buildUrl(String url, HashMap<String, String> params) {
        // Each pair is prefixed with &, including the first, in HashMap iteration order: {a=1, b=x
        // y} gives url?&a=1&b=x+y, or the same with b first. A value that fails to encode is
        // logged and written empty, as key=.
        if (params.isEmpty()) {
            return url;
        }
        // 拼装params
        StringBuffer sb;
        sb = new StringBuffer();
        sb.append(url);
        sb.append("?");
        Iterator<String> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {

            sb.append("&");
            String key = iterator.next();
            sb.append(key);
            sb.append("=");
            String encodedValue = "";
            try {
                encodedValue = URLEncoder.encode(params.get(key), "utf-8");
            } catch (Exception e) {
                LogUtil.error("RequestUtil --- 出现异常！");
            }

            sb.append(encodedValue);
        }
        return sb.toString();
    }

    /**
     * 提供一次网络请求核心流程, 核心流程之一.
     *
     * @param tag      本次请求的标签.
     * @param url      请求的地址.
     * @param receiver 返回数据的类型.
     */
    public static void send(RequestQueue mRequest, String tag, String url, HttpMethod method, Class<? extends RequestBean> receiver,
                            HashMap<String, String> params, RequestCallback callback) {
        // Passes an empty content type, so POST bodies are form-encoded.
        sendWithTag(mRequest, tag, url, method, receiver, params, callback, "");
    }

    /**
     * 提供一次网络请求核心流程, 核心流程之一.
     *
     * @param tag      本次请求的标签.
     * @param url      请求的地址.
     * @param receiver 返回数据的类型.
     * @param cfg      本次请求的配置.
     */
    public static void sendWithConfig(RequestQueue mRequest, String tag, String url, HttpMethod method,
                                      Class<? extends RequestBean> receiver,
                                      final HashMap<String, String> params, RequestCallback callback, RequestConfig cfg) {
        // Unlike sendWithTag, this path goes through enqueue with an empty content type, and the
        // handler also carries cfg for the callback.
        RequestHandler handler = new RequestHandler();
        handler.bindWithConfig(tag, receiver, callback, cfg);
        enqueue(mRequest, tag, url, method, receiver, params, handler);
    }

    public static void sendWithTag(RequestQueue mRequest, String tag, String url, HttpMethod method, Class<? extends RequestBean> receiver,
                                   HashMap<String, String> params, RequestCallback callback, String contentType) {
        // A null queue or params map drops the request with only a warning; the callback is not
        // called.
        if (mRequest == null || params == null) {
            LogUtil.warn("RequestUtils --- mRequest或者params为空");
            return;
        }
        RequestHandler handler = new RequestHandler();
        handler.bind(tag, receiver, callback);
        dispatch(mRequest, tag, url, method, receiver, params, handler, contentType);
    }

    private static void enqueue(RequestQueue mRequest, String tag, String url, HttpMethod method,
                                Class<? extends RequestBean> receiver, HashMap<String, String> params, RequestHandler handler) {
        dispatch(mRequest, tag, url, method, receiver, params, handler, "");
    }

    /**
     * 根据不同方式创建请求和按不同方式添加参数.
     */
    private static void dispatch(RequestQueue mRequest, String tag, String url, HttpMethod method,
                                 Class<? extends RequestBean> receiver, HashMap<String, String> params, RequestHandler handler, String contentType) {
        // The url passed in is rewritten by ServerAddress.http first, and the builders receive the
        // result.
        url = ServerAddress.http(url);
        Request<String> request = null;
        // All three HttpMethod values are covered. Afterwards every request gets a 30000 ms
        // timeout, zero retries and backoff multiplier 1, so a slow server fails once after 30 s.
        switch (method) {
            case POST:
                request = buildPostRequest(mRequest, url, params, handler, contentType);
                break;
            case GET:
                request = buildGetRequest(mRequest, url, params, handler);
                break;
            case DELETE:
                request = buildDeleteRequest(mRequest, url, params, handler);
                break;

            default:
                break;
        }
        // 设置超时时间,重试次数,重试退避倍数.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1));
        if (request != null) {
            // 放入队列
            request.setTag(tag);
            // The tag set just before lets RequestQueue.cancelAll(tag) match this request.
            mRequest.add(request);
        } else {
            LogUtil.warn("RequestUtils --- StringRequest为空！");
        }
    }
}
