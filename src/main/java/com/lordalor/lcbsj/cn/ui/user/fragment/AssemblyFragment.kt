/*
 * Computes a combined repayment schedule for two loan amounts entered side by side, and shows it
 * as totals plus a per-period list. The calculate click reads and checks the fields. It then runs
 * each amount through the same LoansUtils method, with its own rate and the shared term, and the
 * text on fangshiBtn picks that method. The two schedules are summed row by row into one
 * LoansBean, whose rows feed calculatorAdapter. The result views stay hidden until a calculation
 * gets through the input check, and reset hides them again.
 */
package com.lordalor.lcbsj.cn.ui.user.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.user.adapter.CalculatorAdapter
import com.lordalor.lcbsj.cn.ui.user.dialog.FangshiDialog
import com.lordalor.lcbsj.cn.utils.loans.LoansBean
import com.lordalor.lcbsj.cn.utils.loans.LoansList
import com.lordalor.lcbsj.cn.utils.loans.LoansUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.fragment_assembly.*
import java.util.ArrayList

class AssemblyFragment : BaseFragment() {
    /**
     * Created with no data. Its rows are replaced through setNewData after each calculation, and
     * reset only hides the list, so the last rows stay in the adapter.
     */
    val calculatorAdapter = CalculatorAdapter(null)
    override fun layoutID(): Int = R.layout.fragment_assembly
    override fun openEventBus(): Boolean = false

    /**
     * Fills the column header labels shown above the schedule list.
     */
    override fun setLayoutTitle() {
        num.text = "期次"
        preLoan.text = "还款总额"
        monthInterest.text = "还款利息"
        monthCapital.text = "还款本金"
    }

    override fun initFragmentData() {
        // The four result containers start hidden, so nothing shows before the first calculation
        // that passes the input check.
        result.visibility = View.GONE
        itemLayout.visibility = View.GONE
        resultLayout.visibility = View.GONE
        calculatorList.visibility = View.GONE
        // activity!! throws if the fragment is not attached. The list gets its layout manager and
        // adapter here, before any calculate click can call setNewData.
        calculatorList.layoutManager = LinearLayoutManager(activity!!)
        calculatorList.adapter = calculatorAdapter
    }

