package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ApplyArbitrationBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ApplyArbitrationPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyArbitrationView
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

import org.greenrobot.eventbus.EventBus

/**
 * 申请仲裁: shows the agreed amount and commission of a deal and sends the actual ones, the
 * period, a WeChat id and the reason. Success opens ArbitrationOkActivity and closes this screen.
 */
class ApplyArbitrationActivity : BaseActivity(), ApplyArbitrationView {

    private val presenter by lazy { ApplyArbitrationPresenter(this, this, this) }

    /** 交易详情，DealDetailsActivity 传入 **/
    private val data by lazy { intent.getSerializableExtra("dataBody") as ApplyDetailsResult }

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_arbitration
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "申请仲裁"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        findViewById<TextView>(R.id.context_text).text = data.prodInfo.productName
        findViewById<TextView>(R.id.make_amount).text = data.applyInfo.makeAmount
        findViewById<TextView>(R.id.proportions).text = data.applyInfo.agreementCommission
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.submit_btn)).subscribe {
            val makeAmount = findViewById<EditText>(R.id.makeAmount).text.toString().trim()
            val commission = findViewById<EditText>(R.id.commission).text.toString().trim()
            val rulingTime = findViewById<EditText>(R.id.rulingTime).text.toString().trim()
            val wechatNumber = findViewById<EditText>(R.id.wechatNumber).text.toString().trim()
            val reason = findViewById<EditText>(R.id.reason).text.toString().trim()

            // Checked in screen order, so only the first empty field is reported per tap.
            when {
                makeAmount.isEmpty() -> Toast.Tips("请输入实际放款金额")
                commission.isEmpty() -> Toast.Tips("请输入实际佣金")
                rulingTime.isEmpty() -> Toast.Tips("请输入合作周期")
                wechatNumber.isEmpty() -> Toast.Tips("请输入您的微信号")
                reason.isEmpty() -> Toast.Tips("请填写仲裁原因")
                else -> presenter.applyArbitration(ApplyArbitrationBody().apply {
                    productApplyId = data.applyInfo.productApplyId
                    this.reason = reason
                    lastCommission = commission
                    lastMakeAmount = makeAmount
                    this.wechatNumber = wechatNumber
                    // The applicant of the arbitration is the signed-in user.
                    applyUserId = SpUserInfoGet.userId
                    this.rulingTime = rulingTime
                })
            }
        }
    }

    /**
     * Lets the order lists reload when this screen closes, like the other deal screens.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}
