/*
 * Performs a phone-and-verification-code login: getLoginData shows a loading indicator and passes
 * the phone number and code to a LoginData that reports back through this presenter. On success
 * the LoginBean is forwarded to the view; on failure the view's error handler runs. Both paths
 * close the loading indicator first.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.ui.login.mvp.data.LoginData
import com.lordalor.lcbsj.cn.ui.login.mvp.view.LoginView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *验证码登录Presenter
 */
class LoginPresenter(owner: LifecycleOwner,
                     val view: LoginView,
                     val mContext: Context) :

    BasePresenter(owner, view, mContext), LoginData.Login {

    private val login: LoginData = LoginData(this)

    override fun getLoginData(data: LoginBean) {
        view?.dismissLoading(mContext)
        view?.getLoginData(data)
    }

    override fun getLoginDataError() {
        view?.dismissLoading(mContext)
        view?.getLoginDataError()
    }

    /**
     * This overloads the callback name with two String parameters; this version is the one that
     * starts the request.
     */
    fun getLoginData(phone:String,code:String){
        view?.showLoading(mContext)
        login.getLoginData(phone,code)
    }


    /**
     * Only a non-null Disposable from LoginData is added to the list passed in.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = login.getDisposable()
        if (disposable != null) {
            list.add(disposable)
        }
    }

    override fun presenterDestroy() {

    }

}
