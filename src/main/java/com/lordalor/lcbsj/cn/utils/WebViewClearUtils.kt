/*
 * Clears WebView data in one call: cookies through the API matching the platform level, then the
 * WebView cache, then files under the app_webview folder beside the cache directory. Folder
 * deletion recurses through subfolders and counts removed entries. An exception is printed and
 * skips the remaining steps instead of propagating.
 */
package com.lordalor.lcbsj.cn.utils

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import java.io.File

class WebViewClearUtils {

    /**
     * 清除 WebView 的缓存
     */
    fun clearCache(context: Context) {
        try {
            // 清除 Cookie
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, removal runs asynchronously with no callback; older levels
                // need the CookieSyncManager sync to persist it.
                CookieManager.getInstance().removeAllCookies(null)
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieSyncManager.sync()
            }
            // 清除 WebView 缓存
            WebView(context).clearCache(true)
            // 清除磁盘缓存
            clearCacheFolder(File(context.cacheDir.parent + "/app_webview"), System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 清除指定时间之前的缓存文件
     */
    private fun clearCacheFolder(dir: File?, time: Long): Int {
        var deletedFiles = 0
        if (dir != null && dir.isDirectory) {
            try {
                val children = dir.listFiles()
                // A null listing throws here and is caught, so that folder contributes zero;
                // nested calls catch their own failures.
                for (child in children!!) {
                    if (child.isDirectory) {
                        deletedFiles += clearCacheFolder(child, time)
                    }
                    if (child.lastModified() < time) {
                        if (child.delete()) {
                            deletedFiles++
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return deletedFiles
    }
}
