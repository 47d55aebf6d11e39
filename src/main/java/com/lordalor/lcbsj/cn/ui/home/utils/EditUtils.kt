/*
 * Holds one helper that takes the report form's views and a report result and reads the trimmed
 * text of the name and phone fields.
 */
package com.lordalor.lcbsj.cn.ui.home.utils

import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean

object EditUtils {

    fun EditInitialize(reportName: EditText, reportCard: EditText, reportPhone: EditText, yzmlayout: RelativeLayout, reportCodeNum: EditText, reportYhkNum: EditText, carNum: EditText, carType: TextView, reportBtn: TextView, oneimage: ImageView, oneText: TextView, result: InquireReportBean.ResultBean) {

        // trim() removes leading and trailing whitespace, so "  ab " becomes "ab" and a field of
        // only spaces becomes empty.
        val username = reportName.text.toString().trim()
        val phoneData = reportPhone.text.toString().trim()
    }
}
