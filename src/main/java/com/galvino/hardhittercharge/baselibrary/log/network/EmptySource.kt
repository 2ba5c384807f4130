/*
 * Source that is always exhausted, standing in for a missing response body.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import okio.Buffer
import okio.Source
import okio.Timeout

class EmptySource : Source {

    override fun timeout(): Timeout {
        return Timeout()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Returning -1 signals end of stream on the first read.
        return -1L
    }

    override fun close() {
    }
}
