/*
 * Builds an OptionPicker over the given list, styles it and shows it. When the user confirms a
 * choice, it writes the chosen text into textView and posts a SexEvent on the default EventBus.
 * Several options are set twice in a row: text size 11 then 14, selected index 1 then 0, and the
 * shadow colour red then white.
 */
package com.lordalor.lcbsj.cn.ui.promotion.utils

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import cn.qqtheme.framework.picker.OptionPicker
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.event.SexEvent
import org.greenrobot.eventbus.EventBus

/*条件选择器
* */
object OptionPick {

    fun initOptionPicker(activity: Activity, textView: TextView, list: MutableList<String>?) {
        val picker = OptionPicker(activity, list)
        // Touching outside does not dismiss the picker, so it closes only through its own buttons.
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        picker.setShadowColor(Color.RED, 40)
        picker.setSelectedIndex(1)
        picker.setCycleDisable(true)
        picker.setTextSize(11)
        picker.setCanceledOnTouchOutside(false)
        picker.setDividerRatio(0f)
        /**
         * 设置菜单项之间的 间距
         */
        picker.setOffset(3)
        /**
         * 设置行间距的倍数
         * 行间距=字体高度x间距的倍数
         */
        picker.setLineSpaceMultiplier(3.0f)
        picker.setTextColor(activity.resources.getColor(R.color.textBlack))
        /**
         * 取消按钮文字颜色
         */
        picker.setCancelTextColor(activity.resources.getColor(R.color.textGray))
        /**
         * 确认按钮文字颜色
         */
        picker.setSubmitTextColor(activity.resources.getColor(R.color.colorAccent))
        picker.setTextSize(14)
        picker.setTopLineVisible(false)
        picker.setDividerVisible(false)
        picker.setShadowVisible(false)
        picker.setShadowColor(activity.resources.getColor(R.color.white))
        picker.setSelectedIndex(0)
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            // The index is ignored. SexEvent is built with no arguments, so subscribers get no
            // picked value from the event itself.
            override fun onOptionPicked(index: Int, item: String) {
                textView.setText(item)
                EventBus.getDefault().post(SexEvent())

            }
        })
        picker.show()
    }
}
