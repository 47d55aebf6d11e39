/*
 * Lists a loan repayment schedule, one row per LoansList entry, with a 1-based period number and
 * the principal, remaining loan and interest, each shown with two decimals.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.utils.loans.LoansList
import java.text.DecimalFormat

class CalculatorAdapter(list: ArrayList<LoansList>?) : BaseQuickAdapter<LoansList, BaseViewHolder>(R.layout.item_calculator, list) {
    override fun convert(helper: BaseViewHolder, item: LoansList) {
        helper.setText(R.id.number,(helper.adapterPosition + 1).toString()).setText(R.id.repaymentPrincipal,getTwoNum(item.monthCapital.toDouble())).setText(R.id.remainingLoans,getTwoNum(item.preLoan.toDouble())).setText(R.id.repayInterest,getTwoNum(item.monthInterest.toDouble()))
    }

    /**
     * The "0.00" pattern keeps a leading zero and exactly two decimals, so 3.456 becomes "3.46"
     * and 0.5 becomes "0.50".
     */
    fun getTwoNum(d:Double):String {
        val df = DecimalFormat("0.00")
        val s = df.format(d)
        return s
    }


}
