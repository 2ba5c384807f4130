/*
 * Provides a string-to-string parameter map for requests; it can only be created through its
 * Builder because the constructor is private. Builder holds one ParamMap and build returns that
 * same instance, so puts made after build still show in it. Numbers are stored as their
 * String.valueOf text, and addBean flattens a bean's top-level JSON fields into entries.
 */
package com.galvino.hardhittercharge.net;

import com.alibaba.fastjson.JSON;
import com.galvino.hardhittercharge.bean.params.ParamsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 规范参数封装的类.
 */
public class ParamMap extends HashMap<String, String> {

    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * Skips null values, so an existing key keeps its old value.
     */
    public void putIfNotNull(String key, String value) {
        if (null != value) {
            put(key, value);
        }
    }

    private ParamMap() {

    }

    public static class Builder {
        ParamMap params = new ParamMap();

        public ParamMap build() {
            return params;
        }

        /**
         * 将Bean转换为以.put()方式添加的参数.
         *
         * @param others 要转换的参数Bean.
         */
        public Builder addBean(ParamsBean others) {
            if (others != null) {
                // Round-trips the bean through fastjson to read its fields as a map. A field count
                // of 3 becomes "3", and a nested object becomes its JSON text.
                Map<String, Object> innerMap = JSON.parseObject(JSON.toJSONString(others)).getInnerMap();
                for (String key : innerMap.keySet()) {
                    // 屏蔽null值
                    if (null != innerMap.get(key)) {
                        params.putIfNotNull(key, innerMap.get(key).toString());
                    }
                }
            }
            return this;
        }

        /**
         * Unlike putString, this stores null values too.
         */
        public Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        public Builder putLong(String key, long value) {
            return putLongValue(key, value);
        }

        /**
         * Uses Java's double text, so 2 becomes "2.0".
         */
        public Builder putDouble(String key, double d) {
            params.put(key, String.valueOf(d));
            return this;
        }

        /**
         * 将Long转为String添加.
         */
        public Builder putLongValue(String key, long v) {
            params.put(key, String.valueOf(v));
            return this;
        }

        /**
         * 忽略null值
         */
        public Builder putString(String key, String value) {
            if (null != value) {
                params.put(key, value);
            }
            return this;
        }
    }
}
