/*
 * Binds each AloneBean.ResultBean to an item_alone row: name, date, loan range, two service
 * amounts, a risk badge, a dot marker and a docking button styled by status. Clicks on viewBtn and
 * abandonBtn are only registered here and reach whatever item-child click listener the host sets
 * on the adapter. Every branch sets both states explicitly, because recycled rows would otherwise
 * keep the previous item's styling.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class AloneAdapter(list: List<AloneBean.ResultBean>,val call:LabelCallBack): BaseQuickAdapter<AloneBean.ResultBean, BaseViewHolder>(R.layout.item_alone,list) {

    override fun convert(helper: BaseViewHolder, item: AloneBean.ResultBean) {
        helper.setText(R.id.user,item.realName)
                .setText(R.id.time,item.createDate)
                .setText(R.id.money,item.loanMoneyRange)
                .setText(R.id.moneyOne,item.discountServiceMoney.toString())
                .setText(R.id.moneyTwo,item.serviceMoney.toString())
                .addOnClickListener(R.id.viewBtn)
        // Assigning the flags outright leaves strike-through as this paint's only flag, so
        // serviceMoney shows crossed out beside discountServiceMoney.
        helper.getView<TextView>(R.id.moneyTwo).paint.flags= Paint.STRIKE_THRU_TEXT_FLAG
        val fengxian = helper.getView<TextView>(R.id.fengxian)
        if (item.riskGrade!="正常客户") {
            fengxian.setTextColor(Color.parseColor("#FA5A5A"))
            fengxian.setBackgroundResource(R.drawable.shape_yes_fengxian)
            val img = BaseContext.getContext().resources.getDrawable(R.mipmap.icon_fengxians)
            // setCompoundDrawables draws only inside the bounds already set, so without setBounds
            // the icon would not appear.
            img.setBounds(0,0,img.minimumWidth,img.minimumHeight)
            fengxian.setCompoundDrawables(img, null, null, null);
        } else {
            fengxian.setTextColor(Color.parseColor("#0094FF"))
            fengxian.setBackgroundResource(R.drawable.shape_no_fengxian)
            fengxian.setCompoundDrawables(null, null, null, null);
        }
        // The dot shows when applyId is not an exact entry of the comma-separated kehu; kehu
        // "12,34" hides it for "34" but not for "3". kehu must be non-null here, or !! throws.
        helper.setVisible(R.id.diandian,!SpUserInfoGet.kehu!!.split(",").contains(item.applyId))
        // Any non-zero status hides the dot even if the line above showed it, and greys the button
        // with the text "已对接".
        if (item.status!=0) {
            helper.setTextColor(R.id.dockingBtn,mContext.resources.getColor(R.color.textGray))
            val diandian = helper.getView<TextView>(R.id.diandian)
            diandian.visibility= View.GONE
            helper.setBackgroundRes(R.id.dockingBtn,R.drawable.shape_gray_fq)
                    .setText(R.id.dockingBtn,"已对接")
        } else {
            helper.setTextColor(R.id.dockingBtn,mContext.resources.getColor(R.color.textBright))
            helper.setBackgroundRes(R.id.dockingBtn,R.drawable.shape_duijie)
                    .setText(R.id.dockingBtn,"对接")
        }
        helper.addOnClickListener(R.id.abandonBtn)
    }

    interface LabelCallBack{
        fun labelCallBackText(labels:String,applyId:String)
    }
}
