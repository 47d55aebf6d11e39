/*
 * Shows a three-step image guide in one ImageView, advancing on each tap and closing on the tap
 * after the third image; showing it also stores true through SpUserInfoPut.putfirstAPP.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click

class HintDialog() : BaseDialogFragment() {
    /**
     * Current step, from 1 to 3; setLayoutData loads the image for step 1.
     */
    private var type =1
    override fun setLayoutID(): Int {
        return R.layout.dialog_hint
    }

    override fun setLayoutData() {
        SpUserInfoPut.putfirstAPP(true)
        Glide.with(this).load(R.mipmap.icon_one_hi)
                .into(requireView().findViewById<ImageView>(R.id.hintImage))
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<ImageView>(R.id.hintImage)).subscribe{
            // Tap sequence: 1→2 loads image two, 2→3 loads image three, and at 3 the dialog
            // dismisses before type becomes 4, which matches no branch.
            if (type==3){
                dismiss()
            }
            type++
            when (type) {
                2 -> {
                    Glide.with(this).load(R.mipmap.icon_two_hi)
                            .into(requireView().findViewById<ImageView>(R.id.hintImage))
                }
                3-> {
                    Glide.with(this).load(R.mipmap.icon_three_hi)
                            .into(requireView().findViewById<ImageView>(R.id.hintImage))
                }
            }
        }
    }
}
