package com.lordalor.lcbsj.cn.ui.home

import android.app.Activity
import android.os.Environment
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a new version's package on a background thread into the app's external files
 * (Download/update_<versionNo>.apk) and reports to callback on the main thread.
 */
class VersionDownloader(private val callback: FileDownloaderCallBack, private val activity: Activity) {

    fun fileDownloader(url: String, versionNo: String) {
        callback.onPending("准备下载...")
        Thread {
            try {
                val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir
                val file = File(dir, "update_$versionNo.apk")
                // Written to a temporary name first, so an interrupted download is never
                // installed.
                val part = File(dir, file.name + ".part")
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        throw IOException("HTTP " + response.code)
                    }
                    val total = body.contentLength()
                    var done = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        FileOutputStream(part).use { output ->
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                done += read
                                // Without a known length no percentage can be given.
                                if (total > 0) {
                                    val progress = (done * 100 / total).toInt()
                                    if (progress != lastProgress) {
                                        lastProgress = progress
                                        post { callback.onProgress(progress) }
                                    }
                                }
                            }
                        }
                    }
                }
                if (file.exists()) file.delete()
                if (!part.renameTo(file)) {
                    throw IOException("rename failed")
                }
                post { callback.completed(file.absolutePath) }
            } catch (e: Exception) {
                e.printStackTrace()
                post { callback.onPending("下载失败，请稍后重试") }
            }
        }.start()
    }

    /**
     * Runs action on the main thread while the activity is still there.
     */
    private fun post(action: () -> Unit) {
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                action()
            }
        }
    }

    interface FileDownloaderCallBack {
        //下载进度 0-100
        fun onProgress(progress: Int)

        //等待或失败的提示
        fun onPending(string: String)

        //下载完成，file 为安装包路径
        fun completed(file: String)
    }
}
