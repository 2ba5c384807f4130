/*
 * An interceptor that swaps each response body for a ProgressResponseBody, so that reading the
 * body reports progress to the given listener.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

open class ProgressInterceptor : Interceptor {

    private val progressListener: ProgressListener

    constructor(progressListener: ProgressListener) : super() {
        this.progressListener = progressListener
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Nothing is reported at this point; callbacks fire only as the caller later reads the
        // body.
        val response = chain.proceed(chain.request())
        val builder = response.newBuilder()
        builder.body(
            ProgressResponseBody(chain.request().url.toUrl().toString(), response.body, progressListener))
        return builder.build()
    }

}
