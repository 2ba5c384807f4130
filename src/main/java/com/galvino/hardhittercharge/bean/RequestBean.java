package com.galvino.hardhittercharge.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer: {"errorcode": 0, "message": "...", "data": ...}. Each response
 * bean extends it and declares its own data. errorcode 0 means success and 2002 an expired token.
 * requestTag is not sent by the server: net.RequestHandler sets it to the tag the request was sent
 * with.
 */
public class RequestBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer errorcode;
    private String message;
    private String requestTag;

    public Integer getErrorcode() {
        return this.errorcode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getRequestTag() {
        return this.requestTag;
    }

    public void setErrorcode(Integer errorcode) {
        this.errorcode = errorcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
