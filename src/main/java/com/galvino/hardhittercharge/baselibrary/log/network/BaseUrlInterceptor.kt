package com.galvino.hardhittercharge.baselibrary.log.network

import h.g0
import h.y
import h.z

class BaseUrlInterceptor : z {
    override fun a(chain: z.a): g0 {
        val ooSrc = chain.j()
        val baseUrl = ooSrc.k()
        val newBuilder = ooSrc.i()
        val oName = ooSrc.e("url_name")
        if (oName != null && oName.isNotEmpty()) {
            newBuilder.e("url_name")
            val urlName = oName[0]
            val onUrl: y?
            val finaOldUrl: y
            when (urlName) {
                "book" -> onUrl = y.l_2.f(AppStrings.bookBaseUrl)
                "weather" -> onUrl = y.l_2.f(AppStrings.weatherBaseUrl)
                "download" -> onUrl = y.l_2.f(AppStrings.currentValue)
                else -> {
                    onUrl = baseUrl
                }
            }
            // Replace scheme, host and port of the request URL with the selected base URL
            val newBase: y? = onUrl?.let {
                val urlBuilder = baseUrl.k()
                urlBuilder.q(it.s())
                urlBuilder.g(it.i())
                urlBuilder.m(it.o())
                urlBuilder.c()
            }

            finaOldUrl = newBase ?: baseUrl

            newBuilder.g(finaOldUrl)
            return chain.a(newBuilder.a())
        } else {
            return chain.a(ooSrc)
        }
    }
}
