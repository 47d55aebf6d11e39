/*
 * Shows short toasts through the shared application context; Tips and TipsTop behave the same.
 */
package com.lordalor.lcbsj.cn.utils.utils

import com.lordalor.lcbsj.cn.base.BaseContext

object Toast {

    // 提示消息
    fun Tips(msg: String) {
        val toast = android.widget.Toast.makeText(BaseContext.context, msg, android.widget.Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * The JVM name prevents a signature clash, because the extension also compiles to a method
     * that takes one String.
     */
    @JvmName("tipsExt")
    fun String.Tips() = Tips(this)

    // 提示消息
    fun TipsTop(msg: String) {
        val toast = android.widget.Toast.makeText(BaseContext.context, msg, android.widget.Toast.LENGTH_SHORT)
        toast.show()
    }

}
