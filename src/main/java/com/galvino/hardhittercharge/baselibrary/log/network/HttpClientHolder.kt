package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import com.galvino.hardhittercharge.baselibrary.log.ssl.TrustAllManager
import h.c0
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class HttpClientHolder {
    companion object {
        /**
         * 进度监听集合
         */
        val listeners: MutableList<ProgressListener?> = ArrayList<ProgressListener?>()

        /**
         * 进度拦截器
         */
        private val progressInterceptor = ProgressInterceptor(object : ProgressListener {
            override fun onProgress(url: String?, bytesRead: Long, contentLength: Long, done: Boolean) {
                for (listener in listeners) {
                    f.a.a.b.c.e<Int?>(1).o(f.a.a.a.b.b.b()).k {
                        listener?.onProgress(url, bytesRead, contentLength, done)
                    }
                }
            }
        })
        private val clientBuilder: c0.a = c0.a()

        /**
         * 公共的HttpClient对象
         */
        val client: c0

        init {
            clientBuilder.H(
                createTrustingSocketFactory()!!,
                TrustAllManager()
            )
            clientBuilder.c(8, TimeUnit.SECONDS)
            clientBuilder.a(progressInterceptor)
            clientBuilder.a(BaseUrlInterceptor())
            client = clientBuilder.b()
        }

        private fun createTrustingSocketFactory(): SSLSocketFactory? {
            try {
                val context = SSLContext.getInstance("TLS")
                val trustManagers: Array<TrustManager> = listOf<TrustManager>(TrustAllManager()).toTypedArray()
                context.init(null, trustManagers, SecureRandom())
                return context.socketFactory
            } catch (e: Exception) {
                return null
            }
        }
    }
}
