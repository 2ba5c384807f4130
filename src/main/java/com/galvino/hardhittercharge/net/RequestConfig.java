package com.galvino.hardhittercharge.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Setters return this so flags can be chained, e.g. new
 * RequestConfig().setSilent(true).setShowDialog(false).
 */
public class RequestConfig {
    private boolean showDialog = true;
    private boolean showToast = true;
    /**
     * 静默状态.
     */
    private boolean silent = false;
    private Map<String, Object> values;

    /**
     * Throws NullPointerException if setValue was never called.
     */
    public Object getValue(String key) {
        return values.get(key);
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public RequestConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * Each call adds its key to the same map, so getValue sees every key set so far.
     */
    public void setValue(String key, Object value) {
        if (values == null) {
            values = new HashMap<String, Object>();
        }
        values.put(key, value);
    }

    /**
     * The loading control shows while the request runs (the showToast flag).
     */
    public RequestConfig setShowLoading(boolean showLoading) {
        return setShowToast(showLoading);
    }

    public RequestConfig setShowToast(boolean showToast) {
        this.showToast = showToast;
        return this;
    }

    public RequestConfig setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

}
