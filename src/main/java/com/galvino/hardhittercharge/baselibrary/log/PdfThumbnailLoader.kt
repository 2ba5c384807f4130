/*
 * Renders the first page of a PDF file into a bitmap and shows it in an ImageView. The renderer,
 * the page and the file descriptor are opened in turn and closed in reverse. Any failure is logged
 * and leaves the view unchanged.
 */
package com.galvino.hardhittercharge.baselibrary.log

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import java.io.File

class PdfThumbnailLoader {
    companion object {
        /**
         * 生成 PDF 缩略图
         */
        fun loadThumbnail(context: Context, file: File, imageView: ImageView) {
            var fd: ParcelFileDescriptor? = null
            var pdf: PdfRenderer? = null
            var page: PdfRenderer.Page? = null
            try {
                // Read-only access is enough, since PdfRenderer only reads the file.
                fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

                pdf = PdfRenderer(fd)
                // A file with no pages makes this throw, which lands in the catch and is logged.
                page = pdf.openPage(0)

                // Integer division gives whole-number screen-to-page ratios; for example a
                // 1080x1920 screen and a 612x792 page give 2 for height and 1 for width.
                val fullHeight = ScreenUtils.getScreenHeight(context) / page.height
                val fullWidth = ScreenUtils.getScreenWidth(context) / page.width
                // The larger ratio plus one is used for both axes. In the example it is 3, so the
                // bitmap is 1836x2376. This scale always makes the bitmap larger than the screen
                // in both dimensions.
                val fullHighLatitude = if (fullWidth > fullHeight) fullWidth + 1 else fullHeight + 1

                val fullBitmap = Bitmap.createBitmap(
                    page.width * fullHighLatitude,
                    page.height * fullHighLatitude,
                    Bitmap.Config.ARGB_8888
                )
                page.render(fullBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                // The view is updated on the calling thread, so the call must come from a thread
                // allowed to touch it.
                imageView.setImageBitmap(fullBitmap)
            } catch (e: Exception) {
                LogUtil.error(ExceptionHelper.getStackTraceString(e))
            } finally {
                try {
                    // The page is closed before its renderer, which must outlive any open page.
                    page?.close()
                    pdf?.close()
                } catch (e: Exception) {
                    LogUtil.error(ExceptionHelper.getStackTraceString(e))
                }
                fd?.close()
            }
        }
    }
}
