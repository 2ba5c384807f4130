package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import h.h0
import i.a0
import i.e_2
import i.g_2
import i.j_2
import i.o
import java.io.IOException

class ProgressResponseBody constructor(
    val url: String?,
    val body: h0?,
    val listener: ProgressListener?
) : h0() {

    private var bufferedSource: g_2? = null

    private fun wrapSource(source: a0): a0 {
        return object : j_2(source) {
            private var offset: Long = 0

            @Throws(IOException::class)
            override fun w(sink: e_2, byteCount: Long): Long {
                val bytesRead = super.w(sink, byteCount)
                if (bytesRead != -1L) {
                    offset += bytesRead
                }
                listener?.onProgress(
                    url,
                    offset, body?.j() ?: 0, bytesRead == -1L
                )
                return bytesRead
            }
        }
    }

    override fun j(): Long {
        return body?.j() ?: 0L
    }

    override fun k(): h.a0? {
        return body?.k()
    }

    override fun m(): g_2 {
        if (bufferedSource == null) {
            val source = EmptySource()
            bufferedSource = o.b(wrapSource(body?.m() ?: source))
        }
        return bufferedSource!!
    }
}
