/*
 * Fetches the user's invite code for a share screen. getShareData shows a loading indicator and
 * starts the request on an InviteCodeData that calls back into this presenter. Each callback
 * dismisses the indicator first and then forwards the InviteCodeBean, or the failure, to the view,
 * so the indicator closes whichever way the request ends.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.InviteCodeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.InviteCodeData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.ShareView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SharePresenter :BasePresenter,InviteCodeData.InviteCode{

    private val invitecode = InviteCodeData(this)
    val view:ShareView
    val mContext:Context
    constructor(owner: LifecycleOwner, view: ShareView, mContext: Context):super(owner, view, mContext){
        this.view = view
        this.mContext = mContext
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Nothing is added until a request has set the disposable.
        invitecode.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    override fun getInviteCodeDataRequest(data: InviteCodeBean) {
        view.dismissLoading(mContext)
        view.getInviteCodeDataRequest(data)
    }

    override fun getInviteCodeDataError() {
        view.dismissLoading(mContext)
        view.getInviteCodeDataError()
    }


    fun getShareData(){
        view.showLoading(mContext)
        invitecode.getInviteCodeData()
    }
}
