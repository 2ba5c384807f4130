/*
 * A response body that passes through the wrapped body's bytes and reports the running total to a
 * listener on every read. Length and type come from the wrapped body, with 0 and null when there
 * is none. The source is built once, on first request, and reused after that.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import java.io.IOException

class ProgressResponseBody constructor(
    val url: String?,
    val body: ResponseBody?,
    val listener: ProgressListener?
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            /**
             * The offset is the running total of bytes read across all reads of this body.
             */
            private var offset: Long = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    offset += bytesRead
                }
                // This fires on every read, including the final -1 one, which reports done=true.
                // For example, reads of 8192, 8192 and 100 bytes followed by end of stream report
                // 8192, 16384, 16484 and then 16484 with done set.
                listener?.onProgress(
                    url,
                    offset, body?.contentLength() ?: 0, bytesRead == -1L
                )
                return bytesRead
            }
        }
    }

    override fun contentLength(): Long {
        return body?.contentLength() ?: 0L
    }

    override fun contentType(): MediaType? {
        return body?.contentType()
    }

    override fun source(): BufferedSource {
        // Lazy creation means repeated calls share one buffered source and one offset, so progress
        // is not restarted.
        if (bufferedSource == null) {
            val source = EmptySource()
            // Without a wrapped body, EmptySource makes the first read report done with 0 bytes.
            bufferedSource = wrapSource(body?.source() ?: source).buffer()
        }
        return bufferedSource!!
    }
}
