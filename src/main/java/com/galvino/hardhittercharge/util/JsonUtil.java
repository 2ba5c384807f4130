/*
 * Parses a JSON object with fastjson into an instance of the given class; JSON that is not an
 * object fails the JSONObject cast.
 */
package com.galvino.hardhittercharge.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonUtil {

    /**
     * fastjson解析字符串
     */
    public static Object parseObject(String text, Class clazz) {
        JSONObject jsonObject = (JSONObject) JSON.parse(text);
        return jsonObject.toJavaObject(clazz);
    }
}
