package com.lordalor.lcbsj.cn.ui.user.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R

/**
 * One row per 成数 label ("1成" … "9成"), shown as given.
 */
class chengshuAdapter(list: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chengshu, list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.chengshuText, item)
    }
}
