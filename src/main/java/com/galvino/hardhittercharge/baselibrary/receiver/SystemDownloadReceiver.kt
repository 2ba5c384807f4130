/*
 * Turns DownloadManager completion broadcasts into listener callbacks: the download id from the
 * intent is looked up for its file URI, and whether a URI comes back decides between success and
 * failure.
 */
package com.galvino.hardhittercharge.baselibrary.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvino.hardhittercharge.baselibrary.callback.DownloadListener

/**
 * Tells the listener when a download of the system DownloadManager has finished.
 */
class SystemDownloadReceiver(private val listener: DownloadListener?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE != intent.action) return
        // Every completed download is reported, not one chosen id; a missing extra gives -1, which
        // goes to the lookup like any other id.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = manager.getUriForDownloadedFile(downloadId)
        if (uri != null) {
            // With a null listener the lookup still runs, but nobody is told.
            listener?.onDownloadComplete(downloadId, uri)
        } else {
            listener?.onDownloadFailed(downloadId, Uri.EMPTY)
        }
    }
}
