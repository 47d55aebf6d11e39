package com.lordalor.lcbsj.cn.ui.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Helpers for the WeChat share messages.
 */
object Util {

    /**
     * The bitmap as PNG bytes (a message's thumbData); with needRecycle the bitmap is recycled
     * once compressed.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        output.close()
        return result
    }
}
