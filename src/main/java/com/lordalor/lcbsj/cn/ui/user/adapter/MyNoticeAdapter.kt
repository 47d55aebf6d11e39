/*
 * Shows notices with a title and the creation time split over two text views.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean

class MyNoticeAdapter : BaseQuickAdapter<MyNoticeBean.ResultBean, BaseViewHolder> {

    constructor(result: List<MyNoticeBean.ResultBean>) : super(
        R.layout.item_notice,
        result
    )


    override fun convert(helper: BaseViewHolder, item: MyNoticeBean.ResultBean) {
        helper!!.setText(R.id.noticeTitle, item!!.noticeTitle)
            .setText(R.id.noticeTime, "${item!!.createTime.substring(0, 4)}")
            .setText(R.id.noticeTwo, "${item!!.createTime.substring(5, 10)}")
    }
}
