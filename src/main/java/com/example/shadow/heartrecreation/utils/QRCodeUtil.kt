/*
 * Turns a string into a QR code bitmap with ZXing. The public overload supplies default hints and
 * colours and hands off to the private one. That one checks its input, fills a hint table, encodes
 * to a BitMatrix and copies each cell into an ARGB_8888 Bitmap. Empty content or a negative size
 * yields null, while an encoding failure reaches the caller as a WriterException.
 */
package com.example.shadow.heartrecreation.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtil {

    //生产二维码的类

    fun createQRCodeBitmap(content: String, width: Int, height: Int): Bitmap? {

        // Defaults are a UTF-8 charset hint, error-correction level "H" and a margin of "2", with
        // black modules on a white background.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE)
    }

    /**
     * @param content              内容
     * @param widthPix             图片宽度
     * @param heightPix            图片高度
     * @param character_set        编码
     * @param error_correction     错误等级
     * @param margin               边距
     * @param color_black          前景色
     * @param color_white          背景色
     * @return 生成二维码图片
     */
    private fun createQRCodeBitmap(

            content: String,

            widthPix: Int,

            heightPix: Int,

            character_set: String,//编码

            error_correction: String,//错误等级

            margin: String,//边距

            color_black: Int,

            color_white: Int

    ): Bitmap? {

        var hst: Hashtable<EncodeHintType, *>? = null
        // TextUtils.isEmpty is true for both null and a zero-length string, so nothing is encoded
        // in either case.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        //宽和高>=0
        if (widthPix < 0 || heightPix < 0) {
            // Only negative sizes are rejected, and this happens before any ZXing call.
            return null
        } else {
            try {
                // Every hint value is stored as a String. An empty argument leaves that hint out,
                // so ZXing falls back to its own default.
                hst = Hashtable<EncodeHintType, String>()
                /** 设置二维码相关配置,生成BitMatrix(位矩阵)对象  */
                //字符转码格式设置

                if (!TextUtils.isEmpty(character_set)) {
                    hst.put(EncodeHintType.CHARACTER_SET, character_set)
                }
                //容错级别设置
                if (!TextUtils.isEmpty(error_correction)) {
                    hst.put(EncodeHintType.ERROR_CORRECTION, error_correction)
                }
                //空白边距设置
                if (!TextUtils.isEmpty(margin)) {
                    hst.put(EncodeHintType.MARGIN, margin)
                }
                // QRCodeWriter scales the code to the requested width and height, so the loop
                // below reads one matrix cell per bitmap pixel.
                val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst as Hashtable<EncodeHintType, *>?)

                /** 创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
                val pixels = IntArray(widthPix * heightPix)
                // Pixels are laid out row by row. With widthPix 300, the cell at x 5, y 2 lands at
                // index 2 * 300 + 5 = 605.
                for (y in 0 until heightPix) {
                    for (x in 0 until widthPix) {
                        //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                        if (bitMatrix.get(x, y)) {
                            //黑点位置我们填充内容颜色
                            pixels[y * widthPix + x] = color_black
                        } else {
                            //剩余的是背景颜色
                            pixels[y * widthPix + x] = color_white
                        }
                    }
                }
                /** 创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象  */
                val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
                // Offset 0 and stride widthPix match the row-major layout of pixels.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
                return bitmap
            } catch (e: WriterException) {
                // The exception is rethrown unchanged, so callers of either overload must handle
                // it themselves.
                throw e
            }

        }

        return null
    }
}
