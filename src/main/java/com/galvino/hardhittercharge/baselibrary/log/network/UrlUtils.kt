/*
 * Small URL string helpers. decodeUrlParams percent-decodes a whole URL and hands it to
 * parseQueryParams, which splits the text after the first '?' on '&' and '=' into a map.
 * getExtension and getFileName take the suffix or prefix of the last path segment.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.ExceptionHelper
import com.galvino.hardhittercharge.baselibrary.log.LogUtil

import java.net.URLDecoder

class UrlUtils {
    companion object {

        /**
         * 将 url参数转换成map
         */
        @JvmStatic
        fun decodeUrlParams(url :String?) :Map<String,String>{
            // If decoding throws, for example on a malformed % escape, the error is logged and the
            // empty string is parsed, giving an empty map.
            var decodeUrl = ""
            try {
                // Decoding before parsing turns an encoded '&' inside a value into a separator, so
                // "?a=b%26c=d" yields a="b" and c="d".
                decodeUrl = URLDecoder.decode(url, "UTF-8")
            } catch (e: Exception) {
                LogUtil.error(ExceptionHelper.getStackTraceString(e))
            }

            return parseQueryParams(decodeUrl)
        }

        @JvmStatic
        fun getExtension(url: String, defaultValue: String?): String? {
            // Only the last path segment is checked, so ".../a.tar.gz" gives "gz" while ".../file"
            // gives defaultValue.
            val tempList = url.substringAfterLast("/").split(".")
            return if (tempList.size > 1) {
                tempList[tempList.size - 1]
            } else defaultValue
        }


        @JvmStatic
        fun getFileName(url: String, defaultValue: String?): String? {
            val tempList = url.split("/")
            return if (!tempList.isEmpty()) {
                // Takes the text before the first dot of the last segment, so ".../a.tar.gz" gives
                // "a" and a trailing '/' gives "".
                tempList[tempList.size - 1].split(".")[0]
            } else defaultValue
        }

        @JvmStatic
        fun parseQueryParams(url: String?) :Map<String,String>{
            val res = HashMap<String,String>()
            // A null url, or one with no '?', gives an empty map.
            val urlList = url?.split("?")
            if (urlList != null && urlList.size > 1) {
                val list = urlList[1].split("&")
                for (param in list) {
                    // A pair is split on every '=', so "k=a=b" keeps only "a". A key without '='
                    // maps to "", and a repeated key keeps its last value.
                    val pair = param.split("=")
                    if(pair.size>1){
                        res[pair[0]] = pair[1]
                    }else if(pair.size==1){
                        res[pair[0]] = ""
                    }
                }
            }
            return res
        }
    }
}
