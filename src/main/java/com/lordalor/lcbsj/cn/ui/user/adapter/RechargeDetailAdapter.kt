/*
 * Binds recharge records into list rows with alternating background colours; each row shows the
 * entry amount with a 个 suffix, the real amount with a 元 suffix, and the creation date.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean

class RechargeDetailAdapter(list:MutableList<RechargeDetailBean.ResultBean.DataListBean>)
    :BaseQuickAdapter<RechargeDetailBean.ResultBean.DataListBean,BaseViewHolder>(R.layout.item_recharge_detail,list) {

    override fun convert(helper: BaseViewHolder, item: RechargeDetailBean.ResultBean.DataListBean) {
        // Alternate row background colours
        if ((helper.adapterPosition+1) % 2 == 1){
            helper.setBackgroundColor(R.id.detailLayout, Color.parseColor("#FFFFFF"))
        }else{
            helper.setBackgroundColor(R.id.detailLayout, Color.parseColor("#10A7D3FF"))
        }

        helper.setText(R.id.detailNumber,item.entryMoney+"个")
            .setText(R.id.detailMoney,item.realMoney+"元")
            .setText(R.id.detailTime,item.createDate)
    }
}
