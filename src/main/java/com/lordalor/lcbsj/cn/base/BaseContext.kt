package com.lordalor.lcbsj.cn.base

import android.content.Context

/**
 * The application context, set by AppProject at start. Read as `context` and as `getContext()`.
 */
object BaseContext {
    lateinit var context: Context

    @JvmName("getContextFn")
    fun getContext(): Context = context
}
