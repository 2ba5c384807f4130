/*
 * An OkHttp interceptor that retargets a request to a different server. The target is chosen by
 * the value of a url_name header, which is removed before sending. Only the scheme, host and port
 * are swapped; the path and query of the original URL are kept.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val ooSrc = chain.request()
        val baseUrl = ooSrc.url
        val newBuilder = ooSrc.newBuilder()
        // Only the first url_name value is used; any further values are ignored but still removed.
        val oName = ooSrc.headers("url_name")
        if (oName != null && oName.isNotEmpty()) {
            newBuilder.removeHeader("url_name")
            val urlName = oName[0]
            val onUrl: HttpUrl?
            val finaOldUrl: HttpUrl
            when (urlName) {
                "book" -> onUrl = AppStrings.bookBaseUrl.toHttpUrlOrNull()
                "weather" -> onUrl = AppStrings.weatherBaseUrl.toHttpUrlOrNull()
                "download" -> onUrl = AppStrings.currentValue?.toHttpUrlOrNull()
                else -> {
                    // An unknown name keeps the request's own URL, so only the header removal
                    // takes effect.
                    onUrl = baseUrl
                }
            }
            // Replace scheme, host and port of the request URL with the selected base URL
            val newBase: HttpUrl? = onUrl?.let {
                val urlBuilder = baseUrl.newBuilder()
                urlBuilder.scheme(it.scheme)
                urlBuilder.host(it.host)
                urlBuilder.port(it.port)
                urlBuilder.build()
            }

            // An unparseable base string, or a null download value, gives a null here, and the
            // request keeps its original URL.
            finaOldUrl = newBase ?: baseUrl

            newBuilder.url(finaOldUrl)
            return chain.proceed(newBuilder.build())
        } else {
            return chain.proceed(ooSrc)
        }
    }
}
