/*
 * Builds one OkHttpClient shared across the app, with an 8-second connect timeout and three
 * interceptors run in the order they are added. The progress interceptor is outermost, so it wraps
 * the final response. BaseUrlInterceptor then picks the host, and a last interceptor passes the
 * resulting URL through ServerAddress.http. Download progress from every request goes to the
 * registered listeners on the Android main thread.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import com.galvino.hardhittercharge.baselibrary.log.ssl.TrustAllManager
import com.galvino.hardhittercharge.net.ServerAddress
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

class HttpClientHolder {
    companion object {
        /**
         * 进度监听集合
         */
        val listeners: MutableList<ProgressListener?> = CopyOnWriteArrayList<ProgressListener?>()

        /**
         * 进度拦截器
         */
        private val progressInterceptor = ProgressInterceptor(object : ProgressListener {
            override fun onProgress(url: String?, bytesRead: Long, contentLength: Long, done: Boolean) {
                // Every read of every response is sent to all listeners, so each listener sees
                // progress from all requests and must filter by URL.
                for (listener in listeners) {
                    // Each listener gets its own main-thread hop, so callbacks arrive after the
                    // read that caused them, in order per listener.
                    Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        listener?.onProgress(url, bytesRead, contentLength, done)
                    }
                }
            }
        })
        private val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        /**
         * 公共的HttpClient对象
         */
        val client: OkHttpClient

        init {
            clientBuilder.sslSocketFactory(
                createTrustingSocketFactory()!!,
                TrustAllManager()
            )
            clientBuilder.connectTimeout(8, TimeUnit.SECONDS)
            clientBuilder.addInterceptor(progressInterceptor)
            clientBuilder.addInterceptor(BaseUrlInterceptor())
            // Runs after BaseUrlInterceptor, so ServerAddress.http receives the URL with the
            // retargeted host.
            clientBuilder.addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(ServerAddress.http(request.url.toString())).build())
            }
            // The client is built once, when the companion is first used; later changes to
            // clientBuilder do not affect it.
            client = clientBuilder.build()
        }

        /**
         * Returns null if the TLS context cannot be created or initialised.
         */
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
