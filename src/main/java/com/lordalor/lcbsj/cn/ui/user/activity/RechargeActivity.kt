/*
 * Shows a grid of recharge options loaded by RechargePresenter, tracks the chosen one in checkInfo
 * and, on confirm, starts payment for its realMoney. When the SDK flag is set, payment goes
 * through the Alipay, WeChat or balance presenter, whichever radio option is checked. Otherwise a
 * web payment page opens. PayPresenter's reply decides which SDK options are visible. The screen
 * closes on balance success, on payOK, or on resume when the shared WX flag reads 2.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.pay.AliPay
import com.lordalor.lcbsj.cn.ui.pay.AliPresenter
import com.lordalor.lcbsj.cn.ui.pay.AliView
import com.lordalor.lcbsj.cn.ui.pay.BonusPayPresenter
import com.lordalor.lcbsj.cn.ui.pay.BonusPayView
import com.lordalor.lcbsj.cn.ui.pay.PayUtils
import com.lordalor.lcbsj.cn.ui.pay.WxPayPresenter
import com.lordalor.lcbsj.cn.ui.pay.WxPayView
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.ui.pay.bean.BonusPayBean
import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean
import com.lordalor.lcbsj.cn.ui.user.adapter.RechargeAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PayPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.RechargePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PayView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.RechargeView
import com.lordalor.lcbsj.cn.ui.user.utils.SpaceItemDecoration
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_recharge.*

class RechargeActivity : BaseActivity(), RechargeView, AliView, AliPay.AliPay_2, WxPayView, BonusPayView, PayView {

    // Holds the selected recharge option. It starts as an empty bean and is replaced by a tapped
    // item, or on confirm by whichever item is flagged.
    private lateinit var checkInfo: RechargeBean.ResultBean.RechargeActivityDTOBean

    private val aliPresenter by lazy { AliPresenter(this, this, this) }

    private val presenter by lazy { RechargePresenter(this, this, this) }

    private val wxPayPresenter by lazy { WxPayPresenter(this, this, this) }

    private val bonuspaypresenter by lazy { BonusPayPresenter(this, this, this) }

    private val payPresenter by lazy { PayPresenter(this, this, this) }
    override fun openEventBus(): Boolean = false

    // Only the exact string "1" shows an option, so any other value, null included, hides it.
    override fun setPayDataRequest(data: PayBean) {
        if (data.result.wxSdkPay == "1") {
            payWachet.visibility = View.VISIBLE
        } else {
            payWachet.visibility = View.GONE
        }

        if (data.result.aliSdkPay == "1") {
            payAli.visibility = View.VISIBLE
        } else {
            payAli.visibility = View.GONE
        }
    }

    // initActivityData sets WX to 1, so only a later change to 2 while the screen is open closes
    // it here.
    override fun onResume() {
        super.onResume()
        if (SpUserInfoKey.WX == 2) {
            finish()
        }
    }

    override fun getActivityLayout(): Int = R.layout.activity_recharge

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "贝壳充值"
    }

    override fun initActivityData() {
        MobclickAgent.onEvent(this, "000000014", "贝壳充值")
        // The reply arrives in setPayDataRequest.
        payPresenter.getPayData(2)
        // The same SDK flag later chooses between SDK payment and the web page on confirm.
        if (SpUserInfoGet.SDK) {
            layoutGroup.visibility = View.VISIBLE
        } else {
            layoutGroup.visibility = View.GONE
        }
        SpUserInfoKey.WX = 1
        // Gives the lateinit field a value before any tap, so reading it on confirm cannot throw
        // UninitializedPropertyAccessException.
        checkInfo = RechargeBean.ResultBean.RechargeActivityDTOBean()
        presenter.getRechargeData()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    // A successful balance payment toasts and closes the screen with no further step.
    override fun getBonusPayRequest(data: BonusPayBean) {
        Toast.Tips("充值成功")
        finish()
    }

    override fun getWxPayDataError() {

    }

    // WeChat is launched without closing this screen; the WX flag is checked again in onResume
    // when the user returns.
    override fun getWxPayDataRequest(data: WxPayBean) {
        PayUtils.WeChatPay(data.result)
    }

    override fun payOK() {
        finish()
    }

    // Hands the signed order string from the reply to the Alipay SDK.
    override fun getAliDataRequest(data: AliBean) {
        val aliPay = AliPay(this)
        aliPay.AliPayStart(this, data.result.alipaySDKString)
    }

    override fun getRechargeDataRequest(data: RechargeBean) {
        errorLayout.visibility = View.GONE
        // Pre-flags the first option, so confirming without tapping still pays for item 0.
        if (data.result.rechargeActivityDTO.size > 0) {
            data.result.rechargeActivityDTO.forEachIndexed { index, resultBean ->
                if (index == 0) {
                    resultBean.isType = true
                } else {
                    resultBean.isType = false
                }
            }
        }
        // Three columns, with spacing 20 set for three items per row.
        val adapter = RechargeAdapter(data.result.rechargeActivityDTO)
        val manager = GridLayoutManager(mContext, 3)
        rechargeList.layoutManager = manager
        rechargeList.adapter = adapter
        val spaceDec = SpaceItemDecoration().apply {
            this.setSpace(20)
            setItemSize(3)
        }
        rechargeList.addItemDecoration(spaceDec)
        // Only the tapped item stays flagged. For example, tapping position 2 of 5 clears items 0,
        // 1, 3 and 4, and the whole list redraws to show the change.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, resultBean ->
                if (position == index) {
                    resultBean.isType = true
                    checkInfo = resultBean
                } else {
                    resultBean.isType = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        Click.viewClick(PayOk).subscribe {
            // Rescans the flags so a preselected item with no tap still becomes checkInfo. If
            // several were flagged, the last one would win.
            adapter.data.forEach {
                if (it.isType) {
                    checkInfo = it
                }
            }
            MobclickAgent.onEvent(this, "000000021", "现在充值")
            // Checked options are tested in order Alipay, WeChat, balance; with none checked only
            // a tip is shown.
            if (SpUserInfoGet.SDK) {
                if (payAli.isChecked) {
                    aliPresenter.getAliData(checkInfo.realMoney.toString(), "贝壳充值", "来查贝贝壳充值")
                } else if (payWachet.isChecked) {
                    wxPayPresenter.getWxPayData("贝壳充值", checkInfo.realMoney.toString())
                } else if (payMoney.isChecked) {
                    bonuspaypresenter.getBonusPay(checkInfo.realMoney.toString())
                } else {
                    Toast.Tips("请选择支付方式")
                }
            } else {
                // Without in-app payment SDKs, pay through the web cashier page
                val url =
                    "https://pay.example/cashier/choicePay?userId=${SpUserInfoGet.userId}&queryMode=2&payMoney=${checkInfo.realMoney}&type=1&companyId=${SpUserInfoGet.companyId}&userType=2"
                // The URL carries the user id, company id and the selected realMoney.
                intentUtils.intentWebPayActivity(url, "充值", 0)

            }
        }
    }

    // The retry button reruns the same request, and a later success hides this layout again.
    override fun getRechargeDataError() {
        errorLayout.visibility = View.VISIBLE
        Click.viewClick(anewClick).subscribe {
            presenter.getRechargeData()

        }
    }
}
