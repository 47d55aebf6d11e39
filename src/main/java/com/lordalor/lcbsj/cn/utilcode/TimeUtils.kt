package com.lordalor.lcbsj.cn.utilcode

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times in the "yyyy-MM-dd HH:mm:ss" form the server uses.
 */
object TimeUtils {
    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun getNowString(): String = format().format(Date())

    fun string2Date(time: String): Date = format().parse(time)!!
}
