/*
 * Loan repayment calculator screen that takes its inputs in one of two modes: a loan amount
 * entered directly, or unit price times area times a mortgage share counted in tenths. It then
 * passes them to one of four LoansUtils schedules, picked by the fangshiBtn label.
 * initFragmentData hides the result views and attaches calculatorAdapter to the list.
 * setFragmentListener subscribes click streams for reset, three selector dialogs and calculate.
 * Choices are kept in button texts: each dialog callback writes its choice into a button, and the
 * calculate handler reads those texts back to pick the mode, the method and the share.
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
import com.lordalor.lcbsj.cn.ui.user.dialog.ModeTypeDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.chengshuDialog
import com.lordalor.lcbsj.cn.utils.loans.LoansUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * Relies on BaseFragment to inflate layoutID and to call initFragmentData and setFragmentListener
 * once a view exists, since both use requireView.
 */
class ReservedFragment :BaseFragment(){

    /**
     * Supplies the layout that holds every view id looked up below.
     */
    override fun layoutID(): Int {
        return R.layout.fragment_reserved
    }

    /**
     * Puts the screen into its starting state: results hidden, list header labelled and wired, and
     * total-price inputs shown.
     */
    override fun initFragmentData() {
        // The result label, header row, totals row and list stay hidden until a calculation
        // succeeds; the calculate branches make all four visible.
        requireView().findViewById<TextView>(R.id.result).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.GONE
        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.GONE
        // Header captions are set in code rather than in the layout, so the same row reads as
        // period, total payment, interest and principal.
        requireView().findViewById<TextView>(R.id.num).text="期次"
        requireView().findViewById<TextView>(R.id.preLoan).text="还款总额"
        requireView().findViewById<TextView>(R.id.monthInterest).text="还款利息"
        requireView().findViewById<TextView>(R.id.monthCapital).text="还款本金"
        // The adapter comes from the calculatorAdapter property, which is built during
        // construction, so it already exists when this runs after the view is created.
        requireView().findViewById<RecyclerView>(R.id.calculatorList).layoutManager=LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.calculatorList).adapter=calculatorAdapter

