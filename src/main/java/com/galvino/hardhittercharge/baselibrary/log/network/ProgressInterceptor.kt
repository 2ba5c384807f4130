package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import h.g0
import h.z
import java.io.IOException

open class ProgressInterceptor : z {

    private val progressListener: ProgressListener

    constructor(progressListener: ProgressListener) : super() {
        this.progressListener = progressListener
    }

    @Throws(IOException::class)
    override fun a(chain: z.a): g0 {
        val response = chain.a(chain.j())
        val builder = response.K()
        builder.b(
            ProgressResponseBody(chain.j().k().u().toString(), response.d(), progressListener))
        return builder.c()
    }

}
