package com.lordalor.lcbsj.cn.ui

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.activity.DisagreeActivity
import com.lordalor.lcbsj.cn.ui.login.AgreementDialog
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoKey

/**
 * 启动页：first asks for agreement to the protocols (once), then opens the home screen for a
 * logged-in user and the login screen otherwise.
 */
class SplashActivity : BaseActivity(), AgreementDialog.AgreementDialogCallBack {

    override fun getActivityLayout(): Int {
        return R.layout.activity_splash
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
    }

    override fun initActivityData() {
        if (SpHelp.getBoolean(SpUserInfoKey.AGREEMENT)) {
            next()
        } else {
            AgreementDialog(this).showDialog(this)
        }
    }

    override fun clickListener() {
    }

    override fun AgreementDialogClick(type: Boolean) {
        if (type) {
            SpHelp.putBoolean(SpUserInfoKey.AGREEMENT, true)
            next()
        } else {
            // Without agreement the app goes no further; the next start asks again.
            ActivityUtils.startActivity(DisagreeActivity::class.java)
            finish()
        }
    }

    private fun next() {
        if (SpUserInfoGet.getLogin()) {
            intentUtils.intentMainActivity(0)
        } else {
            intentUtils.intentLoginActivity()
        }
        finish()
    }
}