    override fun setFragmentListener() {
        //重置
        Click.viewClick(resetBtn).subscribe {
            // Hides the same four views that a calculation shows and empties the five inputs. The
            // method text on fangshiBtn and the adapter's rows are kept.
            result.visibility = View.GONE
            itemLayout.visibility = View.GONE
            resultLayout.visibility = View.GONE
            calculatorList.visibility = View.GONE
            shangyeMoney.setText("")
            gongjijinMoney.setText("")
            timeNum.setText("")
            shangyelilv.setText("")
            gjjlilv.setText("")


        }
        // The dialog reports the chosen method as text, and that text alone selects the branch in
        // the calculate handler. The strings it sends must therefore match the ones compared
        // below.
        Click.viewClick(view = fangshiBtn).subscribe {
            FangshiDialog(object : FangshiDialog.FangshiBack {
                override fun setFangshiText(type: String) {
                    fangshiBtn.text = type
                }

            }).showDialog(activity!!)
        }
        Click.viewClick(view = calculateBtn).subscribe {
            // On the right-hand side these names still refer to the views, because each local only
            // comes into scope after its own declaration. From here on, the locals shadow the
            // views and hold their text.
            var shangyelv = shangyeMoney.text.toString()
            var gongjijin = gongjijinMoney.text.toString()
            var timeNum = timeNum.text.toString()
            val shangyelilv = shangyelilv.text.toString()
            val gjjlilv = gjjlilv.text.toString()
            // Returns silently when any amount or rate does not parse as a Double or the term is
            // not an Int. For example, a term of "12.5" or an empty field stops here, and the
            // previous results stay on screen.
            if (listOf(shangyelv, gongjijin, shangyelilv, gjjlilv).any { it.toDoubleOrNull() == null } || timeNum.toIntOrNull() == null) return@subscribe
            //等额本息算法
            if (fangshiBtn.text.toString()=="等额本息"){
                var shangyeLoans =
                    LoansUtils.calculateEqualPrincipalAndInterest(
                        shangyelv.toDouble(),
                        timeNum.toInt(),
                        shangyelilv.toDouble()
                    )
                var gongjinLoans = LoansUtils.calculateEqualPrincipalAndInterest(
                    gongjijin.toDouble(),
                    timeNum.toInt(),
                    gjjlilv.toDouble()
                )
                var list =
                    ArrayList<LoansList>()
                // Pairs rows by index: for each i of the first schedule, row i of the second is
                // read, so the second needs at least as many rows. Both schedules are built from
                // the same term. The sums use plain Double.toString without rounding, so 1000.5
                // and 200.25 give "1200.75". An empty first schedule gives the empty range 0..-1
                // and an empty list.
                for (i in 0..(shangyeLoans.data.size - 1)) {
                    list.add(
                        LoansList(
                            (shangyeLoans.data[i].preLoan.toDouble() + gongjinLoans.data[i].preLoan.toDouble()).toString(),
                            (shangyeLoans.data[i].monthInterest.toDouble() + gongjinLoans.data[i].monthInterest.toDouble()).toString(),
                            (shangyeLoans.data[i].monthCapital.toDouble() + gongjinLoans.data[i].monthCapital.toDouble()).toString()
                        )
                    )
                }
                // Totals are summed, given two decimals as on the single-loan tabs, and then
                // prefixed or suffixed for display below.
                var bean = LoansBean(
                    LoansUtils.getTwoNum(shangyeLoans.interest.toDouble() + gongjinLoans.interest.toDouble()),
                    LoansUtils.getTwoNum(shangyeLoans.totalMoney.toDouble() + gongjinLoans.totalMoney.toDouble()),
                    list
                )
                // The results become visible only here, after both schedules and the bean have
                // been built.
                result.visibility = View.VISIBLE
                itemLayout.visibility = View.VISIBLE
                resultLayout.visibility = View.VISIBLE
                calculatorList.visibility = View.VISIBLE
                // The summed totals get a label prefix and a 元 suffix, and then the adapter
                // receives the combined rows.
                allLixi.text = "累计利息：" + bean.interest + "元"
                totalMoney.text = "累计还款：" + bean.totalMoney + "元"
                calculatorAdapter.setNewData(bean.data)
            } else if (fangshiBtn.text.toString()=="等额本金"){
                var shangyeLoans =
                    LoansUtils.principal(
                        shangyelv.toDouble().toInt(),
                        shangyelilv.toDouble(),
                        timeNum.toInt()
                    )
                var gongjinLoans = LoansUtils.principal(
                    gongjijin.toDouble().toInt(),
                    gjjlilv.toDouble(),
                    timeNum.toInt()
                )

                var list =
                    ArrayList<LoansList>()
                // Same index pairing and unrounded row sums as the first branch.
                for (i in 0..(shangyeLoans.data.size - 1)) {
                    list.add(
                        LoansList(
                            (shangyeLoans.data[i].preLoan.toDouble() + gongjinLoans.data[i].preLoan.toDouble()).toString(),
                            (shangyeLoans.data[i].monthInterest.toDouble() + gongjinLoans.data[i].monthInterest.toDouble()).toString(),
                            (shangyeLoans.data[i].monthCapital.toDouble() + gongjinLoans.data[i].monthCapital.toDouble()).toString()
                        )
                    )
                }
                var bean = LoansBean(
                    LoansUtils.getTwoNum(shangyeLoans.interest.toDouble() + gongjinLoans.interest.toDouble()),
                    LoansUtils.getTwoNum(shangyeLoans.totalMoney.toDouble() + gongjinLoans.totalMoney.toDouble()),
                    list
                )
                result.visibility = View.VISIBLE
                itemLayout.visibility = View.VISIBLE
                resultLayout.visibility = View.VISIBLE
                calculatorList.visibility = View.VISIBLE
                allLixi.text = "累计利息：" + bean.interest + "元"
                totalMoney.text = "累计还款：" + bean.totalMoney + "元"
                calculatorAdapter.setNewData(bean.data)
            }
            else if (fangshiBtn.text.toString()=="等本等息"){
                // Same Int truncation of the amount and the same amount, rate, term order as the
                // branch above.
                var shangyeLoans =
                    LoansUtils.Suchasthis(
                        shangyelv.toDouble().toInt(),
                        shangyelilv.toDouble(),
                        timeNum.toInt()
                    )
                var gongjinLoans = LoansUtils.Suchasthis(
                    gongjijin.toDouble().toInt(),
                    gjjlilv.toDouble(),
                    timeNum.toInt()
                )

                var list =
                    ArrayList<LoansList>()
                // Same row-by-row pairing, with the second schedule read at each index of the
                // first.
                for (i in 0..(shangyeLoans.data.size - 1)) {
                    list.add(
                        LoansList(
                            (shangyeLoans.data[i].preLoan.toDouble() + gongjinLoans.data[i].preLoan.toDouble()).toString(),
                            (shangyeLoans.data[i].monthInterest.toDouble() + gongjinLoans.data[i].monthInterest.toDouble()).toString(),
                            (shangyeLoans.data[i].monthCapital.toDouble() + gongjinLoans.data[i].monthCapital.toDouble()).toString()
                        )
                    )
                }
                var bean = LoansBean(
                    LoansUtils.getTwoNum(shangyeLoans.interest.toDouble() + gongjinLoans.interest.toDouble()),
                    LoansUtils.getTwoNum(shangyeLoans.totalMoney.toDouble() + gongjinLoans.totalMoney.toDouble()),
                    list
                )
                result.visibility = View.VISIBLE
                itemLayout.visibility = View.VISIBLE
                resultLayout.visibility = View.VISIBLE
                calculatorList.visibility = View.VISIBLE
                allLixi.text = "累计利息：" + bean.interest + "元"
                totalMoney.text = "累计还款：" + bean.totalMoney + "元"
                calculatorAdapter.setNewData(bean.data)
            }else {
                // Reached for any button text other than the three compared above. The amount is
                // truncated to an Int in the same way.
                var shangyeLoans =
                    LoansUtils.Rateafterthefirst(
                        shangyelv.toDouble().toInt(),
                        shangyelilv.toDouble(),
                        timeNum.toInt()
                    )
                var gongjinLoans = LoansUtils.Rateafterthefirst(
                    gongjijin.toDouble().toInt(),
                    gjjlilv.toDouble(),
                    timeNum.toInt()
                )

                var list =
                    ArrayList<LoansList>()
                // Same pairing and summing as the other branches, feeding the same totals and
                // adapter update below.
                for (i in 0..(shangyeLoans.data.size - 1)) {
                    list.add(
                        LoansList(
                            (shangyeLoans.data[i].preLoan.toDouble() + gongjinLoans.data[i].preLoan.toDouble()).toString(),
                            (shangyeLoans.data[i].monthInterest.toDouble() + gongjinLoans.data[i].monthInterest.toDouble()).toString(),
                            (shangyeLoans.data[i].monthCapital.toDouble() + gongjinLoans.data[i].monthCapital.toDouble()).toString()
                        )
                    )
                }
                var bean = LoansBean(
                    LoansUtils.getTwoNum(shangyeLoans.interest.toDouble() + gongjinLoans.interest.toDouble()),
                    LoansUtils.getTwoNum(shangyeLoans.totalMoney.toDouble() + gongjinLoans.totalMoney.toDouble()),
                    list
                )
                result.visibility = View.VISIBLE
                itemLayout.visibility = View.VISIBLE
                resultLayout.visibility = View.VISIBLE
                calculatorList.visibility = View.VISIBLE
                allLixi.text = "累计利息：" + bean.interest + "元"
                totalMoney.text = "累计还款：" + bean.totalMoney + "元"
                calculatorAdapter.setNewData(bean.data)
            }


        }
    }
}
