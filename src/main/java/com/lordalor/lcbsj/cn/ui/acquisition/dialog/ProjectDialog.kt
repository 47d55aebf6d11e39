/*
 * Builds and shows a wheel option picker whose items come from a comma-separated string. When an
 * option is picked, its text is written into the given TextView.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.dialog

import android.widget.TextView
import cn.qqtheme.framework.picker.OptionPicker
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity

class ProjectDialog {

    private var list = ArrayList<String>()

    /**
     * Items are appended to the list field, so "A,B,C" yields three options A, B and C. An empty
     * string yields one empty option, because split returns a single empty element.
     */
    fun setLayoutData(mainProject: String, projectBtn: TextView, activity: BaseActivity) {
        for (listResult in mainProject.split(",")) {
            list.add(listResult)
        }
        val picker = OptionPicker(activity, list)
        picker.setCanceledOnTouchOutside(false)
        picker.dividerRatio = 0f
        picker.setOffset(3)
        picker.lineSpaceMultiplier = 3.toFloat()
        picker.setTextColor(activity.resources.getColor(R.color.textBlack))
        picker.cancelTextColor = activity.resources.getColor(R.color.textGray)
        picker.submitTextColor = activity.resources.getColor(R.color.textBlack)
        picker.textSize = 14
        picker.setTopLineVisible(false)
        picker.setDividerVisible(false)
        picker.setShadowVisible(false)
        picker.setShadowColor(activity.resources.getColor(R.color.white))
        // The wheel opens on the first option.
        picker.selectedIndex = 0
        picker.setCycleDisable(true)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            // The index is ignored and only the item text is written, so picking index 1 from
            // A,B,C sets the button to B.
            override fun onOptionPicked(index: Int, item: String) {
                projectBtn.text = item
            }
        })
        picker.show()
    }
}
