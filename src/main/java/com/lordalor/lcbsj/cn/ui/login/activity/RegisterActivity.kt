/*
 * Runs the registration screen: it validates the form, sends the registration, then logs in with
 * the same phone and password and stores the returned account data. The flow is LoginBtnClick to
 * RegisterPresenter, whose success callback getRegisterDataRequest calls LoginPasswordPresenter,
 * whose callback getLoginPasswordRequest saves the session and opens the main screen. A separate
 * path requests the SMS code through SmsCodePresenter and runs a countdown on codeBtn through the
 * shared CodeTime, which onDestroy also reaches. The three agreement pages open either from links
 * in the checkbox text or from the three layout rows.
 */
package com.lordalor.lcbsj.cn.ui.login.activity

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.LoginPasswordPresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.RegisterPresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.LoginPasswordView
import com.lordalor.lcbsj.cn.ui.login.mvp.view.RegisterView
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_register.*

/**注册页
 */
class RegisterActivity : BaseActivity(), RegisterView, SmsCodeView, LoginPasswordView {
    // Created on first access, which happens only in getRegisterDataRequest.
    private val loginpresenter: LoginPasswordPresenter by lazy {
        LoginPasswordPresenter(this, this, this)
    }
    // Shared by the SMS success callback, which starts the countdown on codeBtn, and by onDestroy.
    private val codeTime: CodeTime = CodeTime()
    override fun getRegisterDataRequest() {
        Toast.Tips("注册成功")
        // Logs in with the phone and first password as the fields read at this moment, trimmed;
        // the result arrives in getLoginPasswordRequest.
        loginpresenter.getLogin(getEdit(phone), getEdit(passwordOne))
    }

    override fun getRegisterDataError() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes destruction on to the CodeTime that drives the countdown on codeBtn.
        codeTime.onDestroy()
    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        codeTime.codeCountTimer(codeBtn)
    }

    override fun getSmsCodeError() {
        // On failure only the label changes and no countdown is started.
        codeBtn.text = "重新获取验证码"
    }

    override fun setActivityTitle() {
        titleText.text = "注册"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        val text =

            "我已阅读并同意《用户协议》《信息技术用务合同》《代理商管理制度》"
        // Span offsets are character indexes into this text. 《用户协议》 sits at 7 to 12, so its
        // exclusive end is 13. The second title runs 13 to 22. The third runs 23 to 31, the last
        // character of the 32-character string.
        val span = SpannableString(
            text
        )
        //设置部分文字颜色
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // The parent call sets the default link look first, and the two lines after it
                // then override underline and colour, so the order matters; the other two spans
                // follow the same pattern.
                super.updateDrawState(ds)
                //去除超链接的下划线
                ds.isUnderlineText = false
                //设置文本颜色
                ds.color = Color.parseColor("#51a7ff")
            }

            override fun onClick(widget: View) {
                intentUtils.startBrowserActivity(
                    "用户协议",
                    "https://b.agent-portal.example/web/bizReadUserProtocol"
                )
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //去除超链接的下划线
                ds.isUnderlineText = false
                //设置文本颜色
                ds.color = Color.parseColor("#51a7ff")
            }

            override fun onClick(widget: View) {
                intentUtils.startBrowserActivity(
                    "信息技术服务合同",
                    "https://b.agent-portal.example/web/bizReadContract"
                )
            }
        }, 13, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //去除超链接的下划线
                ds.isUnderlineText = false
                //设置文本颜色
                ds.color = Color.parseColor("#51a7ff")
            }

            override fun onClick(widget: View) {
                intentUtils.startBrowserActivity(
                    "代理商管理制度",
                    "https://b.agent-portal.example/user/agentProtocol"
                )
            }
        }, 23, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
