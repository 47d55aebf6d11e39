/*
 * First step of a password reset: it shows the stored user phone, requests an SMS code for it
 * through SmsCodePresenter, and forwards the entered code to the second step. The presenter
 * reports back through getSmsCodeRequest or getSmsCodeError. On success, a CodeTime countdown runs
 * on the code button, and onDestroy releases it. This screen does not verify the code.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast

class PassWordOneActivity : BaseActivity(), SmsCodeView {

    private val codeTime: CodeTime = CodeTime()

    override fun getActivityLayout(): Int {
        return R.layout.activity_password_one
    }

    /**
     * On success, the code button is handed to the shared countdown instance.
     */
    override fun getSmsCodeRequest(data: SmsCodeBean) {
        codeTime.codeCountTimer(findViewById<TextView>(R.id.codeBtn))
    }

    override fun getSmsCodeError() {
        // On failure, the button text is reset so the user can request a new code.
        findViewById<TextView>(R.id.codeBtn).text = "重新获取验证码"
    }

    /**
     * Built lazily on the first tap of the code button, which is its only use.
     */
    private val smsPresenter: SmsCodePresenter by lazy {
        SmsCodePresenter(this, this, this)
    }


    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "重置密码"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        findViewById<TextView>(R.id.phoneNum).text = SpUserInfoGet.getUserPhone()
    }


    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.passwordBtn)).subscribe {
            // Only empty input is rejected here. Spaces are removed before the code is sent to the
            // second step.
            if (findViewById<EditText>(R.id.codeNum).text.toString().isNullOrEmpty()) {
                Toast.Tips("请输入正确验证码")
            } else {
                intentUtils.intentPassWordTwoActivity(findViewById<EditText>(R.id.codeNum).text.toString().replace(" ",""))
            }
        }
        Click.viewClick(findViewById<TextView>(R.id.codeBtn)).subscribe {
            // Requests a code for the same stored phone that initActivityData shows. A null stored
            // phone throws here.
            smsPresenter.getSmsCode(SpUserInfoGet.getUserPhone()!!, 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared CodeTime together with the activity.
        codeTime.onDestroy()
    }
}
