package com.lordalor.lcbsj.cn.ui.discover.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Chat-style times for posts.
 */
object DateUtils {

    /**
     * 刚刚 under a minute (or a time ahead of now), N分钟前 under an hour, N小时前 earlier today,
     * 昨天 HH:mm yesterday, MM-dd HH:mm earlier this year, yyyy-MM-dd before that.
     */
    @JvmStatic
    fun getTimestampString(date: Date): String {
        val now = Calendar.getInstance()
        val diff = now.timeInMillis - date.time
        if (diff < 60 * 1000L) {
            return "刚刚"
        }
        if (diff < 60 * 60 * 1000L) {
            return "${diff / (60 * 1000L)}分钟前"
        }
        val then = Calendar.getInstance()
        then.time = date
        val today = startOfDay(now)
        if (date.time >= today) {
            return "${diff / (60 * 60 * 1000L)}小时前"
        }
        if (date.time >= today - 24 * 60 * 60 * 1000L) {
            return "昨天 " + SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date)
        }
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    /**
     * Midnight at the start of the given calendar's day, in milliseconds.
     */
    private fun startOfDay(calendar: Calendar): Long {
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }
}
