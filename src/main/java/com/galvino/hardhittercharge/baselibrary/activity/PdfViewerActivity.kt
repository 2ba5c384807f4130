/*
 * A screen with a close button and one image view, into which PdfThumbnailLoader renders the file
 * named by the path extra; start is the entry point that puts that path under EXTRA_PATH.
 */
package com.galvino.hardhittercharge.baselibrary.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvino.hardhittercharge.baselibrary.databinding.PdfViewerBinding
import com.galvino.hardhittercharge.baselibrary.log.PdfThumbnailLoader
import java.io.File

/**
 * Shows the first page of a PDF file when no installed app opens it.
 */
class PdfViewerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finish() }
        val path = intent.getStringExtra(EXTRA_PATH)
        // Without a path nothing is loaded, and only the close button does anything.
        if (path != null) {
            PdfThumbnailLoader.loadThumbnail(this, File(path), binding.pdfImage)
        }
    }

    companion object {
        private const val EXTRA_PATH = "filePath"

        @JvmStatic
        fun start(context: Context, filePath: String) {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra(EXTRA_PATH, filePath)
            // Starting an activity from a non-Activity context, such as a service or the
            // application, needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
