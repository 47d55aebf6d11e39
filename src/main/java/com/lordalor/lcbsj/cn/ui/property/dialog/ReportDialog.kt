/*
 * Lists template entries by name and reports the chosen template id through the Report callback.
 * The caller should fill list with setData before the dialog lays out, because setLayoutData
 * builds the adapter from whatever list holds at that moment. A tap on an entry passes that
 * entry's templateId, and a tap on the text view passes 0. Tapping the dialogs container only
 * dismisses.
 */
package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.utils.utils.Click

@SuppressLint("ValidFragment")
class ReportDialog( val report: Report) : BaseDialogFragment() {
    override fun setLayoutData() {
        val adapter = RecycleAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.wheelView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.wheelView).adapter  = adapter
        adapter.setOnItemClickListener { _, _, position ->
            report.PickerData(adapter.data[position].templateId)
            dismiss()
        }
    }
    @SuppressLint("CheckResult")
    override fun clickListener() {
        val click = requireView().findViewById<RelativeLayout>(R.id.dialogs)
        Click.viewClick(click).subscribe { dismiss() }
        val texts = requireView().findViewById<TextView>(R.id.text)
        Click.viewClick(texts).subscribe {
            report.PickerData(0)
            dismiss()
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_report
    }

    var list = ArrayList<InvitePartnerDetailsBean.ResultBean>()

    fun setData(result: List<InvitePartnerDetailsBean.ResultBean>) {
        // Copies the items into the existing list object instead of replacing it, so the caller's
        // list is not kept. An empty result leaves the dialog with no entries.
        list.clear()
        result.forEach { item ->
            list.add(item)
        }
    }
    interface Report{
        fun PickerData(templateId: Int)
    }



    class RecycleAdapter(date: ArrayList<InvitePartnerDetailsBean.ResultBean>) :
            BaseQuickAdapter<InvitePartnerDetailsBean.ResultBean, BaseViewHolder>(R.layout.item_reportssss, date) {
        override fun convert(helper: BaseViewHolder, item: InvitePartnerDetailsBean.ResultBean) {
            helper.setText(R.id.text, item.templateName)

        }
    }
}
