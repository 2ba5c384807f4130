/*
 * Callback contract for a download's outcome, reporting either completion or failure with the
 * download ID and its URI.
 */
package com.galvino.hardhittercharge.baselibrary.callback

import android.net.Uri

abstract class DownloadListener {
    abstract fun onDownloadComplete(downloadId: Long, uri: Uri)
    abstract fun onDownloadFailed(downloadId: Long, uri: Uri)
}
