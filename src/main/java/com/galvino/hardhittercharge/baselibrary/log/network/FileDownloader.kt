/*
 * Downloads a URL through a Retrofit DownloadService and writes the response body to a local path.
 * download adds the caller's ProgressListener to HttpClientHolder.listeners for the lifetime of
 * the request and removes it in doFinally. SaveCallback runs writeStream on each emitted body.
 * writeStream creates the parent directories and the file, then copies the stream in 2048-byte
 * chunks. On any exception the partial file is deleted and the error is rethrown into the Rx error
 * handler, which only prints it.
 */
package com.galvino.hardhittercharge.baselibrary.log.network

import com.galvino.hardhittercharge.baselibrary.log.network.progress.ProgressListener
import com.galvino.hardhittercharge.baselibrary.util.http.service.DownloadService

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class FileDownloader {

    companion object {
        /**
         * Built once in the companion init from the shared HttpClientHolder.client. The RxJava3
         * adapter lets DownloadService methods return reactive streams, and relative URLs resolve
         * against the base URL.
         */
        val retrofit: Retrofit

        private var cancelled = false

        init {
            retrofit = Retrofit.Builder().client(HttpClientHolder.client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .baseUrl("http://203.0.113.96:8080/").build()
        }

        @JvmStatic
        fun download(url: String, savePath: String,
                     progressListener: ProgressListener) {
            // The listener stays in the shared HttpClientHolder.listeners only while this request
            // runs, because doFinally removes it on completion, error or disposal.
            HttpClientHolder.listeners.add(progressListener)
            // Both the subscription and the doOnNext write run on the io scheduler, so the
            // blocking file copy stays off the caller's thread. Errors, including those rethrown
            // by writeStream, only reach printStackTrace.
            retrofit.create(DownloadService::class.java)
                    .download(url).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(SaveCallback(savePath))
                    .doFinally { HttpClientHolder.listeners.remove(progressListener) }
                    .subscribe({ }, { e -> e.printStackTrace() })
        }

        // 写入循环中计算休眠时间所用的除数
        private fun getRateFactor(): Int {
            return 1000 * 1000 * 1000
        }

        private fun writeStream(body: ResponseBody?, savePath: String) {
            // A null body returns without creating any file.
            if (body == null) {
                return
            }
            val bytes = ByteArray(2048)
            val file = File(savePath)
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                inputStream = body.byteStream()
                // A path with no parent, such as a bare "a.txt", throws FileNotFoundException,
                // which the catch below turns into a delete and rethrow.
                val dir = file.parentFile ?: throw FileNotFoundException(
                        "target file has no dir.")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                // FileOutputStream truncates an existing file, so an earlier download at the same
                // path is overwritten from the start.
                fos = FileOutputStream(file)
                var start = System.currentTimeMillis()
                while (true) {
                    // read returns up to 2048 bytes, or -1 at end of stream, and only the bytes
                    // actually read are written.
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
            } catch (e: Exception) {
                // A failed copy removes the partial file, then rethrows so the Rx chain sees the
                // error.
                file.delete()
                throw e
            } finally {
                // Closing both streams here runs on success and failure alike. Close errors are
                // swallowed so they do not replace the original exception.
                try {
                    inputStream?.close()
                    fos?.close()
                } catch (ignore: IOException) {
                }

            }
        }

        /**
         * Binds savePath so doOnNext can pass each ResponseBody straight to writeStream.
         */
        private class SaveCallback internal constructor(val savePath: String) : Consumer<ResponseBody> {

            override fun accept(body: ResponseBody) {
                writeStream(body, savePath)
            }
        }

    }

}
