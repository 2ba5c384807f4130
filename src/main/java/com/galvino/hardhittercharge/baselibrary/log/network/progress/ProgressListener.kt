/*
 * Callback for reporting bytes read against content length per URL, and completion.
 */
package com.galvino.hardhittercharge.baselibrary.log.network.progress

interface ProgressListener {

    fun onProgress(url: String?,
                   bytesRead: Long,
                   contentLength: Long,
                   done: Boolean)


}
