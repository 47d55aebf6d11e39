/*
 * Shows one red packet's name and period and lets the user open it. setData supplies the packet;
 * tapping packetBtn asks the presenter to tear it. On success getTearRedPacketRequest opens
 * PacketTakeDialog with the same packet and closes this dialog; on error the dialog just closes.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.TearRedPacketPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.TearRedPacketView
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.dialog_packet_close.*

/**
 * 开红包
 */
class PacketCloseDialog : BaseDialogFragment(), TearRedPacketView {

    override fun getTearRedPacketError() {
        dismiss()
    }

    override fun getTearRedPacketRequest(data: TearRedPacketBean) {
        var dialog = PacketTakeDialog()
        // Hands over the same packet before the next dialog is shown.
        dialog.setData(info)
        dialog.show(activity!!.supportFragmentManager,"")
        dismiss()
    }

    fun setData(data: PacketListsBean.ResultBean?) {
        // Throws on null; it must be called before the layout is filled, or the default empty bean
        // below is shown.
        info = data!!
    }


    // Built on first use, which is the first packetBtn tap, so the fragment must be attached then.
    private val presenter: TearRedPacketPresenter by lazy { TearRedPacketPresenter(this, this, activity!!) }
    private var info = PacketListsBean.ResultBean()


    override fun setLayoutData() {
        packetTitle.text = info.name
        var startTime = info.create_date
        var endTime = info.effective_date
        // Keeps the first ten characters of each date, so both strings must be at least that long
        // or substring throws.
        packetTime.text = "参与时间:" + startTime.substring(0, 10) + "-" + endTime.substring(0, 10)
    }

    override fun setLayoutID(): Int = R.layout.dialog_packet_close

    override fun clickListener() {
        Click.viewClick(over).subscribe {
            dismiss()
        }
        Click.viewClick(packetBtn).subscribe {
            presenter.getTearRedPacket(info.activity_id)
        }
    }
}
