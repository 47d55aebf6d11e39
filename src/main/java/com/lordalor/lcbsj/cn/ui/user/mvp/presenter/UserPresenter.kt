/*
 * Loads user data and hands the result to the view. getUserData calls a UserData that reports back
 * through this presenter, and the reply reaches the view through two methods. No loading indicator
 * is involved.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.UserData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserPresenter : BasePresenter,UserData.User{

    private val user = UserData(this)
    val view:UserView
    val mContext:Context
    constructor(owner: LifecycleOwner,view:UserView,mContext: Context):super(owner, view, mContext){
        this.view = view
        this.mContext = mContext
    }
    override fun addDisposableList(list: ArrayList<Disposable>) {
        user.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    override fun getUserDataRequest(data: UserBean) {
        // The same UserBean is delivered to two view methods, getUserRequest first and then
        // getUserDataRequest.
        view.getUserRequest(data)
        view.getUserDataRequest(data)
    }

    override fun getUserDataError() {
    }


    fun getUserData(){
        // The argument is always the string "2", so callers cannot choose it.
        user.getUserData("2")
    }


}
