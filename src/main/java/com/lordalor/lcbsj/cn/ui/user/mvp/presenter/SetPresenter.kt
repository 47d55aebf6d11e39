/*
 * Uploads a new avatar given as a Base64 string. setAvatarData shows a loading indicator, then
 * hands the string to an AvatarData that calls back into this presenter. Both the success and the
 * error callback dismiss the indicator before forwarding the AvatarBean, or the failure, to the
 * view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AvatarBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.AvatarData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SetPresenter : BasePresenter ,AvatarData.Avatar{

    private val avatar = AvatarData(this)
    val view:SetView
    val mContext: Context
    constructor(owner: LifecycleOwner,view:SetView,mContext: Context):super(owner, view, mContext){
        this.view =view
        this.mContext = mContext
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // While no upload has started, the disposable is null and nothing is added.
        avatar.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun setAvatarDataRequest(data: AvatarBean) {
        view.dismissLoading(mContext)
        view.setAvatarDataRequest(data)
    }

    override fun setAvatarDataError() {
        view.dismissLoading(mContext)
        view.setAvatarDataError()
    }

    fun setAvatarData(base64Img:String){
        view.showLoading(mContext)
        avatar.setAvatarData(base64Img)
    }

}
