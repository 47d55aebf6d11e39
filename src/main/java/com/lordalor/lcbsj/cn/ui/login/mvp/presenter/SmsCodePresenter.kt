/*
 * Requests an SMS verification code: getSmsCode shows a loading indicator and passes the phone
 * number and an integer type to a SmsCodeData, which reports back through this presenter. Success
 * forwards the SmsCodeBean to the view, and failure calls the view's error handler. Both happen
 * after the indicator is closed.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.data.SmsCodeData
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SmsCodeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *获取验证码Presenter
 */
class SmsCodePresenter(owner: LifecycleOwner,
                       val view: SmsCodeView,
                       val mContext: Context) :

    BasePresenter(owner, view, mContext), SmsCodeData.SmsCode {

    private val smsCode: SmsCodeData = SmsCodeData(this)

    override fun getSmsCodeRequest(data: SmsCodeBean) {
        view?.dismissLoading(mContext)
        view?.getSmsCodeRequest(data)
    }

    override fun getSmsCodeError() {
        view?.dismissLoading(mContext)
        view?.getSmsCodeError()
    }

    fun getSmsCode(phone:String,type:Int){
        view?.showLoading(mContext)
        smsCode.getSmsCode(phone, type)
    }

    /**
     * Only a non-null Disposable from SmsCodeData is added to the list the base class passes in.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = smsCode.getDisposable()
        if (disposable != null) {
            list.add(disposable)
        }
    }

    override fun presenterDestroy() {

    }

}
