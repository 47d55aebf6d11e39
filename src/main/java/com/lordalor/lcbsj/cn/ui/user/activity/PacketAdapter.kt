/*
 * Binds one red-packet activity entry into an item_packet row. It fills the name, the three money
 * and quantity tiers and the date range, then splits the completed count across two progress bars.
 * Last, it picks the status icon, button visibility and packet hint by comparing the current time
 * with the activity dates, is_apply and status. The red_packet_status branch sets packetType and
 * packetContext first, and the date checks that follow can hide them again, so the order of the
 * two blocks matters.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.utils.HorizontalProgressBarWithNumber
import java.text.SimpleDateFormat
import java.util.Date

class PacketAdapter(list:List<PacketListBean.ResultBean>?): BaseQuickAdapter<PacketListBean.ResultBean,BaseViewHolder>(R.layout.item_packet,list){

    override fun convert(helper: BaseViewHolder, item: PacketListBean.ResultBean) {

        // Type 202 shows imagedslfjds and hides fjdsfdsl; any other type does the reverse. Both
        // views are set on every bind because rows are recycled.
        if(item.type==202){
            helper.setVisible(R.id.imagedslfjds,true).setVisible(R.id.fjdsfdsl,false)
        }else{
            helper.setVisible(R.id.imagedslfjds,false).setVisible(R.id.fjdsfdsl,true)
        }

        // addOnClickListener routes taps on btn_xtywfk to the adapter's child-click listener
        // rather than the row click.
        helper.setText(R.id.packet_name,item.name)
                .setText(R.id.lower_money,"${item.lower_money}元")
                .setText(R.id.middle_money,"${item.middle_money}元")
                .setText(R.id.upper_money,"${item.upper_money}元")
                .setText(R.id.lower_quantity,"${item.lower_quantity}笔")
                .setText(R.id.middle_quantity,"${item.middle_quantity}笔")
                .setText(R.id.upper_quantity,"${item.upper_quantity}笔")
                .setText(R.id.tv_packet_time,"活动时间:"+item.begin_time+"~"+item.end_time)
                .addOnClickListener(R.id.btn_xtywfk)

        val progressPacketOne = helper.getView<HorizontalProgressBarWithNumber>(R.id.progressPacketOne)

        // The first bar spans 0 to middle_quantity; the second bar, set below, spans 0 to
        // upper_quantity.
        progressPacketOne.setMax(item.middle_quantity)

        // 1: requirement not reached, 2: reached but not claimed, 3: claimed
        when(item.red_packet_status){
            1 ->{
                helper.setImageResource(R.id.packetType,R.mipmap.icon_type_packet_no).setVisible(R.id.packetType, true).setText(R.id.packetContext,"很遗憾，未达到本次活动要求，请再接再厉！").setVisible(R.id.packetContext,true)
            }
            2 ->{
                helper.setImageResource(R.id.packetType,R.mipmap.icon_type_packet_nolq).setVisible(R.id.packetType, true).setText(R.id.packetContext,"恭喜您已达到本次活动要求，请点击“我的红包”领取！").setVisible(R.id.packetContext,true)
            }
            3 ->{
                helper.setImageResource(R.id.packetType,R.mipmap.icon_type_packet_ok).setVisible(R.id.packetType, true).setVisible(R.id.packetContext,false).setText(R.id.packetContext,"")
            }
            else ->{
                // Unknown statuses hide the icon and clear the hint so a recycled row shows
                // nothing stale.
                helper.setVisible(R.id.packetType, false).setVisible(R.id.packetContext,false).setText(R.id.packetContext,"")
            }
        }

        progressPacketOne.setProgress(item.finish_quantity)

        // Exactly one bar draws its number and circle, because this test and the one below are
        // complements. For example, with middle_quantity 10, a finish_quantity of 10 marks the
        // first bar and 11 marks the second.
        if(item.finish_quantity<=item.middle_quantity){
            progressPacketOne.setmIfDrawText(true);
            progressPacketOne.setmIfDrawCircle(true);
        }else{
            progressPacketOne.setmIfDrawText(false);
            progressPacketOne.setmIfDrawCircle(false);
        }

        val progressPacketTwo = helper.getView<HorizontalProgressBarWithNumber>(R.id.progressPacketTwo)
        if(item.finish_quantity>item.middle_quantity){
            progressPacketTwo.setmIfDrawText(true);
            progressPacketTwo.setmIfDrawCircle(true);
        }else{
            progressPacketTwo.setmIfDrawText(false);
            progressPacketTwo.setmIfDrawCircle(false);
        }

        progressPacketTwo.setMax(item.upper_quantity)

        progressPacketTwo.setProgress(item.finish_quantity)

        val tv_packet_status = helper.getView<TextView>(R.id.tv_packet_time)

        val btn_xtywfk = helper.getView<TextView>(R.id.btn_xtywfk)

        // Each date parses to local midnight of that day. A string that does not match yyyy-MM-dd
        // makes parse throw and aborts the bind.
        val begin = SimpleDateFormat("yyyy-MM-dd").parse(item.begin_time)

        val end =  SimpleDateFormat("yyyy-MM-dd").parse(item.end_time)

        // Status icon depends on whether the activity has not started, has ended or is running
        if(item.is_apply==0){
            // Counts as not started while begin's midnight is at or after now. This hides the
            // button and also the packet icon and hint set by the status branch above.
            if (begin!!.time>=Date().time){
                btn_xtywfk.visibility = View.GONE
                tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_weikaishi,null),null)
                helper.setVisible(R.id.packetType, false).setVisible(R.id.packetContext,false)
            } else if (end!!.time<=Date().time){
                btn_xtywfk.visibility = View.GONE
                tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_packet_over,null),null)
            }else{
                // Inside the running window, only status 0 shows the button and clears the
                // trailing icon. Any other status gets the over icon.
                if (item.status==0){
                    btn_xtywfk.visibility = View.VISIBLE
                    helper.setVisible(R.id.packetType, false)
                    tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    if (helper.getView<ImageView>(R.id.packetType).visibility==View.VISIBLE){
                        helper.setVisible(R.id.packetContext,true)
                    }else{
                        helper.setVisible(R.id.packetContext,false)
                    }
                }else{
                    btn_xtywfk.visibility = View.GONE
                    tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_packet_over,null),null)
                }
            }
        }else{
            // When is_apply is non-zero, the button is always hidden. The in-progress icon appears
            // only for status 0 with now strictly between begin and end; every other case gets the
            // over icon.
            btn_xtywfk.visibility = View.GONE
            if (item.status==0){
                if ((begin!!.time<Date().time)&&(end!!.time>Date().time)){
                    tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_packet_ing,null),null)
                    helper.setVisible(R.id.packetType, false)
                    helper.setVisible(R.id.packetContext,false)
                }else{
                    tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_packet_over,null),null)
                }
            }else{
                tv_packet_status.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.resources.getDrawable(R.mipmap.icon_packet_over,null),null)
            }
        }
    }
}
