/*
 * Binds each red-packet item into item_packet_list: the name, two dates cut to their day part, and
 * a status cell showing the received amount, an expired label or a clickable claim label.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean

import java.text.SimpleDateFormat
import java.util.Date

class PacketAdapter(list:List<PacketListsBean.ResultBean>?) : BaseQuickAdapter<PacketListsBean.ResultBean, BaseViewHolder>(R.layout.item_packet_list, list) {
    override fun convert(helper:BaseViewHolder, item: PacketListsBean.ResultBean) {
            // substring(0, 10) keeps the leading yyyy-MM-dd part; a null date fails the !! and a
            // string shorter than ten characters throws.
            helper.setText(R.id.textOne, item.name).setText(R.id.textTwo, item.create_date!!.substring(0, 10))
                .setText(R.id.textThree, item.effective_date!!.substring(0, 10))
            if (item.isIs_receive===true) {
                helper.setText(R.id.textFour, item.red_packet_money + "元")
                    .setTextColor(R.id.textFour, mContext.resources.getColor(R.color.textColorOne))
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // Turns a value shaped like yyyy-MM-ddTHH:mm:ss.SSS into yyyy-MM-dd HH:mm:ss so
                // that format can parse it in the device's default time zone.
                val format1: String = item.effective_date.replace("T", " ").substringBeforeLast(".")
                val cdata = Date()
                val sdf = SimpleDateFormat("yyyyMMddHHmmss")
                var ssa = sdf.parse(sdf.format(format.parse(format1)))
                //如果当前时间大于到期时间
                if (cdata.time > ssa.time) {
                    helper.setText(R.id.textFour, "已过期")
                        .setTextColor(R.id.textFour, mContext.resources.getColor(R.color.textColorOne))
                } else {
                    // Only this branch registers textFour as a child click target, so received and
                    // expired items produce no click.
                    helper.setText(R.id.textFour,"领取")
                        .setTextColor(R.id.textFour, mContext.resources.getColor(R.color.textColorTwo))
                        .addOnClickListener(R.id.textFour)
                }
            }
    }
}
