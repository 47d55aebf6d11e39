/*
 * Opens a date picker starting at the date already in a text field, bounded from a fixed start
 * date up to the current moment. The chosen date is formatted as yyyy-MM-dd, written back into the
 * field and handed to the Pick callback supplied at construction.
 */
package com.lordalor.lcbsj.cn.utils

import android.app.Activity
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class TimePickUtils(pick: Pick) {
    val pick: Pick

    interface Pick {
        fun setTime(time: String)
    }

    @Throws(ParseException::class)
    fun TimePrick(activity: Activity, textView: TextView) {
        val selectedDate = Calendar.getInstance() // 系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd") // 格式化时间
        // Empty text keeps today preselected; any other text must match the pattern or parse
        // throws ParseException.
        if (textView.text.toString() != "") {
            selectedDate.time = sdf.parse(textView.text.toString())
        }
        startDate.time = sdf.parse("2018-01-01")

        TimePickerBuilder(
            activity
        ) { date, _ -> // 选中事件回调
            textView.text = sdf.format(date.time)
            pick.setTime(sdf.format(date.time))
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .build()
            .show() // 弹出选择器
    }

    init {
        this.pick = pick
    }
}
