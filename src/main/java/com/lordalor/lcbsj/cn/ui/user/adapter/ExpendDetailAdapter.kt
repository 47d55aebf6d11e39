/*
 * Shows withdrawal records with time, status text, amount, account nickname and payout method.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean

class ExpendDetailAdapter :
    BaseQuickAdapter<WithdrawalBean.ResultBean, BaseViewHolder> {


    constructor(list: List<WithdrawalBean.ResultBean>) : super(
        R.layout.item_incarnate,
        list
    )

    override fun convert(helper: BaseViewHolder, item: WithdrawalBean.ResultBean) {
        helper!!.setText(R.id.tixianTime, item!!.createDate)
            .setText(R.id.detailType, item!!.status)
            .setText(R.id.tixianDaozhang, String.format("%.2f", item!!.money))
            .setText(R.id.account, "提现账号：${item!!.nick_name}")
        // Only way 3 is labelled Alipay; every other value, including unknown codes, is labelled
        // WeChat.
        if (item!!.withdrawalsWay == 3) {
            helper.setText(R.id.tixianTydpe, "提现方式:支付宝")
        } else {
            helper.setText(R.id.tixianTydpe, "提现方式:微信")
        }
    }


}
