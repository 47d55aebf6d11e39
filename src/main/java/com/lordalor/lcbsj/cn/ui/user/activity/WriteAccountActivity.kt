/*
 * Final step of account cancellation, verified by an SMS code sent to the stored phone number. A
 * successful send starts a countdown on the send button, and an error re-enables it with retry
 * text. Submit requires a non-blank code, asks for confirmation in WriteAccountDialog, then calls
 * LogoutPresenter. Success only shows WriteOkDialog; clearing local data and returning to login
 * happen in write, the @Subscribe handler that runs when a WriteEvent is posted.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.WriteEvent
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.ui.user.dialog.WriteAccountDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.WriteOkDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.LogoutPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.LogoutView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.SeparatedEditText
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast
import org.greenrobot.eventbus.Subscribe

class WriteAccountActivity : BaseActivity(), SmsCodeView, LogoutView {

    /**
     * Lazy, so it is built on the first tap of the send button.
     */
    private val smsPresenter by lazy { SmsCodePresenter(this, this, this) }

    /**
     * Countdown helper for the send button; released in onDestroy.
     */
    private val codeTime = CodeTime()

    internal val presenter by lazy { LogoutPresenter(this, this, this) }


    override fun dismissLoading(context: Context) {
        super<SmsCodeView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<SmsCodeView>.showLoading(context)
    }


    override fun getActivityLayout(): Int = R.layout.activity_write_account

    override fun openEventBus() = true

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "注销账号"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        findViewById<TextView>(R.id.context_text).text =
            "接收验证码的手机号是 ${SpUserInfoGet.getUserPhone()}"

        findViewById<SeparatedEditText>(R.id.edit_underline).setShowCursor(true)

        // Both callbacks are empty; the entered code is read only when submit is tapped.
        findViewById<SeparatedEditText>(R.id.edit_underline).setTextChangedListener(object :
            SeparatedEditText.TextChangedListener {
            override fun textChanged(changeText: CharSequence) {

            }

            override fun textCompleted(text: CharSequence) {

            }


        })
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.fasongyzm)).subscribe {
            // The phone comes from stored user info, and !! throws if none is saved.
            smsPresenter.getSmsCode(SpUserInfoGet.getUserPhone()!!, 99)
        }

        Click.viewClick(findViewById<TextView>(R.id.tijiao_btn)).subscribe {
            // Only blankness is checked here; the code's length and value are left to the server.
            if (findViewById<SeparatedEditText>(R.id.edit_underline).text.toString()
                    .isBlank()
            ) {
                Toast.Tips("请输入验证码")
                return@subscribe
            }
            // Logout is requested only after the user confirms, and the code text is read at that
            // moment.
            WriteAccountDialog(object : WriteAccountDialog.WriteAccountCallBack {
                override fun callBack() {
                    presenter.getLogout(findViewById<SeparatedEditText>(R.id.edit_underline).text.toString())
                }
            }).showDialog(this)
        }

    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        // The countdown starts only after the server has accepted the send request.
        codeTime.codeCountTimer(findViewById<TextView>(R.id.fasongyzm))
    }

    override fun getSmsCodeError() {
        // Re-enables the button and sets retry text so another code can be requested.
        findViewById<TextView>(R.id.fasongyzm).isEnabled = true
        findViewById<TextView>(R.id.fasongyzm).text = "重新获取验证码"

    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown is released together with the activity.
        codeTime.onDestroy()
    }

    override fun getLogoutRequest() {
        // Shows the success dialog only; the actual sign-out waits for a WriteEvent.
        WriteOkDialog("").showDialog(this)
    }

    @Subscribe
    fun write(event: WriteEvent) {
        // Clears all stored preferences before opening login, so no session data survives.
        SpHelp.clearAll()
        intentUtils.intentLoginActivity()
        ActivityUtils.finishAllActivities()
    }
}
