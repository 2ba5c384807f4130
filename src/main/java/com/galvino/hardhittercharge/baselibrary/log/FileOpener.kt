/*
 * Opens a local file in whatever app handles its MIME type, using a VIEW intent. The file's URI
 * comes from UriProvider and its type from MimeTypeUtils. If no app can take the intent, PDFs fall
 * back to the in-app viewer.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.content.Context
import android.content.Intent
import com.galvino.hardhittercharge.baselibrary.activity.PdfViewerActivity
import java.io.File
import java.util.Locale

class FileOpener internal constructor() {
    companion object {
        @JvmStatic
        fun openFile(context: Context, file: File, extension: String): Boolean {
            // Delegates with the absolute path, so both entry points share one code path.
            return openFileByPath(context, file.absolutePath, extension)
        }

        fun openFileByPath(context: Context, filePath: String, extension: String): Boolean {
            val intent = Intent()
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the receiving app open the content URI that UriProvider returns
            // on newer systems.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.action = "android.intent.action.VIEW"
            val data = UriProvider.getUri(context, File(filePath))
            // An empty or unknown extension gives a null type, so the intent then carries data
            // only.
            val mimeType = MimeTypeUtils.getMimeType(extension)
            intent.setDataAndType(data, mimeType)
            try {
                context.startActivity(intent)
                // True means an external app was launched; true from the fallback means the
                // built-in viewer was started; false means nothing could open the file.
                return true
            } catch (e: Exception) {
                LogUtil.debug(ExceptionHelper.getStackTraceString(e))
                // Fall back to the built-in viewer for PDF files
                if ("pdf" == extension.lowercase(Locale.getDefault())) {
                    PdfViewerActivity.start(context, filePath)
                    return true
                }
                return false
            }
        }
    }
}
