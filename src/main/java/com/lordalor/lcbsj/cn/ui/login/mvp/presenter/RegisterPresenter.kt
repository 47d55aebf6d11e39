/*
 * Handles account registration: getRegisterData shows a loading indicator and sends the company
 * name, user name, mobile number, check code and password through a NewRegisterData. That object
 * answers through the NewRegisterBean callback or the error callback. Each of those closes the
 * indicator and notifies the view without passing any data to it.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.NewRegisterBean
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.RegisterBean
import com.lordalor.lcbsj.cn.ui.login.mvp.data.NewRegisterData
import com.lordalor.lcbsj.cn.ui.login.mvp.data.RegisterData
import com.lordalor.lcbsj.cn.ui.login.mvp.view.RegisterView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RegisterPresenter(owner: LifecycleOwner,
                        val view: RegisterView,
                        val context: Context) :
    BasePresenter(owner, view, context),RegisterData.RegisterCallBack,NewRegisterData.NewRegisterCallBack{
    private val registerData:RegisterData= RegisterData(this)
    private val newRegister:NewRegisterData=NewRegisterData(this)

    /**
     * This is the callback from RegisterData. Kotlin tells it apart from the NewRegisterData
     * callback below only by its bean type, and it leaves the view untouched.
     */
    override fun getRegisterDataRequest(data: RegisterBean) {
    }


    fun getRegisterData(companyName:String,userName:String,mobile:String,checkCode:String,password:String){
        view.showLoading(context)
        newRegister.putRegister(companyName,userName,mobile,checkCode,password)
    }


    override fun getRegisterDataRequest(data: NewRegisterBean) {
        view?.dismissLoading(context)
        view?.getRegisterDataRequest()
    }

    override fun getRegisterDataError() {
        view?.dismissLoading(context)
        view?.getRegisterDataError()
    }

    /**
     * Each holder is checked on its own, so a null from one still lets the other's Disposable be
     * added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = registerData.getDisposable()
        if (disposable != null) {
            list.add(disposable)
        }
        val newRegisterDisposable = newRegister.getDisposable()
        if (newRegisterDisposable != null) {
            list.add(newRegisterDisposable)
        }
    }

    override fun presenterDestroy() {

    }
}
