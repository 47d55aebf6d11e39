package com.lordalor.lcbsj.cn.utils.web

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import com.lordalor.lcbsj.cn.utils.utils.ImageSave
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * Saving what a web view shows as a picture in the gallery.
 */
object ScreenShotUtils {

    /**
     * Draws the visible part of the web view into a bitmap and saves it through ImageSave. A web view
     * not laid out yet has nothing to draw.
     */
    fun screenWeb(webView: WebView, activity: Activity) {
        if (webView.width <= 0 || webView.height <= 0) {
            Toast.Tips("保存失败")
            return
        }
        val bitmap = Bitmap.createBitmap(webView.width, webView.height, Bitmap.Config.ARGB_8888)
        webView.draw(Canvas(bitmap))
        if (ImageSave.saveImageToGallery(bitmap, activity) == 2) {
            Toast.Tips("已保存到相册")
        } else {
            Toast.Tips("保存失败")
        }
    }
}
