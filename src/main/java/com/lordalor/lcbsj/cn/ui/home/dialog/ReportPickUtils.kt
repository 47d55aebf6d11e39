/*
 * Opens a non-cyclic option picker over the given strings and posts the chosen row's index to the
 * default EventBus as an OptionEvent; the item text is not sent.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.app.Activity
import android.graphics.Color
import cn.qqtheme.framework.picker.OptionPicker
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.event.OptionEvent
import org.greenrobot.eventbus.EventBus

object ReportPickUtils {

    fun ReportPick(activity: Activity,list: ArrayList<String>) {
        val picker = OptionPicker(activity, list)
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        picker.setShadowColor(Color.RED, 40)
        picker.setSelectedIndex(1)
        picker.setCycleDisable(true)
        picker.setTextSize(11)
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)//线
        picker.setOffset(3)//偏移量
        picker.setLineSpaceMultiplier(3f)//行间距
        picker.setTextColor(activity.resources.getColor(R.color.textBlack))//显示文字的颜色
        picker.setCancelTextColor(activity.resources.getColor(R.color.textGray))
        picker.setSubmitTextColor(activity.resources.getColor(R.color.colorAccent))

        // Calls from here on repeat earlier setters, and the later values win: text size 14, no
        // shadow, and a starting index of 0.
        picker.setTextSize(14)
        picker.setTopLineVisible(false)
        picker.setDividerVisible(false)
        picker.setShadowVisible(false)
        picker.setShadowColor(activity.resources.getColor(R.color.white))
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)

        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String) {
                // 事件
                EventBus.getDefault().post(OptionEvent(index))

            }
        })
        picker.show()
    }
}
