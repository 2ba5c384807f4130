/*
 * Checks how a request handler bound to a request tag, a bean class and a callback turns a raw
 * response body or a network error into callback calls. Each test builds a fresh handler with
 * handler() and feeds it a body through onResponse or an error through onErrorResponse. It then
 * reads the shared calls list and the received field, which the anonymous callback fills. The
 * calls are compared as one string, so an extra, missing or reordered callback shows up as a
 * different list.
 */
package com.galvino.hardhittercharge.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;
import com.galvino.hardhittercharge.bean.PersonInfoBean;
import com.galvino.hardhittercharge.bean.RequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {
    private static final String TAG = "https://api.service.example/api/web-payv2/payv2/user/information";
    /**
     * Each callback appends one entry here; its toString, such as "[complete]" or "[failed,
     * failed]", is what the tests compare, so both count and order matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Last bean handed to onRequestComplete or onRequestFailed; it stays null when only
     * onTokenInvalid fires, which the expired-token test relies on.
     */
    private RequestBean received;

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onRequestFailed(RequestBean bean, RequestConfig cfg) {
            calls.add("failed");
            received = bean;
        }

        @Override
        public void onRequestComplete(RequestBean bean, RequestConfig cfg) {
            calls.add("complete");
            received = bean;
        }

        @Override
        public void onTokenInvalid(String reqTag, RequestConfig cfg) {
            calls.add("token:" + reqTag);
        }
    };

    /**
     * Binding ties the handler to TAG, so every bean and token report the tests see must carry
     * that same tag back.
     */
    private RequestHandler handler() {
        RequestHandler handler = new RequestHandler();
        handler.bind(TAG, PersonInfoBean.class, callback);
        return handler;
    }

    @Test
    public void successBodyCompletesWithItsBeanAndTag() {
        handler().onResponse("{\"errorcode\":0,\"message\":\"ok\",\"data\":{\"nickName\":\"小明\",\"balance\":12.5,\"userId\":\"u1\"}}");
        assertEquals("[complete]", calls.toString());
        PersonInfoBean bean = (PersonInfoBean) received;
        assertEquals(TAG, bean.getRequestTag());
        assertEquals("小明", bean.getData().getNickName());
        assertEquals(12.5f, bean.getData().getBalance(), 0f);
        assertEquals("u1", bean.getData().getUserId());
    }

    @Test
    public void errorCodeFailsWithTheServerMessage() {
        // An errorcode of 1001 goes to onRequestFailed with the server's message in the bean, not
        // to onTokenInvalid.
        handler().onResponse("{\"errorcode\":1001,\"message\":\"密码错误\"}");
        assertEquals("[failed]", calls.toString());
        assertEquals("密码错误", received.getMessage());
        assertEquals(TAG, received.getRequestTag());
    }

    @Test
    public void expiredTokenReportsTheRequestTag() {
        // Errorcode 2002 is taken as an invalid token: only onTokenInvalid fires, with the bound
        // tag, and no bean is delivered.
        handler().onResponse("{\"errorcode\":2002,\"message\":\"token失效\"}");
        assertEquals("[token:" + TAG + "]", calls.toString());
        assertNull(received);
    }

    @Test
    public void unreadableBodyAndNetworkErrorFailWithTheTag() {
        RequestHandler handler = handler();
        // A non-JSON body and a Volley error both end in onRequestFailed, so the list holds two
        // failures and the last bean still carries TAG.
        handler.onResponse("<html>502</html>");
        handler.onErrorResponse(new VolleyError("timeout"));
        assertEquals("[failed, failed]", calls.toString());
        assertEquals(TAG, received.getRequestTag());
    }
}
