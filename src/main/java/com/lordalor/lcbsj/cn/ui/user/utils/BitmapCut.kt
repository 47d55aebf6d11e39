package com.lordalor.lcbsj.cn.ui.user.utils

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Crops a captured view to what it shows: the rows and columns around the content that only hold
 * the background colour (the colour of the top-left pixel) are cut off.
 */
object BitmapCut {

    /**
     * Pixels of background kept around the content by ImageCropWithRects.
     */
    private const val MARGIN = 16

    /**
     * Cut tight to the content. A bitmap with no content, or none around it, comes back as it is.
     */
    @JvmStatic
    fun ImageCropWithRect(bitmap: Bitmap): Bitmap {
        return crop(bitmap, 0)
    }

    /**
     * Cut to the content with a margin of background left around it, as far as the bitmap allows.
     */
    @JvmStatic
    fun ImageCropWithRects(bitmap: Bitmap): Bitmap {
        return crop(bitmap, MARGIN)
    }

    private fun crop(bitmap: Bitmap, margin: Int): Bitmap {
        val rect = contentRect(bitmap) ?: return bitmap
        rect.set(
            maxOf(rect.left - margin, 0),
            maxOf(rect.top - margin, 0),
            minOf(rect.right + margin, bitmap.width),
            minOf(rect.bottom + margin, bitmap.height)
        )
        if (rect.width() == bitmap.width && rect.height() == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
    }

    /**
     * The smallest rectangle holding every pixel that differs from the background, or null when
     * every pixel is background.
     */
    private fun contentRect(bitmap: Bitmap): Rect? {
        val width = bitmap.width
        val height = bitmap.height
        if (width == 0 || height == 0) return null
        val background = bitmap.getPixel(0, 0)
        val row = IntArray(width)
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                if (row[x] != background) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    bottom = y
                }
            }
        }
        if (right < 0) return null
        return Rect(left, top, right + 1, bottom + 1)
    }
}
