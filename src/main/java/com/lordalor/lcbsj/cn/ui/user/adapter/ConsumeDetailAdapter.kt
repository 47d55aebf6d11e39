/*
 * Shows consumption records as striped rows with title, amount in yuan and time.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean

class ConsumeDetailAdapter(
    list: List<ConsumeDetailBean.ResultBean.DataListBean>
) : BaseQuickAdapter<ConsumeDetailBean.ResultBean.DataListBean, BaseViewHolder>(
    R.layout.item_comsume_detail,
    list
) {

    override fun convert(helper: BaseViewHolder, item: ConsumeDetailBean.ResultBean.DataListBean) {
        var postion = helper!!.adapterPosition
         // (position + 1) % 2 == 1 holds for even positions, so position 0 is white and position 1
         // is tinted. Both branches set a color, so recycled rows restripe correctly.
         if ((postion+1)%2==1){
             helper!!.setBackgroundColor(R.id.detailLayout, Color.parseColor("#FFFFFF"))
         }else{
             // parseColor reads an eight-digit value with the first two hex digits as the alpha
             // channel.
             helper!!.setBackgroundColor(R.id.detailLayout, Color.parseColor("#10A7D3FF"))
         }

        helper!!.setText(R.id.detailTitle, item!!.title)
            .setText(R.id.detailMoney,"${item!!.consumeMoney}元")
            .setText(R.id.detailTime, item!!.createDate)

    }


}
