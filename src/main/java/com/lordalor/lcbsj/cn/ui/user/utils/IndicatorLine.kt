/*
 * Draws a full-width bar in a background colour, then a highlight segment one page wide on top of
 * it. The segment moves as the attached pager scrolls. setViewPager registers this view as the
 * pager's listener and sets the page count, and each scroll callback updates offset and redraws.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A line under a pager whose bright part moves with the page shown.
 */
class IndicatorLine(context: Context, attrs: AttributeSet?) : View(context, attrs), ViewPager.OnPageChangeListener {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 1
    private var offset = 0f

    fun setViewPager(viewPager: ViewPager, count: Int) {
        // Floored at 1 so that onDraw never divides by zero.
        this.count = count.coerceAtLeast(1)
        offset = viewPager.currentItem.toFloat()
        viewPager.addOnPageChangeListener(this)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // For example, with width 300 and count 3, part is 100. Halfway from page 1 to page 2,
        // offset is 1.5, so the segment spans 150 to 250.
        val part = width.toFloat() / count
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.color = Color.parseColor("#0094FF")
        canvas.drawRect(part * offset, 0f, part * (offset + 1), height.toFloat(), paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        offset = position + positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
