package com.lordalor.lcbsj.cn.base

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * Base of the views built from a layout, such as empty views.
 */
abstract class BaseLayout(context: Context) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(initLayout(), this, true)
        initLayoutData()
        clickListener()
    }

    abstract fun initLayout(): Int

    abstract fun initLayoutData()

    abstract fun clickListener()
}
