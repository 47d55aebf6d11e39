package com.lordalor.lcbsj.cn.utilcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Bitmaps of views.
 */
object ImageUtils {
    /**
     * Draws the view as laid out; a view not laid out yet is measured at its wrapped size.
     */
    fun view2Bitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1))
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
