/*
 * Runs a loan calculator screen. It reads an amount, a term and a rate from three input fields,
 * then picks one of four LoansUtils calculations by comparing the mode button's text against three
 * fixed labels. It shows the returned totals and a per-period list. The result views start hidden
 * in initFragmentData, become visible after a calculation and are hidden again by the reset
 * button. The selected mode is kept only as the button's text: the FangshiDialog callback writes
 * it, and the calculate handler reads it back.
 */
package com.lordalor.lcbsj.cn.ui.user.fragment

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.user.adapter.CalculatorAdapter
import com.lordalor.lcbsj.cn.ui.user.dialog.FangshiDialog
import com.lordalor.lcbsj.cn.utils.loans.LoansUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

class CalcuatorFragment : BaseFragment() {
    /**
     * One adapter instance is attached to the list in initFragmentData and fed by every
     * calculation branch, so each new result goes through the same RecyclerView binding.
     */
    val calculatorAdapter = CalculatorAdapter(null)

    override fun layoutID(): Int {
        return R.layout.fragment_calucator
    }

    override fun setLayoutTitle() {

    }

    /**
     * Hides the four result containers so nothing shows before the first calculation, fills the
     * column header texts and attaches a vertical LinearLayoutManager plus the adapter. Each
     * view!! assumes the fragment's view already exists and throws a NullPointerException
     * otherwise.
     */
    override fun initFragmentData() {
        view!!.findViewById<TextView>(R.id.result).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.num).text = "期次"
        view!!.findViewById<TextView>(R.id.preLoan).text = "还款总额"
        view!!.findViewById<TextView>(R.id.monthInterest).text = "还款利息"
        view!!.findViewById<TextView>(R.id.monthCapital).text = "还款本金"
        view!!.findViewById<RecyclerView>(R.id.calculatorList).layoutManager =
            LinearLayoutManager(activity!!)
        view!!.findViewById<RecyclerView>(R.id.calculatorList).adapter = calculatorAdapter
    }

    override fun setFragmentListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.lixiBtn))
            .subscribe {
            }
        Click.viewClick(view!!.findViewById<TextView>(R.id.fangshiBtn))
            .subscribe {
                // The dialog's choice is stored only as the button text, and the calculate handler
                // compares this exact string. A label that matches none of the three compared
                // strings therefore ends up in the last branch.
                FangshiDialog(object : FangshiDialog.FangshiBack {
                    override fun setFangshiText(type: String) {
                        view!!.findViewById<TextView>(R.id.fangshiBtn).text = type
                    }

                }).showDialog(activity!!)
            }
        // Clears the three inputs and hides the results. The mode button text and the rows already
        // given to the adapter stay as they are until the next calculation.
        Click.viewClick(view!!.findViewById<TextView>(R.id.resetBtn))
            .subscribe {
                view!!.findViewById<TextView>(R.id.result).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.GONE
                view!!.findViewById<EditText>(R.id.moneyNum).setText("")
                view!!.findViewById<EditText>(R.id.timeNum).setText("")
                view!!.findViewById<EditText>(R.id.lilvNum).setText("")
            }

        Click.viewClick(view!!.findViewById<TextView>(R.id.calculateBtn))
            .subscribe {
                val moneyText = view!!.findViewById<EditText>(R.id.moneyNum).text.toString()
                val timeText = view!!.findViewById<EditText>(R.id.timeNum).text.toString()
                val lilvText = view!!.findViewById<EditText>(R.id.lilvNum).text.toString()
                if (moneyText.isBlank()) {
                    Toast.Tips("请输入贷款金额")
                    return@subscribe
                }
                if (timeText.isBlank()) {
                    Toast.Tips("请输入贷款期限")
                    return@subscribe
                }
                if (lilvText.isBlank()) {
                    Toast.Tips("请输入贷款利率")
                    return@subscribe
                }
                if (view!!.findViewById<TextView>(R.id.fangshiBtn).text.toString() == "等额本息") {
                    // This branch passes the amount as a full Double and orders the arguments as
                    // amount, term, rate. The other three branches pass the amount as an Int and
                    // order them amount, rate, term.
                    val loansBean =
                        LoansUtils.calculateEqualPrincipalAndInterest(moneyText.toDouble(), timeText.toInt(), lilvText.toDouble())
                    view!!.findViewById<TextView>(R.id.result).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.allLixi).text =
                        "累计利息：${loansBean.interest}元"
                    view!!.findViewById<TextView>(R.id.totalMoney).text =
                        "累计还款：${loansBean.totalMoney}元"
                    // Hands the per-period rows of this result to the shared adapter for display
                    // in calculatorList.
                    calculatorAdapter.setNewData(loansBean.data)
                } else if (view!!.findViewById<TextView>(R.id.fangshiBtn).text.toString() == "等额本金") {
                    val loansBean =
                        LoansUtils.principal(moneyText.toDouble().toInt(), lilvText.toDouble(), timeText.toInt())
                    view!!.findViewById<TextView>(R.id.result).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.allLixi).text =
                        "累计利息：${loansBean.interest}元"
                    view!!.findViewById<TextView>(R.id.totalMoney).text =
                        "累计还款：${loansBean.totalMoney}元"
                    calculatorAdapter.setNewData(loansBean.data)
                }
                else if (view!!.findViewById<TextView>(R.id.fangshiBtn).text.toString() == "等本等息") {
                    val loansBean =
                        LoansUtils.Suchasthis(moneyText.toDouble().toInt(), lilvText.toDouble(), timeText.toInt())
                    view!!.findViewById<TextView>(R.id.result).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.allLixi).text =
                        "累计利息：${loansBean.interest}元"
                    view!!.findViewById<TextView>(R.id.totalMoney).text =
                        "累计还款：${loansBean.totalMoney}元"
                    calculatorAdapter.setNewData(loansBean.data)
                } 
                else {
                    // Reached for any button text not equal to the three labels above, including
                    // text the dialog never set, and computed with Rateafterthefirst.
                    val loansBean =
                        LoansUtils.Rateafterthefirst(moneyText.toDouble().toInt(), lilvText.toDouble(), timeText.toInt())
                    view!!.findViewById<TextView>(R.id.result).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.itemLayout).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.resultLayout).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.calculatorList).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.allLixi).text =
                        "累计利息：${loansBean.interest}元"
                    view!!.findViewById<TextView>(R.id.totalMoney).text =
                        "累计还款：${loansBean.totalMoney}元"
                    calculatorAdapter.setNewData(loansBean.data)
                }
            }
    }

    /**
     * Always false here; nothing in this fragment subscribes to events.
     */
    override fun openEventBus(): Boolean {
        return false
    }
}
