/*
 * Shows the dialog_home_fangshi layout as it is, with no data binding and no click handling.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment

 class HomeFangshiDialog : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_home_fangshi
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {

    }
}
