/*
 * Changes the account's phone number in two steps: codeBtn asks SmsCodePresenter for a code for
 * the typed number, and setPhoneOK sends that code and number to SetPhonePresenter. The countdown
 * on codeBtn starts only from the SMS success callback, and a failure resets the button's label.
 * When the bind succeeds, the new number is stored and the screen closes. The single codeTime
 * instance is shared by the callbacks and released in onDestroy.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.presenter.SmsCodePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.SetPhonePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetPhoneView
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.CodeTime
import com.lordalor.lcbsj.cn.utils.utils.Toast
import kotlinx.android.synthetic.main.activity_set_phone.*

class SetPhoneActivity : BaseActivity() , SmsCodeView, SetPhoneView {

    private val smsPresenter by lazy { SmsCodePresenter(this, this, this) }
    private val presenter by lazy { SetPhonePresenter(this, this, this) }
    // Created eagerly and used only on codeBtn; onDestroy passes the activity's own teardown on to
    // it.
    private val codeTime = CodeTime()


    override fun getActivityLayout(): Int {
        return R.layout.activity_set_phone
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        titleText.text = "更换手机号码"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        phoneTitle.text = "手机号为你的登录账号，更换手机号后，可使用新手机号登录。当前手机号为：${SpUserInfoGet.getUserPhone()}"
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }

        Click.viewClick(codeBtn).subscribe {
            if(newPhone.text.toString().isEmpty()){
                Toast.Tips("请输入手机号")
            }else{
                // All spaces are stripped before sending, so "123 4567" goes out as "1234567"; the
                // 7 is passed through unchanged.
                smsPresenter.getSmsCode(newPhone.text.toString().replace(" ",""),7)
            }
        }

        // The checks run phone first, then code, and each return@subscribe leaves only this
        // click's handler while the click subscription stays active.
        Click.viewClick(setPhoneOK).subscribe {
            if(newPhone.text.toString().isEmpty()){
                Toast.Tips("请输入手机号")
                return@subscribe
            }
            if(codeNum.text.toString().isEmpty()){
                Toast.Tips("请输入验证码")
                return@subscribe
            }
            // All spaces are stripped here as in the code request, so both calls send the same
            // number.
            presenter.setBindPhoneData(2, codeNum.text.toString().trim(), newPhone.text.toString().replace(" ",""))

        }
    }

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        // The countdown starts only after the request reports success, so a failed request leaves
        // the button usable.
        codeTime.codeCountTimer(codeBtn)
    }

    override fun getSmsCodeError() {
        codeBtn.text = "重新获取"
    }

    override fun onDestroy() {
        super.onDestroy()
        codeTime.onDestroy()
    }

    override fun setBindPhoneDataRequest() {
        // The number is read from the field again at callback time and stripped the same way as
        // when it was sent, so the value stored for getUserPhone matches the submitted one.
        SpUserInfoPut.putUserPhone(userPhone = newPhone.text.toString().replace(" ",""))
        finish()
    }

}
