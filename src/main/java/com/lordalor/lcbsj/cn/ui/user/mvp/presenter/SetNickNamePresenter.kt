/*
 * Sends nickname or logo changes through a SetCompanyInfoData that calls back into this presenter.
 * setNickName and setLogo each pass their string straight to that data object. A successful reply
 * is forwarded to the view as a SetCompanyInfoBean, while the error callback leaves the view
 * untouched. No loading indicator is used.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.SetCompanyInfoData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.SetUserView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SetNickNamePresenter : BasePresenter ,SetCompanyInfoData.SetCompanyInfoCallBack{

    private val data = SetCompanyInfoData(this)
    val view:SetUserView
    val context:Context
    constructor(owner: LifecycleOwner,view:SetUserView,context:Context):super(owner, view, context){
        this.view = view
        this.context = context
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable stays null until one of the setters has started a request, and until then
        // nothing is added.
        data.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    fun setNickName(nickName:String){
        data.setNickName(nickName)
    }
    fun setLogo(logo:String){
        data.setLogo(logo)
    }
    override fun SetCompanyInfoDataRequest(data: SetCompanyInfoBean) {
        view.SetCompanyInfoDataRequest(data)
    }

    override fun SetCompanyInfoDataError() {

    }
}