        // Same visibility set as the reset handler and the total-price branch of the mode dialog:
        // only the loan amount field is shown.
        requireView().findViewById<LinearLayout>(R.id.danjiaLayout).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.mianjiLayout).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.moneyLayout).visibility=View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.anjieLayout).visibility=View.GONE

    }

    /**
     * Each subscription runs its block on every click emitted by Click.viewClick for that view,
     * and the blocks share state only through view texts and calculatorAdapter.
     */
    override fun setFragmentListener() {

        //重置
        Click.viewClick(requireView().findViewById<TextView>(R.id.resetBtn)).subscribe {
            // The reset handler restores the total-price field layout and mode label and clears the
            // inputs. It does not change the fangshiBtn or anjieBtn texts, and it does not hide the
            // results or clear the list.
            requireView().findViewById<TextView>(R.id.modeBtn).text="总价"
            // The mortgage-share row is hidden here as well, because it only applies to the
            // unit-price mode.
            requireView().findViewById<LinearLayout>(R.id.danjiaLayout).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.mianjiLayout).visibility=View.GONE
            requireView().findViewById<LinearLayout>(R.id.moneyLayout).visibility=View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.anjieLayout).visibility=View.GONE
            // All five input fields are cleared in both modes, so switching mode later shows empty
            // fields.
            requireView().findViewById<EditText>(R.id.danjiaNum).setText("")
            requireView().findViewById<EditText>(R.id.mianjiNum).setText("")
            requireView().findViewById<EditText>(R.id.moneyNum).setText("")
            requireView().findViewById<EditText>(R.id.timeNum).setText("")
            requireView().findViewById<EditText>(R.id.lilvNum).setText("")
        }

        //计算方式
        Click.viewClick(requireView().findViewById<TextView>(R.id.modeBtn)).subscribe {
            // The callback writes the chosen text onto modeBtn, and the calculate handler compares
            // that same text with 总价 to pick the mode. Any text other than 总价 therefore switches
            // to unit price, area and mortgage share.
            var mode=ModeTypeDialog(object :ModeTypeDialog.ModeTypeCallBack{
                override fun ModeTypeText(text: String) {
                    requireView().findViewById<TextView>(R.id.modeBtn).text=text
                    if (text=="总价"){
                        requireView().findViewById<LinearLayout>(R.id.danjiaLayout).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.mianjiLayout).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.moneyLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.anjieLayout).visibility=View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.danjiaLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.mianjiLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.moneyLayout).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.anjieLayout).visibility=View.VISIBLE
                    }
                }
            })
            // activity!! requires the fragment to be attached when clicked; the dialog is built
            // anew on each click.
            mode.showDialog(activity!!)
        }
        // 方式
        Click.viewClick(requireView().findViewById<TextView>(R.id.fangshiBtn)).subscribe {
            // Only the label changes here. The calculate handler matches this text against three
            // method names, and any other text, including whatever the layout starts with, goes to
            // the Rateafterthefirst branch.
            var fansghiDialog=FangshiDialog(object :FangshiDialog.FangshiBack{
                override fun setFangshiText(type: String) {
                    requireView().findViewById<TextView>(R.id.fangshiBtn).text = type
                }
            })
            fansghiDialog.showDialog(activity!!)
        }
        //按揭
        Click.viewClick(requireView().findViewById<TextView>(R.id.anjieBtn)).subscribe {
            // The chosen share is stored as anjieBtn text. The calculate handler strips 成 from it
            // and reads the rest as a number of tenths, for example 7成 gives 7 and then a factor
            // of 0.7.
            var chengshuDialog=chengshuDialog(object :chengshuDialog.ChengshuCallBack{
                override fun setChengshuText(text: String) {
                    requireView().findViewById<TextView>(R.id.anjieBtn).text = text
                }
            })
            chengshuDialog.showDialog(activity!!)
        }

        // 计算
        Click.viewClick(requireView().findViewById<TextView>(R.id.calculateBtn)).subscribe {
            // All three fields are read as strings on every click. The unit-price branch uses only
            // timeRes and lilvRes from them, and ignores moneyRes.
            var moneyRes=requireView().findViewById<EditText>(R.id.moneyNum).text.toString()
            var timeRes=requireView().findViewById<EditText>(R.id.timeNum).text.toString()
            var lilvRes=requireView().findViewById<EditText>(R.id.lilvNum).text.toString()
            // The mode is decided by exact label text, so it must match the string the mode dialog
            // passes back.
            var isZongjia=requireView().findViewById<TextView>(R.id.modeBtn).text.toString()=="总价"

            // Checks run in order and stop at the first blank field. The toast names that field,
            // and return@subscribe leaves only this click's block, so earlier results stay on
            // screen.
            if (isZongjia){
                if (moneyRes.isBlank()){
                    Toast.Tips("请输入贷款金额")
                    return@subscribe
                }
                if (timeRes.isBlank()){
                    Toast.Tips("请输入贷款期限")
                    return@subscribe
                }
                if (lilvRes.isBlank()){
                    Toast.Tips("请输入贷款利率")
                    return@subscribe
                }
                // The same four-way dispatch appears in the unit-price branch below. A change to a
                // method name must be made in both places and in FangshiDialog's texts.
                when(requireView().findViewById<TextView>(R.id.fangshiBtn).text.toString()){
                    "等额本息" ->{
                        // This is the only method that takes the amount as a Double, with
                        // arguments ordered amount, term, rate. The other three take an Int amount
                        // and the order amount, rate, term.
                        var bean=LoansUtils.calculateEqualPrincipalAndInterest(moneyRes.toDouble(),timeRes.toInt(),lilvRes.toDouble())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        // setNewData replaces the previous schedule rather than appending, so the
                        // list always shows one calculation.
                        calculatorAdapter.setNewData(bean.data)
                    }
                    "等额本金" ->{
                        var bean=LoansUtils.principal(moneyRes.toDouble().toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        calculatorAdapter.setNewData(bean.data)
                    }
                    "等本等息" ->{
                        var bean=LoansUtils.Suchasthis(moneyRes.toDouble().toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        calculatorAdapter.setNewData(bean.data)
                    }
                    else ->{
                        // This is the fallback for any fangshiBtn text that matches none of the
                        // three names above.
                        var fifthetc=LoansUtils.Rateafterthefirst(moneyRes.toDouble().toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+fifthetc.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+fifthetc.totalMoney+"元"
                        calculatorAdapter.setNewData(fifthetc.data)
                    }
                }
            }else{
                // Unit price and area are validated after term and rate, so a form with everything
                // blank reports the term first.
                var danjiaRes=requireView().findViewById<EditText>(R.id.danjiaNum).text.toString()
                var mianjiRes=requireView().findViewById<EditText>(R.id.mianjiNum).text.toString()


                if (timeRes.isBlank()){
                    Toast.Tips("请输入贷款期限")
                    return@subscribe
                }
                if (lilvRes.isBlank()){
                    Toast.Tips("请输入贷款利率")
                    return@subscribe
                }
                if (danjiaRes.isBlank()){
                    Toast.Tips("请输入单价")
                    return@subscribe
                }
                if (mianjiRes.isBlank()){
                    Toast.Tips("请输入面积")
                    return@subscribe
                }

                // If the share text holds anything besides digits and 成, such as a percent sign,
                // the parse on the next line receives it unchanged.
                var anjieRes=requireView().findViewById<TextView>(R.id.anjieBtn).text.toString().replace("成","")
               // Loan amount is price times area times tenths times 0.1. For example 20000, 90 and
               // 7成 give 20000 × 90 × 0.7, which is about 1,260,000.
               var money=(danjiaRes.toDouble()*mianjiRes.toDouble()*(anjieRes.toDouble()*0.1))
                when(requireView().findViewById<TextView>(R.id.fangshiBtn).text.toString()){
                    "等额本息" ->{
                        // The equal principal-and-interest path keeps the fractional amount from
                        // the product; the three branches below truncate it with toInt.
                        var bean=LoansUtils.calculateEqualPrincipalAndInterest(money,timeRes.toInt(),lilvRes.toDouble())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        calculatorAdapter.setNewData(bean.data)
                    }
                    "等额本金" ->{
                        // money.toInt() cuts the product toward zero, so a tiny excess from 0.1
                        // floating arithmetic is discarded rather than rounded.
                        var bean=LoansUtils.principal(money.toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        calculatorAdapter.setNewData(bean.data)
                    }
                    "等本等息" ->{
                        var bean=LoansUtils.Suchasthis(money.toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+bean.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+bean.totalMoney+"元"
                        calculatorAdapter.setNewData(bean.data)
                    }
                    else ->{
                        // This fallback matches the total-price else branch, using the computed
                        // amount instead of the typed one.
                        var fifthetc=LoansUtils.Rateafterthefirst(money.toInt(),lilvRes.toDouble(),timeRes.toInt())
                        requireView().findViewById<TextView>(R.id.result).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.itemLayout).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.resultLayout).visibility=View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.calculatorList).visibility=View.VISIBLE
                        requireView().findViewById<TextView>(R.id.allLixi).text="累计利息："+fifthetc.interest+"元"
                        requireView().findViewById<TextView>(R.id.totalMoney).text="累计还款："+fifthetc.totalMoney+"元"
                        calculatorAdapter.setNewData(fifthetc.data)
                    }
                }
            }


        }
    }
    /**
     * Built with null data and shared between initFragmentData, which attaches it, and the
     * calculate handler, which fills it through setNewData.
     */
    val calculatorAdapter = CalculatorAdapter(null)
    /**
     * This screen sets no title.
     */
    override fun setLayoutTitle() {
    }

    /**
     * Returns false to BaseFragment for its EventBus choice; nothing in this fragment posts or
     * receives events.
     */
    override fun openEventBus(): Boolean {
        return false
    }

}
