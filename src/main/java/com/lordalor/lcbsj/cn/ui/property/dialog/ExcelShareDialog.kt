/*
 * Shows the dialog_excel_share layout without binding any data or handling clicks, because both
 * hooks are empty.
 */
package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment

@SuppressLint("ValidFragment")
class ExcelShareDialog() : BaseDialogFragment() {


    override fun setLayoutData() {

    }

    override fun clickListener() {

    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_excel_share
    }

}
