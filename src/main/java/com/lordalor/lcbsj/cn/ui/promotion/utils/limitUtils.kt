/*
 * Turns a limit string such as "≥15000", "-500" or "1000-20000" into display text for a TextView.
 * It picks a ≥, ≤ or range form from where the "-" sits and its sides, and shortens numbers
 * through NumData, which writes values from 10000 up in 万.
 */
package com.lordalor.lcbsj.cn.ui.promotion.utils

import android.annotation.SuppressLint
import android.widget.TextView
import java.math.BigDecimal

/**
 * 描述: 限制状态来源及格式拼接
 */
object limitUtils {

    @SuppressLint("SetTextI18n")
    fun LimitUtils(textView: TextView,limit:String){
        if (limit.contains("≥") || limit.contains("≤")) {
            // Signs are stripped before splitting. A blank side gives ≥ or ≤ depending on which
            // side holds the value, e.g. "≥100-" shows "≥100". Only the first two parts are used.
            if (limit.contains("-")) {
                val list = limit.replace("≥", "").replace("≤", "").split("-")
                if (list.size >= 2) {
                    if (!list[0].isNullOrBlank() && list[1].isNullOrBlank()) {
                        textView.text = "≥${NumData(list[0])}"
                    } else if (list[0].isNullOrBlank() && !list[1].isNullOrBlank()) {
                        textView.text = "≤${NumData(list[1])}"
                    } else {
                        textView.text =
                            "${NumData(list[0].replace("≥", "").replace("≤", ""))}-${NumData(
                                list[1].replace("≥", "").replace("≤", "")
                            )}"
                    }
                }else{
                    textView.text = limit
                }
            } else {
                // Keeps the first character as the prefix, so "≥15000" becomes "≥1.5万".
                textView.text = "${limit[0]}${NumData(limit.replace("≥", "").replace("≤", ""))}"
            }
        } else {
            // The same split without signs: "-500" shows "≤500" and "1000-20000" shows "1000-2万".
            if (limit.contains("-")) {
                val list = limit.split("-")
                if (list.size >= 2) {
                    if (!list[0].isNullOrBlank() && list[1].isNullOrBlank()) {
                        textView.text = "≥${NumData(list[0])}"
                    } else if (list[0].isNullOrBlank() && !list[1].isNullOrBlank()) {
                        textView.text = "≤${NumData(list[1])}"
                    } else {
                        textView.text =
                            "${NumData(list[0].replace("≥", "").replace("≤", ""))}-${NumData(
                                list[1].replace("≥", "").replace("≤", "")
                            )}"
                    }
                }else{
                    textView.text = limit
                }
            } else {
                // A plain value skips NumData, so "15000" stays as it is.
                textView.text = limit
            }
        }
    }

    /*
    * 多元化数据展示
    * */
    @SuppressLint("SetTextI18n")
    fun NumData(num:String):String{
        // The input must parse as a Float or toFloat throws. Up to 9999 the original text is
        // returned unchanged. "12345" becomes 12345.0, is moved four places and cut down to one
        // decimal, giving "1.2万". Larger values are divided by 10000 and truncated, so "250000"
        // gives "25万".
        return if (num.toFloat() in 0f..9999f) {
            num
        } else if (num.toFloat() in 10000f..99999f){
            "${
                BigDecimal(num.toFloat().toString()).movePointLeft(4).setScale(1,BigDecimal.ROUND_DOWN).toDouble()
            }万"
        }else{
            "${(num.toFloat()/10000).toInt()}万"
        }
    }

}
