/*
 * Lists report reward entries with a fixed title, the join time and the award amount prefixed with
 * a plus sign, so 5 shows as "+5".
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellResult

class MyShellAdapter(
    list: List<MyShellResult>?
) : BaseQuickAdapter<MyShellResult, BaseViewHolder>(R.layout.item_my_shell,list) {

    override fun convert(helper: BaseViewHolder, item: MyShellResult) {
        helper!!.setText(R.id.name, "报告奖励金")
            .setText(R.id.time, item!!.join_time)
            .setText(R.id.itemMoney,"+${item.award_money}")
    }
}
