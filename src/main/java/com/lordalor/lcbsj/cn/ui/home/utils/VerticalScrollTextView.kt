/*
 * A TextSwitcher that cycles through a list of strings. setDataSource copies the list and shows
 * its first entry; startPlay posts the Runnable next, which moves index forward modulo the list
 * size, swaps the text using the slide animations and posts itself again after sleepTime. The
 * lines, index and playing fields are shared by these calls and by the attach/detach hooks:
 * detaching drops the pending callback, and reattaching posts it again while playing is set.
 * Styled attributes are read once in init, before the factory and animations that use them are
 * built.
 */
package com.lordalor.lcbsj.cn.ui.home.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.lordalor.lcbsj.cn.R

/**
 * A one-line ticker: shows the lines of setDataSource one after another, each sliding in
 * vertically, from startPlay until stopPlay.
 * Attributes (vst_*): textColor, textSize, singleLine, sleepTime (ms a line stays), animDuration
 * (ms of a slide), scrollOrientation (up or down).
 */
class VerticalScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    /**
     * A private copy, so later changes to the list handed to setDataSource do not reach the
     * ticker.
     */
    private val lines = ArrayList<String>()
    private var index = 0
    private var playing = false

    private var textColor = Color.parseColor("#333333")
    private var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
    private var singleLine = true
    private var sleepTime = 3000L
    private var animDuration = 500L
    private var scrollUp = true

    private val next = object : Runnable {
        override fun run() {
            // With fewer than two lines there is nothing to switch to, so the loop ends without
            // posting again; a later setDataSource with more lines needs another startPlay.
            if (!playing || lines.size < 2) return
            // Wraps around: with 3 lines, index goes 0, 1, 2, 0.
            index = (index + 1) % lines.size
            setText(lines[index])
            // Posting itself again keeps the loop alive until stopPlay clears playing or removes
            // the callback.
            postDelayed(this, sleepTime)
        }
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalScrollTextView)
            textColor = a.getColor(R.styleable.VerticalScrollTextView_vst_textColor, textColor)
            textSize = a.getDimension(R.styleable.VerticalScrollTextView_vst_textSize, textSize)
            singleLine = a.getBoolean(R.styleable.VerticalScrollTextView_vst_singleLine, singleLine)
            // Read as an int and then widened, so the attribute holds whole milliseconds.
            sleepTime = a.getInt(R.styleable.VerticalScrollTextView_vst_sleepTime, sleepTime.toInt()).toLong()
            animDuration = a.getInt(R.styleable.VerticalScrollTextView_vst_animDuration, animDuration.toInt()).toLong()
            // 0, the default, means up; any other value means down.
            scrollUp = a.getInt(R.styleable.VerticalScrollTextView_vst_scrollOrientation, 0) == 0
            a.recycle()
        }
        // setFactory builds the switcher's two child views at once, so the colour, size and
        // single-line attributes must already be read at this point.
        setFactory {
            TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                if (singleLine) {
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
        // Up: the new line comes in from below and the old one leaves at the top.
        inAnimation = slide(if (scrollUp) 1f else -1f, 0f)
        // slide reads animDuration when each animation is built, so both animations must also come
        // after the attributes are read.
        outAnimation = slide(0f, if (scrollUp) -1f else 1f)
    }

    /**
     * The lines to show; the first one is shown at once.
     */
    fun setDataSource(data: ArrayList<String>) {
        // Resets index to 0 so that the first switch by next shows the second line.
        lines.clear()
        lines.addAll(data)
        index = 0
        // setCurrentText changes the text without running the slide animation; an empty list shows
        // an empty string.
        setCurrentText(if (lines.isEmpty()) "" else lines[0])
    }

    /**
     * Starts (or restarts) moving to the next line every sleepTime ms.
     */
    fun startPlay() {
        // Removing first keeps repeated calls from running two loops at the same time.
        removeCallbacks(next)
        playing = true
        // The first switch comes after a full sleepTime, not at once.
        postDelayed(next, sleepTime)
    }

    fun stopPlay() {
        playing = false
        removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        // Drops the pending post while detached; playing stays set, so onAttachedToWindow can
        // restart the loop.
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playing) {
            removeCallbacks(next)
            postDelayed(next, sleepTime)
        }
    }

    /**
     * Offsets are fractions of the view's own height: 1 is one height below, -1 is one height
     * above and 0 is in place; x stays 0.
     */
    private fun slide(fromY: Float, toY: Float): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = animDuration }
    }
}
