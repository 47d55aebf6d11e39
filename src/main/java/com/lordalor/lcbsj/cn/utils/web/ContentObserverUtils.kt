package com.lordalor.lcbsj.cn.utils.web

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store while registered and calls back on the main thread when a new image whose
 * name or path says it is a screenshot appears.
 */
class ContentObserverUtils(private val activity: Activity, private val callback: () -> Unit) {

    private var lastId = -1L

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (isNewScreenshot()) {
                callback()
            }
        }
    }

    fun register() {
        activity.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer
        )
    }

    fun unregiest() {
        activity.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * The newest image counts once, when it was added in the last 10 seconds. Without the storage
     * permission the query fails and nothing is reported.
     */
    @Suppress("DEPRECATION")
    private fun isNewScreenshot(): Boolean {
        val columns = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
        )
        return try {
            activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return false
                val id = cursor.getLong(0)
                val name = (cursor.getString(1) ?: "") + " " + (cursor.getString(2) ?: "")
                val addedSeconds = cursor.getLong(3)
                val recent = System.currentTimeMillis() / 1000 - addedSeconds <= 10
                if (id != lastId && recent && name.contains("screenshot", true)) {
                    lastId = id
                    true
                } else {
                    false
                }
            } ?: false
        } catch (e: SecurityException) {
            false
        }
    }
}
