package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import com.galvino.hardhittercharge.baselibrary.util.http.service.DownloadService

import h.h0

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import k.u
import k.z.a.h_2

class FileDownloader {

    companion object {
        val retrofit: u

        private var cancelled = false

        init {
            retrofit = u.b().f(ProgressHttpClient.getClient())
                    .a(h_2.d())
                    .b("http://203.0.113.96:8080/").d()
        }

        @JvmStatic
        fun download(url: String, savePath: String,
                     progressListener: ProgressListener) {
            ProgressHttpClient.getProgressListeners().add(progressListener)
            retrofit.b(DownloadService::class.java)
                    .download(url).v(f.a.a.i.a.b())
                    .n(f.a.a.i.a.b())
                    .l(SaveCallback(savePath))
                    .r()
        }

        // 写入循环中计算休眠时间所用的除数
        private fun getRateFactor(): Int {
            return 1000 * 1000 * 1000
        }

        private fun writeStream(body: h0?, savePath: String) {
            if (body == null) {
                return
            }
            val bytes = ByteArray(2048)
            val file = File(savePath)
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                inputStream = body.d()
                val dir = file.parentFile ?: throw FileNotFoundException(
                        "target file has no dir.")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                fos = FileOutputStream(file)
                var start = System.currentTimeMillis()
                while (true) {
                    val byteSize = inputStream.read(bytes)
                    if (byteSize == -1 || cancelled) {
                        break
                    }
                    fos.write(bytes, 0, byteSize)
                    val costTime = (System.currentTimeMillis() - start).toInt()
                    val sleepTime = byteSize - getRateFactor() * costTime
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep((sleepTime / getRateFactor()).toLong())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    start = System.currentTimeMillis()
                    if (cancelled) {
                        inputStream.close()
                        break
                    }
                }
                if (!cancelled) {
                    fos.flush()
                }
            } catch (ignore: Exception) {

            } finally {
                try {
                    inputStream?.close()
                    fos?.close()
                } catch (ignore: IOException) {
                }

            }
        }

        private class SaveCallback internal constructor(val savePath: String) : f.a.a.e.d_2<h0> {

            override fun a(body: h0?) {
                writeStream(body, savePath)
            }
        }

    }

}
