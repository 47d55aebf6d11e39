/*
 * Binds BorrowClienBean.ResultBean items to item_client rows with the same name, amount, risk
 * badge and dot logic as AloneAdapter, plus an expandable label picker. When an item's isType is
 * true, the row shows a nested grid built from its comma-separated label. Chip taps toggle
 * selection; labelOff collapses the panel by clearing isType and rebinding; labelOk sends the
 * chosen labels with the applyId to the LabelCallBack given at construction. Chip selection lives
 * only in the nested adapter's list.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.InitBean
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click

class BorrowClientAdapter(list: ArrayList<BorrowClienBean.ResultBean>?, val call:LabelCallBack): BaseQuickAdapter<BorrowClienBean.ResultBean, BaseViewHolder>(R.layout.item_client,list) {

    override fun convert(helper: BaseViewHolder, item: BorrowClienBean.ResultBean) {
        helper.setText(R.id.user,item.realName)
                .setText(R.id.time,item.createDate)
                .setText(R.id.money,item.loanMoneyRange)
                .setText(R.id.moneyOne,item.discountServiceMoney.toString())
                .setText(R.id.moneyTwo,item.serviceMoney.toString())
                .addOnClickListener(R.id.viewBtn)
        helper.getView<TextView>(R.id.moneyTwo).paint.flags= Paint.STRIKE_THRU_TEXT_FLAG
        val fengxian = helper.getView<TextView>(R.id.fengxian)
        // Hidden when applyId is an exact entry of the comma-separated kehu; unlike AloneAdapter,
        // no status check follows, so the dot depends on kehu alone.
        helper.setVisible(R.id.diandian,!SpUserInfoGet.kehu!!.split(",").contains(item.applyId))
        if (item.riskGrade != "正常客户") {
            fengxian.setTextColor(Color.parseColor("#FA5A5A"))
            fengxian.setBackgroundResource(R.drawable.shape_yes_fengxian)
            val img = BaseContext.getContext().resources.getDrawable(R.mipmap.icon_fengxians)
            img.setBounds(0,0,img.minimumWidth,img.minimumHeight)
            fengxian.setCompoundDrawables(img, null, null, null)
        } else {
            fengxian.setTextColor(Color.parseColor("#0094FF"))
            fengxian.setBackgroundResource(R.drawable.shape_no_fengxian)
            fengxian.setCompoundDrawables(null, null, null, null)
        }
        helper.addOnClickListener(R.id.abandonBtn)
        val elseList = helper.getView<RecyclerView>(R.id.elseList)
        val elseImage = helper.getView<ImageView>(R.id.elseImage)
        val elseLayout = helper.getView<LinearLayout>(R.id.elseLayout)
        if (item.isType) {
            elseList.visibility= View.VISIBLE
            elseImage.visibility= View.VISIBLE
            elseLayout.visibility=View.VISIBLE

            // A fresh list with every chip unselected is built on each bind, so any rebind,
            // including the collapse in labelOff, discards earlier chip selections. Kotlin's split
            // turns "a,b,c" into three chips and an empty label into one empty chip.
            val list = ArrayList<InitBean>()
            item.label.split(",").forEach {
                list.add(InitBean(it,false))
            }
            val adapter = LabelAdapter(list)
            elseList.layoutManager = GridLayoutManager(mContext,3)
            elseList.adapter = adapter
            adapter.setOnItemClickListener{_, _, posi: Int ->
                var i = 0 //得到被点击的那个position,根据这个才能改变list对他的数值
                adapter.data.forEach {
                    if (i==posi) {
                        it.isType=!it.isType
                    }
                    i++
                }
                adapter.notifyDataSetChanged()
            }
            val labelOkView = helper.getView<TextView>(R.id.labelOk)
            val labelOffView = helper.getView<TextView>(R.id.labelOff)
            Click.viewClick(labelOffView).subscribe {
                item.isType=false
                notifyDataSetChanged()
            }
            Click.viewClick(labelOkView).subscribe {
                // Collects selected chip texts in list order: a and c selected gives "a,c", and
                // none selected gives an empty string, which is still passed to the callback.
                val list = ArrayList<String>()
                adapter.data.forEach {
                    if (it.isType) {
                        list.add(it.context)
                    }
                }
                val s = list.joinToString(",")
                call.labelCallBackText(s,item.applyId)
            }
        } else {
            elseList.visibility= View.GONE
            elseImage.visibility= View.GONE
            elseLayout.visibility=View.GONE
        }
    }

    interface LabelCallBack{
        fun labelCallBackText(labels:String,applyId:String)
    }
}
