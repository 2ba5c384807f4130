/*
 * Maps a file extension, given without a dot, to a MIME type, such as "PDF" to "application/pdf"
 * after lowercasing.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.util.Locale

class MimeTypeUtils internal constructor() {
    companion object {
        fun getMimeType(extension: String): String? {
            // Returns null for an empty extension or one the platform table does not know.
            return if (TextUtils.isEmpty(extension)) null else MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
    }
}
