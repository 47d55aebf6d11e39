package com.lordalor.lcbsj.cn.ui.user.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports every scroll of its content, so a screen can tell when the page has been
 * read to the bottom.
 */
class MyWebView : WebView {

    private var scrollInterface: ScrollInterface? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollInterface?.onSChanged(l, t, oldl, oldt)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnCustomScroolChangeListener(scrollInterface: ScrollInterface) {
        this.scrollInterface = scrollInterface
    }

    interface ScrollInterface {
        fun onSChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
