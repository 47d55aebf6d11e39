/*
 * Keeps the view and context it is built with and passes them on to BasePresenter. It holds no
 * data object and makes no request.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetUserInfoView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SetUserInfoPresenter : BasePresenter{
    val view:SetUserInfoView
    val context:Context
    constructor(owner: LifecycleOwner,view:SetUserInfoView,context:Context):super(owner, view, context){
        this.view = view
        this.context = context
    }

    override fun presenterDestroy() {

    }

    /**
     * No request is made here, so there is no disposable to hand over and the list is returned
     * unchanged.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    fun selectPhotoClick(){

    }

    fun onActivityCameraResult(requestCode: Int, resultCode: Int, data: Intent?){

    }
}
