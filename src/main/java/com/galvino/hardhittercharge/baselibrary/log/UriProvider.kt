/*
 * Builds a shareable URI for a local file.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class UriProvider internal constructor() {
    companion object {
        fun getUri(context: Context, file: File): Uri {
            // From API 23 on, a content URI from FileProvider is returned; its authority must
            // match a provider the app declares. Older systems get a plain file URI.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FileProvider.getUriForFile(
                    context, "busCharge", file
                )
            } else {
                Uri.fromFile(file)
            }
        }
    }
}
