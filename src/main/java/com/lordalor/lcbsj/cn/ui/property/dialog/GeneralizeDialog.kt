/*
 * Lets the user edit a price for one template and hands the confirmed text back through the
 * Generalize callback. The type flag picks the mode. True shows a query price with an explanation
 * link, fetches the allowed range and recomputes the markup cost through the presenter as the user
 * types. False shows a plain employee price. Presenter results arrive in the PriceIntervalView
 * callbacks, which update the hint, the cost label and the minPrice bound that gates later cost
 * requests, and post each cost result on EventBus.
 */
package com.lordalor.lcbsj.cn.ui.property.dialog

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.GeneralizeMoneyEvent
import com.lordalor.lcbsj.cn.ui.home.dialog.ExplainDialog
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.PriceIntervalPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.PriceIntervalView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.MoneyTextWatcher
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class GeneralizeDialog(val generalize: Generalize, var num: String, val titles: String, val templateId: Int, val type: Boolean, val chengben: Double) : BaseDialogFragment(), PriceIntervalView {

    /**
     * Created on first use. That first use must happen while the fragment is attached, because
     * activity!! throws otherwise.
     */
    private val presenter: PriceIntervalPresenter by lazy {
        PriceIntervalPresenter(this, this, activity!!)
    }

    @SuppressLint("CheckResult")
    override fun setLayoutData() {
        MobclickAgent.onEvent(context, "000000004", "用户查询价修改")
        requireView().findViewById<EditText>(R.id.dialogEdit).setText(num)
        requireView().findViewById<TextView>(R.id.title).text = titles
        requireView().findViewById<EditText>(R.id.dialogEdit).addTextChangedListener(MoneyTextWatcher(requireView().findViewById<EditText>(R.id.dialogEdit)).setDigits(2))
        if (type) {
            requireView().findViewById<TextView>(R.id.name).text = "查询价："
            requireView().findViewById<TextView>(R.id.shuoming).visibility = View.VISIBLE
            presenter.getPriceInterval(templateId.toString(), "3")
            requireView().findViewById<TextView>(R.id.textPices).visibility = View.VISIBLE
            // Asks for the cost of the initial value at once, before the interval has loaded, so
            // the cost label is filled without waiting for an edit.
            presenter.getCalcRailingPriceCostData(templateId.toString(), requireView().findViewById<EditText>(R.id.dialogEdit).text.toString())
            requireView().findViewById<EditText>(R.id.dialogEdit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isNotEmpty()) {
                        // minPrice is 0.0 until getPriceIntervalRequest arrives, so early edits
                        // always pass. After that, values below the minimum send no request; for
                        // example, with a minimum of 10.5, typing "1" is skipped and "12" triggers
                        // a request.
                        if (minPrice <= s.toString().toDouble()) {
                            presenter.getCalcRailingPriceCostData(templateId.toString(), s.toString())
                        }
                    }
                }
            })
        } else {
            requireView().findViewById<TextView>(R.id.textPices).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.name).text = "员工价："
            requireView().findViewById<TextView>(R.id.shuoming).visibility = View.GONE
        }
        val dialogOver = requireView().findViewById<TextView>(R.id.dialogOver)
        Click.viewClick(dialogOver).subscribe {
            dismiss()
        }
        val ok = requireView().findViewById<TextView>(R.id.dialogOk)
        Click.viewClick(ok).subscribe {
            val trim = requireView().findViewById<EditText>(R.id.dialogEdit).text.toString()
            // An empty field shows a tip and keeps the dialog open. Otherwise the raw text, not a
            // parsed number, is passed to the callback.
            if (trim.isEmpty()) {
                Toast.Tips("请输入价格")
            } else {
                dialog!!.dismiss()
                generalize.setGeneralizeNum(requireView().findViewById<EditText>(R.id.dialogEdit).text.toString())
            }

        }
    }

    @SuppressLint("CheckResult")
    override fun clickListener() {
        val shuoming = requireView().findViewById<TextView>(R.id.shuoming)
        Click.viewClick(shuoming).subscribe {
            val  explainDialog = ExplainDialog(object :ExplainDialog.Explain{
                override fun setExplainClick() {

                }
            })
            explainDialog.show(activity!!.supportFragmentManager,"")

        }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_generalize
    }

    //最小报价
    private var minPrice = 0.0
    //标准价
    private var standardPrice = 0.0
    /**
     * Each cost result updates the label and also posts a GeneralizeMoneyEvent with the same
     * label. The event is paired with whatever the edit field holds when the result arrives.
     */
    override fun getCalcRailingPriceCostDataRequest(data: CalcRailingPriceCostBean) {
        requireView().findViewById<TextView>(R.id.textPices).text = "提价成本：${data.result}"
        EventBus.getDefault().post(GeneralizeMoneyEvent("提价成本：${data.result}", requireView().findViewById<EditText>(R.id.dialogEdit).text.toString()))
    }

    override fun getPriceIntervalRequest(data: PriceIntervalBean) {
        minPrice = data.result.min
        // The hint shows the range as min~max; for example, a minimum of 10.0 and a maximum of
        // 20.0 give "10.0~20.0".
        requireView().findViewById<EditText>(R.id.dialogEdit).setHint(data.result.min.toString() + "~" + data.result.max)
        standardPrice = data.result.standardPrice
    }

    /**
     * A failed interval request closes the dialog, so the query price cannot be edited without the
     * range loaded.
     */
    override fun getPriceIntervalError() {
        dismiss()
    }


    interface Generalize {
        fun setGeneralizeNum(toString: String)
    }


    //四舍五入两位
    fun data(d: Double): Double {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.345 rounds
        // half up to 2.35 instead of being thrown off by binary representation error.
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }


}
