/*
 * Lists the three verbs that HttpRequestUtil.dispatch maps to Volley request methods.
 */
package com.galvino.hardhittercharge.net;

public enum HttpMethod {

    GET(0),
    POST(1),
    DELETE(2);

    HttpMethod(int code) {
    }
}
