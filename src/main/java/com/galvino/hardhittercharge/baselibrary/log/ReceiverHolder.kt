/*
 * Holds the system download receiver so it can be unregistered and dropped.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.content.Context
import com.galvino.hardhittercharge.baselibrary.receiver.SystemDownloadReceiver

class ReceiverHolder {
    companion object {

        private var downloadReceiver: SystemDownloadReceiver? = null

        @JvmStatic
        fun unregisterDownloadReceiver(context: Context) {
            try {
                // Any exception from unregistering, such as for a receiver that is not registered,
                // is logged at info level and does not propagate.
                context.unregisterReceiver(downloadReceiver)
            } catch (e: Exception) {
                LogUtil.info(ExceptionHelper.getStackTraceString(e))
            } finally {
                // The field is cleared whether or not the unregister call succeeded.
                downloadReceiver = null
            }
        }
    }
}
