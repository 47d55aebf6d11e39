/*
 * Shows a reward dialog for one packet entry passed in through setData, putting its name in the
 * title and red_packet_money in the amount text. The close button only dismisses. The other button
 * also finishes PacketListActivity and PacketActivity, then posts TabNumEvent with num 2 over
 * EventBus.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.TabNumEvent
import com.lordalor.lcbsj.cn.ui.user.activity.PacketActivity
import com.lordalor.lcbsj.cn.ui.user.activity.PacketListActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class PacketTakeDialog(): BaseDialogFragment() {

    /**
     * Starts as a fresh ResultBean, so setData must be called before setLayoutData runs. Otherwise
     * both texts are built from that empty bean's fields.
     */
    private var info = PacketListsBean.ResultBean()

    fun setData(data: PacketListsBean.ResultBean){
        info = data
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_packet_take
    }

    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.title).text = "恭喜你获得${info.name}奖励"
        requireView().findViewById<TextView>(R.id.moneyNum).text = "${info.red_packet_money}"
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.over)).subscribe({
            dismiss()
        })


        Click.viewClick(requireView().findViewById(R.id.gogogo)).subscribe({
            dismiss()
            ActivityUtils.finishActivity(PacketListActivity::class.java)
            ActivityUtils.finishActivity(PacketActivity::class.java)
            EventBus.getDefault().post(TabNumEvent(num = 2))
        })
    }

}
