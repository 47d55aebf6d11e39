/*
 * Runs a mobile-and-password login: getLogin shows a loading indicator and passes the credentials
 * to a LoginPasswordData built with this presenter as its callback. That data object later calls
 * back with either a LoginBean or an error. Both callbacks close the loading indicator, so each
 * getLogin call is expected to end in one of them.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.ui.login.mvp.data.LoginPasswordData
import com.lordalor.lcbsj.cn.ui.login.mvp.view.LoginPasswordView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *密码登录Presenter
 */
class LoginPasswordPresenter(owner: LifecycleOwner,
                             val view: LoginPasswordView,
                             val mContext: Context) :

    BasePresenter(owner, view, mContext), LoginPasswordData.LoginPassword {

    private val loginpassword: LoginPasswordData = LoginPasswordData(this)


    override fun getLoginPasswordRequest(data: LoginBean) {
        view?.dismissLoading(mContext)
        view?.getLoginPasswordRequest(data)
    }

    override fun getLoginPasswordError() {
        view?.dismissLoading(mContext)
    }



    /**
     * Starts the request and opens the loading indicator that the two callbacks above close.
     */
    fun getLogin(mobile:String,password:String){
        view?.showLoading(mContext)
        loginpassword.getLoginPassword(mobile,password)
    }

    /**
     * Adds the Disposable of the request to the list passed in by the base class. A null
     * Disposable is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = loginpassword.getDisposable()
        if (disposable != null) {
            list.add(disposable)
        }
    }

    override fun presenterDestroy() {

    }

}
