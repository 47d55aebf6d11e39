/*
 * Binds a new phone number while a loading indicator is shown. setBindPhoneData shows the
 * indicator and passes the user type, SMS code and new number to a BindPhoneData that calls back
 * into this presenter. On success a toast appears, the indicator is dismissed and the view is
 * notified without the bean. On error only the indicator is dismissed.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BindPhoneBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.BindPhoneData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetPhoneView
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SetPhonePresenter : BasePresenter,BindPhoneData.BindPhoneCallBack{


    private val bindPhoneData = BindPhoneData(this)
    val view:SetPhoneView
    val context:Context
    constructor(owner: LifecycleOwner,view:SetPhoneView ,context:Context):super(owner, view, context){
        this.view = view
        this.context = context
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        bindPhoneData.disposable?.let {
            list.add(it)
        }
    }

    override fun presenterDestroy() {
    }

    fun setBindPhoneData(userType:Int , smsCode:String , newPhone:String ){
        view.showLoading(context)
        // The three arguments go through in the order they arrive, and nothing here checks the
        // code or the number first.
        bindPhoneData.setBindPhoneData(userType,smsCode,newPhone)
    }

    override fun setBindPhoneDataRequest(data: BindPhoneBean) {
        Toast.Tips("修改成功")
        view.dismissLoading(context)
        // The view's callback takes no arguments, so the BindPhoneBean received above goes no
        // further than this method.
        view.setBindPhoneDataRequest()
    }

    override fun setBindPhoneDataError() {
        view.dismissLoading(context)
    }
}
