/*
 * Signs in with a phone number and an SMS code, and serves as the view that both of its presenters
 * call back. A tap on getCode asks smsPresenter for a code of type 1, and a successful request
 * starts the codeTime countdown on that button. A tap on loginBtn checks the phone, the code and
 * the agreement box, in that order, before calling presenter.getLoginData. A successful login
 * reply is written into SpUserInfoPut and opens the main screen. initFragmentData builds the
 * agreement text with clickable spans once, and onDestroyView stops the countdown.
 */
package com.lordalor.lcbsj.cn.ui.login.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.LoginPresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.LoginView
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click.viewClick
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast.Tips
import kotlinx.android.synthetic.main.fragment_login_one.*

/**
 * 快捷登录：手机号 + 短信验证码
 */
class LoginOneFragment : BaseFragment(), LoginView, SmsCodeView {

    // Lazy, so it is first built inside a click handler, after the fragment is attached and
    // activity is non-null; the fragment is both its lifecycle owner and its view.
    private val presenter by lazy {
        LoginPresenter(this, this, activity!!)
    }

    // Built the same way as presenter; its success and failure come back through getSmsCodeRequest
    // and getSmsCodeError.
    private val smsPresenter by lazy {
        SmsCodePresenter(this, this, activity!!)
    }

    // One timer for the fragment's whole life: each successful code request starts it on getCode,
    // and onDestroyView stops it.
    private val codeTime: CodeTime = CodeTime()

    override fun layoutID(): Int {
        return R.layout.fragment_login_one
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        codeTime.codeCountTimer(getCode)
    }

    override fun getSmsCodeError() {
        // A failed request only relabels the button so it can be tapped again; no countdown runs.
        getCode.text = "重新获取验证码"
    }

    override fun getLoginData(data: LoginBean) {
        // The same session values as the password login (LoginTwoFragment), stored only when
        // returnCode is 0.
        if (data.returnCode == 0) {
            SpUserInfoPut.putHuoke(data.result.isUseB2C)
            SpUserInfoPut.putUserId(data.result.userId)
            SpUserInfoPut.putLogin(true)
            SpUserInfoPut.putUserPhone(getPhone())
            SpUserInfoPut.putcompanyId(data.result.companyId)
            SpUserInfoPut.putaccountType(data.result.accountType)
            SpUserInfoPut.putCompanyName(data.result.companyName)
            SpUserInfoPut.putisJoinActivity(data.result.isJoinActivity)

            /**
             * 判断是否存在角色代理商超级管理员 true 存在
             */
            if (data.result.roleList != null) {
                // Ends with true when any role's enname is agent_super_admin and false when none
                // is; for example, roles [a, agent_super_admin] first write false for a, then
                // true, and the loop breaks on the match.
                for (i in 0 until data.result.roleList.size) {
                    if (data.result.roleList[i].enname == "agent_super_admin") {
                        SpUserInfoPut.putenname(true)
                        break
                    } else {
                        SpUserInfoPut.putenname(false)
                    }
                }
            } else {
                SpUserInfoPut.putenname(false)
            }

            // Only 1 grants price changes; 0 or any other value stores false.
            if (data.result.priceUpdateAuth == 1) {
                SpUserInfoPut.putPriceUpdateAuth(true)
            } else {
                SpUserInfoPut.putPriceUpdateAuth(false)
            }

            intentUtils.intentMainActivity(0)

            ActivityUtils.finishAllActivities()
        }
    }

    /**
     * LoginData has already shown the server's message.
     */
    override fun getLoginDataError() {
    }

    @SuppressLint("CheckResult")
    override fun setFragmentListener() {

        getCode.viewClick().subscribe {
            // The phone is checked first, so no code request is sent without a number.
            if (getPhone().isEmpty()) {
                "请输入手机号".Tips()
                return@subscribe
            }
            // 1: the code of a login (registering asks with 6).
            smsPresenter.getSmsCode(getPhone(), 1)
        }

        loginBtn.viewClick().subscribe {
            if (getPhone().isEmpty()) {
                "请输入手机号".Tips()
                return@subscribe
            }
            // The code is digits, sent as typed so that a leading zero stays.
            val code = loginCode.text.toString().replace(" ", "")
            // toIntOrNull rejects empty or non-digit input, and also a digit string too long for
            // an Int, such as "12345678901".
            if (code.toIntOrNull() == null) {
                "请输入验证码".Tips()
                return@subscribe
            }
            // The agreement box is checked last, so its tip shows only once the phone and the code
            // are valid.
            if (!protocolCheck.isChecked) {
                "请阅读并同意《用户协议》《信息技术服务合同》《代理商管理制度》".Tips()
                return@subscribe
            }
            presenter.getLoginData(getPhone(), code)
        }

        registerBtn.viewClick().subscribe {
            intentUtils.intentRegisterActivity()
        }

        layoutOne.viewClick().subscribe {
            intentUtils.startBrowserActivity("用户协议", "https://b.company.example/web/bizReadUserProtocol")
        }
        layoutTwo.viewClick().subscribe {
            intentUtils.startBrowserActivity("信息技术服务合同", "https://b.company.example/web/bizReadContract")
        }
        layoutThree.viewClick().subscribe {
            intentUtils.startBrowserActivity("代理商管理制度", "https://b.company.example/user/agentProtocol")
        }
    }

    override fun initFragmentData() {
        // Span offsets are indices into this exact text: [7,13) 《用户协议》, [13,23) the contract
        // title, [23,32) 《代理商管理制度》.
        val ss = SpannableString("我已阅读并同意《用户协议》《信息技术服务合同》《代理商管理制度》")
        ss.setSpan(linkSpan("用户协议", "https://b.company.example/web/bizReadUserProtocol"),
            7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(linkSpan("信息技术服务合同", "https://b.company.example/web/bizReadContract"),
            13, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(linkSpan("代理商管理制度", "https://b.company.example/user/agentProtocol"),
            23, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        protocolCheck.movementMethod = LinkMovementMethod.getInstance()
        protocolCheck.text = ss
    }

    override fun setLayoutTitle() {

    }

    override fun onDestroyView() {
        // Stops the countdown so it no longer updates getCode after the view is gone.
        codeTime.onDestroy()
        super.onDestroyView()
    }

    /**
     * The phone number with spaces removed.
     */
    private fun getPhone(): String {
        // Both the code request and the login use this value, and a successful login stores it as
        // the user phone.
        return loginPhone.text.toString().replace(" ", "")
    }

    /**
     * A blue link without underline that opens title/url in the browser screen.
     */
    private fun linkSpan(title: String, url: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                intentUtils.startBrowserActivity(title, url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去除超链接的下划线
                ds.color = Color.parseColor("#51a7ff")
            }
        }
    }
}
