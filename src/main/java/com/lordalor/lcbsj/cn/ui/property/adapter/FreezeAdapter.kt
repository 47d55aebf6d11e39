/*
 * Binds each frozen-funds record to item_freeze: freeze date, reason and amount always, the two
 * thaw dates only when present, and a status label chosen from status. The appeal button is shown
 * and registered as a child click only for status 1, so the host learns of taps through its
 * child-click listener.
 */
package com.lordalor.lcbsj.cn.ui.property.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeResult

class FreezeAdapter(list: List<FreezeResult>?) :
    BaseQuickAdapter<FreezeResult, BaseViewHolder>(R.layout.item_freeze, list) {
    override fun convert(helper: BaseViewHolder, item: FreezeResult) {
        helper.setText(R.id.time, "冻结时间:${item.createDate}")
            .setText(R.id.context, item.reason)
            .setText(R.id.money, "金额:${item.money}")
        val endTime = helper.getView<TextView>(R.id.endTime)
        val endsTime = helper.getView<TextView>(R.id.endsTime)
        // A thaw date counts as absent when it is null, empty or the literal text "null"; an
        // absent date hides its line so a reused row shows nothing stale.
        if (item.execThawDate.isNullOrEmpty() || item.execThawDate == "null") {
            endTime.visibility = View.GONE
        } else {
            endTime.visibility = View.VISIBLE
            helper.setText(R.id.endTime, "实际解冻时间:${item.execThawDate}")
        }
        if (item.thawDate.isNullOrEmpty() || item.thawDate == "null") {
            endsTime.visibility = View.GONE
        } else {
            endsTime.visibility = View.VISIBLE
            helper.setText(R.id.endsTime, "预计解冻时间:${item.thawDate}")
        }

        // Any status other than 1, 2 or 3 sets neither the label nor the button, so the row keeps
        // whatever the reused view last held.
        when (item.status) {
            1 -> {
                helper.setText(R.id.freezeType, "已冻结").setVisible(R.id.btn, true)
                    .addOnClickListener(R.id.btn)
            }
            2 -> {
                helper.setText(R.id.freezeType, "申诉中").setVisible(R.id.btn, false)
            }
            3 -> {
                helper.setText(R.id.freezeType, "已解冻").setVisible(R.id.btn, false)
            }
        }
    }
}
