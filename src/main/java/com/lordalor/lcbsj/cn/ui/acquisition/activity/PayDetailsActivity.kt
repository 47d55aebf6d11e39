/*
 * Runs the payment screen for an amount and business id passed in the intent. It queries the
 * available payment methods and balances, then shows only the methods whose flags are "1". When
 * the SDK flag is set, Alipay asks BayServicePresenter for an order string, starts AliPay, and its
 * payOK callback calls buy(2). The balance methods check the stored balance first and then call
 * buy(3) or buy(5). buy routes by the intent type to a presenter call, whose completion callbacks
 * post EventBus events and close the screen. Without the SDK flag, the screen hands off to a web
 * cashier page instead.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.view.View

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AddMessageMoneyEvent
import com.lordalor.lcbsj.cn.event.PayDetailsEvent
import com.lordalor.lcbsj.cn.event.PayServeEvent
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.BayServicePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.BayServiceView
import com.lordalor.lcbsj.cn.ui.pay.AliPay
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PayPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PayView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import kotlinx.android.synthetic.main.activity_pay_details.*

import org.greenrobot.eventbus.EventBus

class PayDetailsActivity : BaseActivity(), PayView, BayServiceView, AliPay.AliPay_2 {

    /**
     * Both presenters are lazy, so they are built on first use with this activity as context and
     * as the callback view.
     */
    private val payPresenter by lazy { PayPresenter(this, this, this) }

    private val id by lazy { intent.getStringExtra("id") }

    private val moneyNum by lazy { intent.getStringExtra("moneyNum") }

    /**
     * A missing extra gives 0, which sends buy into its else branch.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    private val pay by lazy { BayServicePresenter(this, this, this) }

    /**
     * Holds the Alipay order reply, which later completion callbacks read for its rechargeId. It
     * stays the default instance unless the Alipay path ran.
     */
    var aliData: AliBean = AliBean()

    /**
     * Stays the default instance until setPayDataRequest stores the method query result, and the
     * balance checks read it.
     */
    var moneyInfo: PayBean.ResultBean = PayBean.ResultBean()

    override fun getActivityLayout(): Int = R.layout.activity_pay_details

    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
        titleText.text = "支付"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        moneyText.text = "¥$moneyNum"
        // The SDK flag decides between the in-app method buttons and the web cashier handoff in
        // clickListener.
        if (SpUserInfoGet.SDK) {
            layoutGroup.visibility = View.VISIBLE
        } else {
            layoutGroup.visibility = View.GONE
        }
        //获取支付方式
        payPresenter.getPayData(5)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft)
            .subscribe {
                finish()
            }
        Click.viewClick(payBtn)
            .subscribe {
                if (SpUserInfoGet.SDK) {
                    if (true == wechatBtn.isChecked) {
                        //微信支付
                    } else if (true == aliBtn.isChecked) {
                        //支付宝支付
                        pay.getAliPayData(moneyNum.toString(), id!!, 6)
                    } else if (true == myMoneyBtn.isChecked) {
                        // A null or empty balance counts as insufficient. For example, bonusMoney
                        // "8.5" against moneyNum "10" gives 8.5 < 10, so the tip shows and no
                        // purchase starts.
                        if (moneyInfo.bonusMoney.isNullOrEmpty()
                            || moneyInfo.bonusMoney.toDouble() < moneyNum!!.toDouble()
                        ) {
                            Toast.Tips("当前奖励金不足,请使用其他支付")
                            return@subscribe
                        }
                        //确认支付
                        buy(3)
                    } else if (true == beikeBtn.isChecked) {
                        if (moneyInfo.useMoney.isNullOrEmpty()
                            || moneyInfo.useMoney.toDouble() < moneyNum!!.toDouble()
                        ) {
                            Toast.Tips("当前贝壳不足,请使用其他支付")
                            return@subscribe
                        }
                        //确认支付
                        buy(5)
                    }
                } else {
                    // All payment choice moves to the web page, which receives the intent type.
                    // This screen then finishes and posts no event itself.
                    var url = "https://cashier.example/cashier/choicePay?"
                    url += "userId=" + SpUserInfoGet.userId
                    url += "&queryMode=2"
                    url += "&payMoney=" + moneyNum
                    url += "&type=" + 6
                    url += "&companyId=" + SpUserInfoGet.companyId
                    url += "&userType=1"
                    url += "&businessId=" + id
                    intentUtils.intentWebPayActivity(url, "支付", type)
                    finish()
                }
            }
    }

    //支付方式查询
    override fun setPayDataRequest(data: PayBean) {
        // Each flag must be exactly "1" to show its button, so any other value, including null,
        // hides it.
        moneyInfo = data.result
        if (moneyInfo.wxSdkPay == "1")
            wechatBtn.visibility = View.VISIBLE
        else
            wechatBtn.visibility = View.GONE

        if (moneyInfo.aliSdkPay == "1")
            aliBtn.visibility = View.VISIBLE
        else
            aliBtn.visibility = View.GONE

        if (moneyInfo.bonusPay == "1")
            myMoneyBtn.visibility = View.VISIBLE
        else
            myMoneyBtn.visibility = View.GONE

        if (moneyInfo.beikePay == "1")
            beikeBtn.visibility = View.VISIBLE
        else
            beikeBtn.visibility = View.GONE

        // The labels show the raw balance strings, so a missing balance is printed as it stands.
        myMoneyBtn.text = "奖励金支付(可用金额" + moneyInfo.bonusMoney + ")"
        beikeBtn.text = "贝壳支付(可用金额" + moneyInfo.useMoney + ")"
    }

    //购买完成后发送通知并关闭页面
    override fun getBuyLamDataRequest() {
        // Only types 1 and 2 post an event, but every type closes the screen.
        if (type == 1) {
            EventBus.getDefault().post(PayServeEvent())
        } else if (type == 2) {
            EventBus.getDefault().post(PayDetailsEvent(aliData.result.rechargeId))
        }
        finish()
    }

    //发起支付宝支付
    override fun getAliPayDataRequest(data: AliBean) {
        // The reply is stored before AliPay starts, so the rechargeId is available when the
        // purchase completes.
        aliData = data
        AliPay(this).AliPayStart(
            this,
            data.result.alipaySDKString
        )
    }

    override fun payOK() {
        // The purchase is run on the UI thread so its presenter call and finish happen there. Pay
        // way 2 marks Alipay, while the balance methods pass 3 and 5.
        runOnUiThread { buy(2) }
    }

    /**
     * A paid amount buys what the caller sells: type 1 the grade (getBuyLamData), type 2 the lead
     * (payService). Other callers (type 5) buy it themselves on AddMessageMoneyEvent.
     */
    private fun buy(payWay: Int) {
        when (type) {
            // Type 1 buys with the user id, not the intent id.
            1 -> pay.getBuyLamData(SpUserInfoGet.userId, payWay)
            2 -> pay.payService(id!!, payWay)
            else -> {
                // No server call is made here. The pay way is only broadcast, and the screen
                // closes at once.
                EventBus.getDefault().post(AddMessageMoneyEvent(payWay))
                finish()
            }
        }
    }

    override fun payServiceRequest() {
        if (type == 1) {
            EventBus.getDefault().post(PayServeEvent())
        } else if (type == 2) {
            // A stored result exists only after the Alipay path. Otherwise, for example after a
            // balance payment, a fixed id is sent instead.
            if (aliData.result != null) {
                EventBus.getDefault().post(PayDetailsEvent(aliData.result.rechargeId))
            } else {
                EventBus.getDefault().post(PayDetailsEvent("10000"))
            }
        }
        finish()
    }
}
