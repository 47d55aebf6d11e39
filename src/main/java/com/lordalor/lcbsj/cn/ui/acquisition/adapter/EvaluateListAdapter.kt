/*
 * Binds each EvaluateBean.ResultBean.DataBean to an item_evaluate row, putting appraiseUserName,
 * content and createTime into text views and score into the rating view; nothing in the row is
 * made clickable.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean

class EvaluateListAdapter(list: List<EvaluateBean.ResultBean.DataBean>?): BaseQuickAdapter<EvaluateBean.ResultBean.DataBean,
        BaseViewHolder>(R.layout.item_evaluate,list) {

    override fun convert(helper: BaseViewHolder, item: EvaluateBean.ResultBean.DataBean) {
        helper.setText(R.id.user,item.appraiseUserName)
                .setText(R.id.context,item.content)
                .setText(R.id.time,item.createTime)
                .setRating(R.id.rating,item.score)
    }
}
