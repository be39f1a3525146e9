/*
 * Downloads a URL into a file with one shared OkHttpClient, streaming the body in 8 KB chunks and
 * reporting whole-percent progress. A null url or path, a non-success status and I/O errors all
 * end in onDownloadFailed. Success is reported only after the response is closed.
 */
package com.sylerex.attract.util

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Blocking download; call it from a background thread. Listener methods run on that thread.
 */
object DownloadFileUtil {

    interface Listener {
        fun onDownloadSuccess(file: File?)
        fun onDownloadFailed(e: java.lang.Exception?)
        fun onDownloading(progress: Int)
    }

    private val client = OkHttpClient()

    // 下载 url 到 path/fileName，进度 0..100
    fun download(url: String?, path: String?, fileName: String, listener: Listener) {
        // Assigned inside the try, but onDownloadSuccess is called outside it, so an exception
        // thrown there is not turned into onDownloadFailed.
        val file: File
        try {
            val request = Request.Builder().url(url ?: throw IOException("下载地址为空")).build()
            file = client.newCall(request).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) throw IOException("下载失败：" + response.code())
                val dir = File(path ?: throw IOException("下载目录为空"))
                dir.mkdirs()
                val target = File(dir, fileName)
                val total = body.contentLength()
                var sum = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            sum += read
                            // Without a Content-Length, contentLength is -1, so no progress is
                            // reported until the final 100.
                            if (total > 0) {
                                // For example, 4,096 of 10,000 bytes gives 40. Only changed values
                                // are passed on, so each percent fires once.
                                val progress = (sum * 100 / total).toInt()
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    listener.onDownloading(progress)
                                }
                            }
                            read = input.read(buffer)
                        }
                    }
                }
                if (lastProgress != 100) listener.onDownloading(100)
                target
            }
        } catch (e: Exception) {
            listener.onDownloadFailed(e)
            return
        }
        listener.onDownloadSuccess(file)
    }
}
