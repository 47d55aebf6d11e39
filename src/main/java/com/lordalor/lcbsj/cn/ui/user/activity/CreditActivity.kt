/*
 * Runs a loan repayment calculator on the screen titled "社保计算". The result views stay hidden until
 * a calculation succeeds. A dialog writes the chosen repayment-method label onto fangshiBtn. The
 * calculate handler reads that label back and picks one of four LoansUtils functions. It then
 * shows the result views, fills in the two totals and gives the schedule rows to
 * calculatorAdapter; reset returns to the hidden state and clears the inputs.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.user.adapter.CalculatorAdapter
import com.lordalor.lcbsj.cn.ui.user.dialog.FangshiDialog
import com.lordalor.lcbsj.cn.utils.loans.LoansUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_credit.*

class CreditActivity : BaseActivity()  {
    override fun setActivityTitle() {
        titleText.setText("社保计算")
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    // The four views start hidden and appear together on each successful calculation. The header
    // captions name the columns of the rows the adapter lists.
    override fun initActivityData() {
        MobclickAgent.onEvent(BaseContext.context, "000000033", "社保计算")
        result.visibility =View.GONE
        itemLayout.visibility =View.GONE
        resultLayout.visibility =View.GONE
        calculatorList.visibility =View.GONE
        num.text ="期次"
        preLoan.text ="还款总额"
        monthInterest.text ="还款利息"
        monthCapital.text ="还款本金"
        calculatorList.layoutManager = LinearLayoutManager(this)
        calculatorList.adapter = calculatorAdapter
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        // The dialog only sets the button text. Any label it offers must match one of the strings
        // compared in the calculate handler exactly, or that choice falls into the final else
        // branch.
        Click.viewClick(fangshiBtn).subscribe {
            FangshiDialog(object : FangshiDialog.FangshiBack{
                override fun setFangshiText(type: String) {
                    fangshiBtn.text   = type
                }

            }).showDialog(this)
        }
        // This restores the hidden state from initActivityData and empties the three inputs, but
        // fangshiBtn keeps the method last chosen.
        Click.viewClick(resetBtn).subscribe {
            result.visibility =View.GONE
            itemLayout.visibility =View.GONE
            resultLayout.visibility =View.GONE
            calculatorList.visibility =View.GONE
            moneyNum.setText("")
            timeNum.setText("")
            lilvNum.setText("")
        }
        // Empty or blank inputs are checked in the order amount, term, rate, and only the first
        // missing one is reported. Since isNullOrBlank already covers empty text, the isEmpty
        // checks add nothing. The term must be whole-number text, because time.toInt() throws on
        // input such as "12.5".
        Click.viewClick(calculateBtn).subscribe {
            var money =moneyNum.text.toString()
            var time =timeNum.text.toString()
            var lilv =lilvNum.text.toString()
            if (money.isNullOrBlank() || money.isEmpty()){
                Toast.Tips("请输入贷款金额")
            }else if (time.isNullOrBlank() || time.isEmpty()){
                Toast.Tips("请输入贷款期限")
            }else if (lilv.isNullOrBlank() || lilv.isEmpty()){
                Toast.Tips("请输入贷款利率")
            }else{
                var fangshi =fangshiBtn.text.toString()
                // Any text other than the three matched labels reaches Rateafterthefirst,
                // including whatever fangshiBtn shows before a method is picked.
                if (fangshi =="等额本息"){
                    // Only this branch keeps the amount's fraction. In the other branches toInt
                    // truncates, so 10000.75 becomes 10000.
                    var bean =LoansUtils.calculateEqualPrincipalAndInterest(money.toDouble(),time.toInt(),lilv.toDouble())
                    result.visibility =View.VISIBLE
                    itemLayout.visibility =View.VISIBLE
                    resultLayout.visibility =View.VISIBLE
                    calculatorList.visibility =View.VISIBLE
                    // The interest and total are concatenated as they are, so their number
                    // formatting comes from the bean's values.
                    allLixi.text ="累计利息："+bean.interest+"元"
                    totalMoney.text ="累计还款："+bean.totalMoney+"元"
                    calculatorAdapter.setNewData(bean.data)
                }else if (fangshi =="等额本金"){
                    // Amount is parsed as Double and passed as Int here and in the two branches
                    // below, unlike the Double passed above.
                    var bean =LoansUtils.principal(money.toDouble().toInt(),lilv.toDouble(),time.toInt())
                    result.visibility =View.VISIBLE
                    itemLayout.visibility =View.VISIBLE
                    resultLayout.visibility =View.VISIBLE
                    calculatorList.visibility =View.VISIBLE
                    allLixi.text ="累计利息："+bean.interest+"元"
                    totalMoney.text ="累计还款："+bean.totalMoney+"元"
                    calculatorAdapter.setNewData(bean.data)
                }else if (fangshi =="等本等息"){
                    var bean =LoansUtils.Suchasthis(money.toDouble().toInt(),lilv.toDouble(),time.toInt())
                    result.visibility =View.VISIBLE
                    itemLayout.visibility =View.VISIBLE
                    resultLayout.visibility =View.VISIBLE
                    calculatorList.visibility =View.VISIBLE
                    allLixi.text ="累计利息："+bean.interest+"元"
                    totalMoney.text ="累计还款："+bean.totalMoney+"元"
                    calculatorAdapter.setNewData(bean.data)
                }else{
                    var bean =LoansUtils.Rateafterthefirst(money.toDouble().toInt(),lilv.toDouble(),time.toInt())
                    result.visibility =View.VISIBLE
                    itemLayout.visibility =View.VISIBLE
                    resultLayout.visibility =View.VISIBLE
                    calculatorList.visibility =View.VISIBLE
                    allLixi.text ="累计利息："+bean.interest+"元"
                    totalMoney.text ="累计还款："+bean.totalMoney+"元"
                    calculatorAdapter.setNewData(bean.data)
                }
            }
        }
    }

    // The adapter starts without data. Each setNewData call replaces the previous schedule, so
    // rows from an earlier calculation don't accumulate.
    val calculatorAdapter = CalculatorAdapter(null)

    // This screen handles no EventBus events.
    override fun openEventBus(): Boolean {
       return false
    }
    override fun getActivityLayout(): Int {
        return R.layout.activity_credit
    }
}
