/*
 * Confirms logout. The confirm button sends a request through LogoutPresenter. When the presenter
 * calls back getLogoutRequest, the dialog closes, resets the stored login flag, phone and id,
 * clears SpHelp, opens the login screen and finishes all activities. Cancel only closes the
 * dialog.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.LogoutPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.LogoutView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click

class LogoutDialog:BaseDialogFragment(),LogoutView {



    override fun setLayoutID(): Int {
        return R.layout.dialog_logout
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.quxiaoss)).subscribe {
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.queren)).subscribe {
            presenter.getLogout("")
        }
    }

    /**
     * Built lazily on the first confirm tap, while the fragment is attached; activity!! throws if
     * it has no activity at that point.
     */
    private val presenter by lazy {
        LogoutPresenter(this,this, activity!!)
    }

    override fun getLogoutRequest() {
        dismiss()
        SpUserInfoPut.putLogin(false)
        SpUserInfoPut.putUserPhone("")
        SpUserInfoPut.putUserId("")
        SpHelp.clearAll()
        intentUtils.intentLoginActivity()
        ActivityUtils.finishAllActivities()
    }

}