//将文本设置给TextView
        protocolCheck.movementMethod = LinkMovementMethod.getInstance()
        // These spans only receive taps because movementMethod was set to LinkMovementMethod on
        // the line above.
        protocolCheck.text = span
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(loginBtn).subscribe {
            LoginBtnClick()
        }
        Click.viewClick(codeBtn).subscribe {
            // Sends the trimmed phone without checking whether it is empty; on success,
            // getSmsCodeRequest starts the countdown.
            smsPresenter.getSmsCode(getEdit(phone), 6)
        }
        // These rows open the same three pages as the links in the agreement text.
        Click.viewClick(layoutOne).subscribe {
            intentUtils.startBrowserActivity(
                "用户协议",
                "https://b.agent-portal.example/web/bizReadUserProtocol"
            )
        }
        Click.viewClick(layoutTwo).subscribe {
            intentUtils.startBrowserActivity(
                "信息技术服务合同",
                "https://b.agent-portal.example/web/bizReadContract"
            )
        }
        Click.viewClick(layoutThree).subscribe {
            intentUtils.startBrowserActivity(
                "代理商管理制度",
                "https://b.agent-portal.example/user/agentProtocol"
            )
        }
    }

    /**校验输入并提交注册
     */
    private fun LoginBtnClick() {
        // Checks run in order and stop at the first failure, showing one tip. Because getEdit
        // trims, input made only of spaces counts as empty.
        if (getEdit(name).isEmpty()) {
            Toast.Tips("请输入姓名")
            return
        }
        if (getEdit(phone).isEmpty()) {
            Toast.Tips("请输入手机号码")
            return
        }
        if (getEdit(codeNum).isEmpty()) {
            Toast.Tips("请输入验证码")
            return
        }
        if (getEdit(passwordOne).isEmpty()) {
            Toast.Tips("请输入密码")
            return
        }
        if (getEdit(passwordTwo).isEmpty()) {
            Toast.Tips("请输入再次输入密码")
            return
        }
        // Passwords are compared after trimming, so leading or trailing spaces are ignored.
        if (getEdit(passwordOne) != getEdit(passwordTwo)) {
            Toast.Tips("两次密码不相同")
            return
        }
        if (!protocolCheck.isChecked) {
            Toast.Tips("请阅读并同意《用户协议》《信息技术用务合同》《代理商管理制度》")
            return
        }
        // The company field qiyename is sent without any check, so it may be empty.
        presenter.getRegisterData(getEdit(qiyename),getEdit(name),getEdit(phone),getEdit(codeNum),getEdit(passwordOne))
    }

    // Declared after its first use in LoginBtnClick; lazy delegation still builds it on first
    // access.
    private val presenter: RegisterPresenter by lazy {
        RegisterPresenter(this, this, this)
    }

    private val smsPresenter: SmsCodePresenter by lazy {
        SmsCodePresenter(this, this, this)
    }

    //获取edit内容
    fun getEdit(editText: EditText): String {
        // Returns the field text with surrounding whitespace removed; every field read in this
        // class goes through it.
        return editText.text.toString().trim()
    }

    override fun openEventBus() = false
    override fun getActivityLayout(): Int {
        return R.layout.activity_register
    }

    override fun getLoginPasswordRequest(data: LoginBean) {
        // Any non-zero returnCode leaves storage untouched and the screen open.
        if (data.returnCode == 0) {
            SpUserInfoPut.putUserId(data.result.userId)
            SpUserInfoPut.putLogin(true)
            // The phone comes from the input field, not from the response.
            SpUserInfoPut.putUserPhone(getEdit(phone))
            SpUserInfoPut.putcompanyId(data.result.companyId)
            SpUserInfoPut.putaccountType(data.result.accountType)
            SpUserInfoPut.putCompanyName(data.result.companyName)
            SpUserInfoPut.putisJoinActivity(data.result.isJoinActivity)

            // The loop stops at the first role named agent_super_admin and stores true. Each
            // earlier role writes false first, so for roles [a, agent_super_admin] the stored
            // value goes false, then true.
            if (data.result.roleList != null) {
                for (index in 0 until data.result.roleList.size) {
                    if (data.result.roleList[index].enname.equals("agent_super_admin")) {
                        SpUserInfoPut.putenname(true)
                        break
                    }else{
                        SpUserInfoPut.putenname(false)
                    }
                }
            }else{
                SpUserInfoPut.putenname(false)
            }
            // Only 1 grants the permission; 0 or any other value stores false.
            if(data.result.priceUpdateAuth==1){
                SpUserInfoPut.putPriceUpdateAuth(true)
            }else{
                SpUserInfoPut.putPriceUpdateAuth(false)
            }
            intentUtils.intentMainActivity(0)
            // The main screen is started before all activities are finished.
            ActivityUtils.finishAllActivities()
        }
    }
}
