/*
 * Reports the outcome of an account deregistration. A blank msg means it succeeded, and any other
 * msg is shown as the reason it failed. On confirm, only the success case posts WriteEvent over
 * EventBus before dismissing; a failure just closes.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.WriteEvent
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class WriteOkDialog(msg: String): BaseDialogFragment() {

    val msg = msg

    override fun setLayoutID(): Int {
        return R.layout.dialog_write
    }

    override fun setLayoutData() {
        // isBlank treats whitespace-only text as success too. For example, " " shows the completed
        // title and message rather than an empty reason.
        if (msg.isBlank()){
            requireView().findViewById<TextView>(R.id.write_title).text = "已完成注销"
            requireView().findViewById<TextView>(R.id.write_content).text = "您的账号已被注销，被注销手机号无法再次进行注册。"
        }else{
            requireView().findViewById<TextView>(R.id.write_title).text = "无法注销"
            requireView().findViewById<TextView>(R.id.write_content).text = "${msg}"
        }
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.affirm_btn)).subscribe({
            if (msg.isBlank()){
                EventBus.getDefault().post(WriteEvent())
                dismiss()
            }else{
                dismiss()
            }
        })
    }
}
