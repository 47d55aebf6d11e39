/*
 * Binds each TemplateModuleBean.ResultBean to an item_reports row through BaseQuickAdapter and
 * shows only its module_name in reportItemText; no other field of the item is displayed.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean

class MyAdapter(result: List<TemplateModuleBean.ResultBean>) : BaseQuickAdapter<TemplateModuleBean.ResultBean, BaseViewHolder>(
    R.layout.item_reports, result) {

    override fun convert(helper: BaseViewHolder, item: TemplateModuleBean.ResultBean) {
        helper.setText(R.id.reportItemText, item.module_name)
    }
}
