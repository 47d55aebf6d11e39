/*
 * Binds each report row in item_report. Fixed labels are put in front of the template name, price
 * and creation date. The status line always reads as obtained, and the invitePeople view is
 * hidden. A status of "0" shows the type text and hides the delType image; any other status, null
 * included, does the reverse.
 */
package com.lordalor.lcbsj.cn.ui.report.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean

class ReportAdapter(list:List<ReportBean.ResultBean.DataListBean>):BaseQuickAdapter<ReportBean.ResultBean.DataListBean, BaseViewHolder>(
    R.layout.item_report,
    list) {
    override fun convert(helper: BaseViewHolder, item: ReportBean.ResultBean.DataListBean) {
        helper.setText(R.id.reportTitle,"报告名称:"+item.templateName)
            .setText(R.id.reportPrice,"价格:"+item.queryPrice)
            .setText(R.id.reportTime,"获取时间:"+item.createDate)
            .setText(R.id.reportPeople,item.name.toString())
            .setText(R.id.reportType,"报告状态:已获取")
            .setVisible(R.id.invitePeople,false)
            .setText(R.id.namePhone,item.mobile)
        val img:ImageView=helper.getView(R.id.delType)
        val typeText:TextView=helper.getView(R.id.type)
        // Both views are set in each branch because rows are recycled. Without that, a row could
        // keep the visibility of the item it showed before.
        if (item.status=="0"){
            img.visibility = View.GONE
            typeText.visibility = View.VISIBLE
        }else{
            img.visibility = View.VISIBLE
            typeText.visibility = View.GONE
        }
    }
}
