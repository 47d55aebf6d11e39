/*
 * Sends a password reset through PassWordData and relays its outcome to the view, with a loading
 * indicator shown while the request runs.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PassWordBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.PassWordData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PassWordView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PassWordPresenter(owner: LifecycleOwner, val view: PassWordView, val mContext: Context) : BasePresenter(owner, view, mContext), PassWordData.PassWord {

    private val password = PassWordData(this)

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        password.disposable?.let {
            list.add(it)
        }
    }

    override fun resetPassWordRequest(data: PassWordBean) {
        // Both callbacks dismiss the loading shown in resetPassWord, so it closes whether the
        // reset succeeds or fails.
        view.dismissLoading(mContext)
        view.resetPassWordRequest(data)
    }

    override fun resetPassWordError() {
        view.dismissLoading(mContext)
        view.resetPassWordError()
    }

    fun resetPassWord(passwords: String, checkCode: String, mobile: String) {
        view.showLoading(mContext)
        // The arguments pass through unchanged, in the order password, check code, mobile.
        password.resetPassWord(passwords, checkCode, mobile)
    }
}
