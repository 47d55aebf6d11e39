/*
 * Shows recharge options as cards giving the shell count and the price to pay. The card whose
 * isType is true is drawn as selected.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean

class RechargeAdapter(
    result: List<RechargeBean.ResultBean.RechargeActivityDTOBean>
) : BaseQuickAdapter<RechargeBean.ResultBean.RechargeActivityDTOBean, BaseViewHolder>(R.layout.item_recharge,result){

    override fun convert(helper: BaseViewHolder, item: RechargeBean.ResultBean.RechargeActivityDTOBean) {
        // entryMoney goes through toInt so the shell count prints as a whole number.
        helper!!.setText(R.id.itemNum, "${item!!.entryMoney.toInt()}个贝壳") .setText(R.id.itemPayNum, "支付:${item!!.realMoney}元")
        // Both branches set the background and both text colors, so a recycled card never keeps
        // the look of an earlier one. A selected card uses ic_pay_ok with white text; any other
        // uses ic_pay_off with #0094FF text.
        if (item!!.isType){
            helper!!.setBackgroundRes(R.id.itemCard,R.drawable.ic_pay_ok)
            helper!!.setTextColor(R.id.itemPayNum, Color.parseColor("#FFFFFF"))
            helper!!.setTextColor(R.id.itemNum, Color.parseColor("#FFFFFF"))
        }else{
            helper!!.setBackgroundRes(R.id.itemCard,R.drawable.ic_pay_off)
            helper!!.setTextColor(R.id.itemPayNum, Color.parseColor("#0094FF"))
            helper!!.setTextColor(R.id.itemNum, Color.parseColor("#0094FF"))
        }
    }


}
