/*
 * Binds locally stored dbbean records into item_report rows. Title, phone, time and user name come
 * from each record, while the status and action texts are fixed labels.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.db.dbbean

class ReportAdapter(list: List<dbbean>): BaseQuickAdapter<dbbean, BaseViewHolder>(R.layout.item_report,list) {
    override fun convert(helper: BaseViewHolder, item: dbbean) {
        helper.setText(R.id.reportTitle,"报告名称:"+item.templateName)
                .setText(R.id.reportPhone,"手机号:"+item.userPhone)
                .setText(R.id.reportTime,"获取时间:${item.time}")
                .setText(R.id.reportName,"${item.userName}")
                .setText(R.id.reportType,"报告状态:未获取")
                .setVisible(R.id.invitePeople,false)
                .setText(R.id.type,"重新获取")

        // The delete icon is hidden on every row, so these rows offer no delete action.
        val delImg=helper.getView<ImageView>(R.id.delType)
        delImg.visibility=View.GONE
    }
}
