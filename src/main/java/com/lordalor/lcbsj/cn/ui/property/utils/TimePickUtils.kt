/*
 * Shows a date picker for a TextView and writes the chosen day back as yyyy-MM-dd text. The picker
 * opens on the date the TextView already shows, or on now if it is empty. It only allows dates
 * from 2018-01-01 up to the time of the call. The same string is also handed to the Pick callback
 * given to the constructor.
 */
package com.lordalor.lcbsj.cn.ui.property.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TimePickUtils(val pick: Pick) {
    @Throws(ParseException::class)
    fun TimePrick(
        activity: Activity,
        textView:TextView
    ) {
        val time=Calendar.getInstance()
        val dateFormat=SimpleDateFormat("yyyy-MM-dd")
        // Any non-empty text must be in yyyy-MM-dd form, or parse throws the ParseException the
        // method declares.
        if (!textView.text.toString().equals("")){
            time.setTime(dateFormat.parse(textView.text.toString()))
        }
        val loadTime=Calendar.getInstance()
        loadTime.setTime(dateFormat.parse("2018-01-01"))
        // The upper bound is taken when the method runs, so later days open up on later calls.
        val curTime=Calendar.getInstance()
        val pvTime: TimePickerView = TimePickerBuilder(activity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                // For example, picking 5 March 2020 puts "2020-03-05" both in the TextView and
                // through pick.setTime.
                textView.text=dateFormat.format(date?.time)
                pick.setTime(dateFormat.format(date?.time))
            }
        })
            .setDate(time)
            .setRangDate(loadTime,curTime)
            .build()
        pvTime.show()
    }
    interface Pick{
        fun setTime(time:String?)
    }
}
