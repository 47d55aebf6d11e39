/*
 * Shows how many partners the user has invited against a threshold from getVipConstant and picks
 * the title and button text from that comparison. The button's click handler reads its own label
 * to decide which intentUtils screen to open, and it dismisses the dialog in both branches.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class VipDialog(val result: CpuntPartnerBean.ResultBean) : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_vip
    }

    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.vipText).text = "当前已邀请【 " + (result.getTotal()).toString() + " 】位合伙人"
        // The threshold arrives as a string and is parsed here, e.g. total 3 with constant "5"
        // gives 3 < 5 and the invite branch; a non-numeric constant throws NumberFormatException.
        if (result.getTotal() >= Integer.parseInt(result.getVipConstant())){
            requireView().findViewById<TextView>(R.id.vipBtn).text = "立即体验"
            requireView().findViewById<TextView>(R.id.titleText).text = "恭喜您，已获得修改售价权限!"
        }else{
            requireView().findViewById<TextView>(R.id.titleText).text = "邀请" + (result.getVipConstant()) + "个合伙人，即可获得修改售价权利"
            requireView().findViewById<TextView>(R.id.vipBtn).text = "去完成"
        }
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.vipBtn)).subscribe {
            // Routing depends on this literal matching the one set in setLayoutData.
            if (requireView().findViewById<TextView>(R.id.vipBtn).text.equals("立即体验")) {
                intentUtils.intentHomeMoreActivity()
                this.dismiss()
            } else {
                intentUtils.intentInvitePartnerActivity()
                this.dismiss()
            }
        }
    }
}
