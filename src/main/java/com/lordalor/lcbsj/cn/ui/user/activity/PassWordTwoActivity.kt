/*
 * Second step of the password reset: it takes the code from the intent, checks that the two
 * password fields match, and asks PassWordPresenter to reset the password using the new password,
 * the code and the stored phone. On success, both this screen and PassWordOneActivity are
 * finished. An error leaves the screen open with no extra handling.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PassWordBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PassWordPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PassWordView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

class PassWordTwoActivity : BaseActivity(), PassWordView {


    private val presenter: PassWordPresenter by lazy {
        PassWordPresenter(this, this, this)
    }

    override fun resetPassWordRequest(data: PassWordBean) {
        // Closing the first step as well means back navigation does not return to the code screen.
        ActivityUtils.finishActivity(PassWordOneActivity::class.java)
        finish()
    }

    override fun resetPassWordError() {
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_password_two
    }


    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Filled from the "code" extra put there by the first step.
     */
    private var code: String = ""

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "重置密码"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        // Read during setup, before any passwordBtn click can send it. A missing extra throws
        // because of the non-null assertion.
        code = intent.getStringExtra("code")!!
    }

    override fun initActivityData() {
    }


    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.passwordBtn)).subscribe {
            // Emptiness is tested after removing spaces, but the match and the value sent use the
            // raw text. For example, "ab c" typed in both fields is sent with its space.
            if (findViewById<EditText>(R.id.passwordOne).text.toString().replace(" ", "").isNullOrEmpty()) {
                Toast.Tips("请正确输入密码")
            } else if (findViewById<EditText>(R.id.passwordOne).text.toString() != findViewById<EditText>(R.id.passwordTwo).text.toString()) {
                Toast.Tips("两次输入密码不一致")
            } else {
                // passwordTwo is sent because the check above has just proved it equals
                // passwordOne.
                presenter.resetPassWord(findViewById<EditText>(R.id.passwordTwo).text.toString(), code, SpUserInfoGet.getUserPhone()!!)
            }
        }
    }
}
