/*
 * Shows a sign-up result dialog for a red-packet activity on the app's current activity.
 * showAlertDialog inflates and binds the views, asks BizApplyData to apply for the given activity
 * ID, and shows the dialog. BizApplyData answers through getBizApplyRequest or getBizApplyError,
 * which replace the image and texts. Both callbacks write to lateinit views, so they may only
 * arrive after showAlertDialog has bound them.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.activity.PacketActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.BizApplyData
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.MyActivityManager
import com.lordalor.lcbsj.cn.utils.intentUtils

/**
 * 红包活动报名弹窗
 */
class PacketApplyDialog:BizApplyData.BizApply {

    /**
     * Passes this object as the receiver of the sign-up callbacks.
     */
    private val bizapply= BizApplyData(this)
    private lateinit var image:ImageView
    private lateinit var title:TextView
    private lateinit var text:TextView
    private lateinit var dialog:AlertDialog
    /**
     * Captured once, when the object is created, so the dialog and finish() use that activity even
     * if another becomes current later.
     */
    private val activity = MyActivityManager.getInstance().currentActivity

    override fun getBizApplyRequest(data: BizApplyBean) {
        image.setImageResource(R.mipmap.icon_packet_oks)
        title.text="报名成功"
        text.text = "恭喜您，已报名成功，请在活动截止后1-15日内领取红包，过期无效。"
    }

    override fun getBizApplyError(msg: String) {
        title.text="报名失败"
        image.setImageResource(R.mipmap.icon_hongbao_shibai)
        text.text = msg
    }

    fun showAlertDialog(activityID: String){
        val inflater = LayoutInflater.from(activity)
        val textEntryView = inflater.inflate(R.layout.dialog_packet_apply, null)
        val close = textEntryView.findViewById(R.id.close) as ImageView
        val to = textEntryView.findViewById(R.id.to) as TextView
        image = textEntryView.findViewById(R.id.image) as ImageView
        val ad1 = android.app.AlertDialog.Builder(activity, R.style.MyDialog)
        text = textEntryView.findViewById(R.id.text) as TextView
        title = textEntryView.findViewById(R.id.title) as TextView

        ad1.setView(textEntryView)
        dialog = ad1.create()
        // The request is started only after the image, title and text views are assigned, so a
        // callback can fill them.
        bizapply.getBizApply(activityID)
        dialog.show()

        close.setOnClickListener {
            dialog.dismiss()
        }
        // Both branches finish the captured activity; PacketActivity is opened only when it is not
        // already in the stack.
        to.setOnClickListener {
            dialog.dismiss()
            if(ActivityUtils.isActivityExistsInStack(PacketActivity::class.java)){
                activity.finish()
            }else{
                activity.finish()
                intentUtils.intentPacketActivity()
            }

        }
    }

}
