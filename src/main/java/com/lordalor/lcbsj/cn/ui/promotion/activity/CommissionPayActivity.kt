/*
 * Lets the user pay the commission for an application after confirming with an SMS code. The
 * screen shows the stored phone number. The send button asks SmsCodePresenter for a code and
 * starts the CodeTime countdown once the request succeeds. The confirm button passes the entered
 * code and the intent's application id to CommissionPayPresenter.giveMoney. Closing the screen
 * hands the countdown its onDestroy and posts a ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.widget.ImageView
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.CommissionPayPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.CommissionPayView
import com.lordalor.lcbsj.cn.utils.SeparatedEditText
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast

import org.greenrobot.eventbus.EventBus

/**
 * 佣金支付
 * */
class CommissionPayActivity : BaseActivity(), SmsCodeView,CommissionPayView {

    /** 验证码Mvp **/
    private val smsPresenter by lazy { SmsCodePresenter(this@CommissionPayActivity, this@CommissionPayActivity, this@CommissionPayActivity) }

    /** 支付Mvp **/
    private val commissionPayPresenter by lazy { CommissionPayPresenter(this@CommissionPayActivity, this@CommissionPayActivity, this@CommissionPayActivity) }

    /** 申请id **/
    private val productApplyId by lazy { intent.getStringExtra("productApplyId") }

    /**
     * A single countdown helper per screen. It drives the send button's label and is torn down in
     * onDestroy.
     */
    private val codeTime = CodeTime()

    override fun getActivityLayout(): Int {
        return R.layout.activity_commission_pay
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "佣金支付"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

        val phoneNum = findViewById<TextView>(R.id.phone_num)
        phoneNum.text = "接收验证码的手机号是${SpUserInfoGet.userPhone}"

    }

    override fun clickListener() {

        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

//        发送验证码
        val sendSms = findViewById<TextView>(R.id.send_sms)
        Click.viewClick(sendSms).subscribe {
            // Requires a stored userPhone; the non-null assertion throws if none is saved.
            smsPresenter.getSmsCode(SpUserInfoGet.userPhone!!,40)
        }

//        支付佣金
        val accomplishBtn = findViewById<TextView>(R.id.accomplish_btn)
        Click.viewClick(accomplishBtn).subscribe {

            val smsTet = findViewById<SeparatedEditText>(R.id.sms_code).text.toString().trim()

            // Only blank input is rejected. Any non-blank text, of any length, goes to the
            // presenter.
            if (smsTet.isBlank()){
                Toast.Tips("请输入验证码")
                return@subscribe
            }

            // Requires the "productApplyId" extra. The code is read from the field again and
            // trimmed the same way as the value checked above.
            commissionPayPresenter.giveMoney(productApplyId!!,findViewById<SeparatedEditText>(R.id.sms_code).text.toString().trim())

        }

    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        // The countdown starts only after a successful response, so a failed request leaves the
        // button usable.
        codeTime.codeCountTimer(findViewById<TextView>(R.id.send_sms))
    }

    override fun getSmsCodeError() {

        val smsCode = findViewById<TextView>(R.id.send_sms)
        // On failure the button label is reset so the user can ask for a new code.
        smsCode.text = "重新获取验证码"

    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the countdown no longer drives the send button once the
        // screen is gone.
        codeTime.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

}
