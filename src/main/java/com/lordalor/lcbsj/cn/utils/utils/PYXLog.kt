/*
 * Writes error-level log entries under two fixed tags and splits messages longer than 3072
 * characters into several entries.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.util.Log

object PYXLog {

    fun e(text: String) {
        loge("PYX", text)
    }

    fun msg(text: String) {
        loge("消息日志", text)
    }

    /**
     * An empty tag or message logs nothing. A 7000-character message prints as 3072, 3072 and then
     * the remaining 856 characters, while exactly 3072 prints as a single entry.
     */
    private fun loge(tag: String, msg: String) {
        if (tag.isNotEmpty() && msg.isNotEmpty()) {
            val max_str_length = 3072
            //大于3072时分段打印
            if (msg.length > max_str_length) {

                var tempStr: String = msg
                while (tempStr.length > max_str_length) {
                    val logContent: String = tempStr.substring(0, max_str_length)
                    tempStr = tempStr.substring(max_str_length)
                    Log.e(tag, logContent)
                }
                Log.e(tag, tempStr)
            } else {
                Log.e(tag, msg)
            }
        }
    }

}
