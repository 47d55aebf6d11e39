/*
 * Password login screen. It checks the phone, password and agreement box, sends the credentials
 * through the presenter, and on a zero return code saves the returned account details to user
 * preferences, opens the main activity and finishes all activities. The presenter answers through
 * getLoginPasswordRequest, which this fragment implements as LoginPasswordView, so a login runs
 * from the click handler to the presenter and back to that callback. Three layouts, and three
 * spans in the agreement box text, each open the matching agreement page in a browser activity.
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
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.LoginPasswordPresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.LoginPasswordView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click.viewClick
import com.lordalor.lcbsj.cn.utils.utils.Toast.Tips
import kotlinx.android.synthetic.main.fragment_login_two.*

class LoginTwoFragment : BaseFragment(), LoginPasswordView {

    // Built on first use, which happens inside the login click handler; activity!! throws if the
    // fragment is not attached then. The fragment itself fills the first two arguments.
    private val presenter by lazy {
        LoginPasswordPresenter(this, this, activity!!)
    }


    override fun layoutID(): Int {
        return R.layout.fragment_login_two
    }


    override fun openEventBus(): Boolean {
        return false
    }


    // Any non-zero returnCode is ignored here, so nothing is stored and the screen stays open.
    override fun getLoginPasswordRequest(data: LoginBean) {
        if (data.returnCode == 0) {
            SpUserInfoPut.putHuoke(data.result.isUseB2C)
            SpUserInfoPut.putUserId(data.result.userId)
            SpUserInfoPut.putLogin(true)
            // The phone is read back from the input field rather than the response, with spaces
            // removed to match what was sent.
            SpUserInfoPut.putUserPhone(loginPhone.text.toString().replace(" ", ""))
            SpUserInfoPut.putcompanyId(data.result.companyId)
            SpUserInfoPut.putaccountType(data.result.accountType)
            SpUserInfoPut.putCompanyName(data.result.companyName)
            SpUserInfoPut.putisJoinActivity(data.result.isJoinActivity)

            /**
             * 判断是否存在角色代理商超级管理员 true 存在
             */
            if (data.result.roleList != null) {
                // Scans roles until one has enname agent_super_admin. A match stores true and
                // stops, and each earlier non-match stores false, so roles [x, agent_super_admin]
                // write false then true. An empty list writes nothing and keeps whatever value was
                // stored before.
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

            data.result.priceUpdateAuth
            // Only the value 1 grants price-update permission; any other number stores false.
            if (data.result.priceUpdateAuth == 1) {
                SpUserInfoPut.putPriceUpdateAuth(true)
            } else {
                SpUserInfoPut.putPriceUpdateAuth(false)
            }
            data.result.priceUpdateAuth

            // The main screen is requested first, and then finishAllActivities is called.
            intentUtils.intentMainActivity(0)

            ActivityUtils.finishAllActivities()
        }
    }


    // CheckResult is suppressed because the subscriptions returned by subscribe are not kept or
    // disposed here.
    @SuppressLint("CheckResult")
    override fun setFragmentListener() {

        loginBtn.viewClick().subscribe {
            // Checks run in order and stop at the first failure: empty phone, then empty password,
            // then unchecked box. The empty test runs before spaces are removed, so a field
            // holding only spaces passes and is sent as an empty string.
            if (loginPhone.text.toString().isEmpty()) {
                "请输入手机号".Tips()
                return@subscribe
            }
            if (loginPassword.text.toString().isEmpty()) {
                "请输入密码".Tips()
                return@subscribe
            }
            if (!protocolCheck.isChecked) {
                "请阅读并同意《用户协议》《信息技术服务合同》《代理商管理制度》".Tips()
                return@subscribe
            }

            // Both values have every space removed before the request.
            presenter.getLogin(loginPhone.text.toString().replace(" ", ""), loginPassword.text.toString().replace(" ", ""))
        }

        // These layouts open the same three pages as the spans in the agreement text.
        layoutThree.viewClick().subscribe {
            intentUtils.startBrowserActivity("代理商管理制度", "https://b.company.example/user/agentProtocol")
        }

        layoutOne.viewClick().subscribe {
            intentUtils.startBrowserActivity("用户协议", "https://b.company.example/web/bizReadUserProtocol")
        }
        layoutTwo.viewClick().subscribe {
            intentUtils.startBrowserActivity("信息技术服务合同", "https://b.company.example/web/bizReadContract")
        }

    }


    override fun initFragmentData() {
        // Span ends are exclusive character offsets into this string. 7 to 13 covers 《用户协议》 with
        // both brackets, and 13 to 23 covers the second bracketed title.
        val ss = SpannableString("我已阅读并同意《用户协议》《信息技术用务合同》《代理商管理制度》")
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    intentUtils.startBrowserActivity("用户协议", "https://b.company.example/web/bizReadUserProtocol")
                }

                // Keeps the default link styling from super, then changes only the underline and
                // colour, the same as the other two spans.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false//去除超链接的下划线
                    ds.color = Color.parseColor("#51a7ff")

                }
            },
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    intentUtils.startBrowserActivity("信息技术服务合同", "https://b.company.example/web/bizReadContract")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false//去除超链接的下划线
                    ds.color = Color.parseColor("#51a7ff")

                }
            },
            13,
            23,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    intentUtils.startBrowserActivity("代理商管理制度", "https://b.company.example/user/agentProtocol")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false//去除超链接的下划线
                    ds.color = Color.parseColor("#51a7ff")

                }
            },
            23,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan onClick handlers would not get taps on the
        // text.
        protocolCheck.movementMethod = LinkMovementMethod.getInstance()
        protocolCheck.text = ss
    }


    // This fragment sets no title.
    override fun setLayoutTitle() {

    }


}
