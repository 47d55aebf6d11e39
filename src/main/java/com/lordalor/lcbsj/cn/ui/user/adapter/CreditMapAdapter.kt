/*
 * Lists places with name, address, opening hours and a distance label. Taps on the go button are
 * registered as child clicks for the adapter's listener.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapResult
import java.text.DecimalFormat
import java.text.NumberFormat

class CreditMapAdapter(list: List<CreditMapResult>?) :
    BaseQuickAdapter<CreditMapResult, BaseViewHolder>(
        R.layout.item_creditmap,
        list
    ) {

    override fun convert(helper: BaseViewHolder, item: CreditMapResult) {
        helper!!.setText(R.id.name,item!!.name).
                setText(R.id.add,item!!.address)
            .setText(R.id.time,"${item!!.businessHours}营业").addOnClickListener(R.id.go)
        // juli is bucketed: below 50 gives "<50米", from 50 and below 100 gives "<100米", below 500
        // gives "<500米", and below 1000 gives "<1km".
        var str=""
        if (item!!.juli<50){
            str=("<50米")

        }else if (item!!.juli<100){
            str=("<100米")
        }else if (item!!.juli<500){
            str=("<500米")

        }else if (item!!.juli<1000){
            str=("<1km")
        }else {
            val df = DecimalFormat("#.00")
            val distance = item!!.juli / 1000.0
            // From 1000 up the value is divided by 1000 and shown with at most one decimal in the
            // default locale, so 1234 becomes "1.2km" and 1000 becomes "1km".
            val nf = NumberFormat.getNumberInstance()
            nf.maximumFractionDigits = 1
            val r = nf.format(distance)
            str=("${r}km")

        }
        helper!!.setText(R.id.juli, str)

    }

}
