/*
 * Connects the authentication screen to its two request objects, acting as the callback for both.
 * Each public call shows a loading indicator before starting its request. Each callback dismisses
 * the indicator, then success forwards the result to the view. Errors only dismiss the indicator,
 * because the request objects already toast the message.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lordalor.lcbsj.cn.base.BasePresenter
import io.reactivex.disposables.Disposable

class AuthenticationPresenter(owner:LifecycleOwner, val view:AuthenticationView, val context: Context)
    :BasePresenter(owner, view, context) , AuthenticationData.AuthenticationCallBack ,GetAuthenticationData.GetAuthenticationCallBack{

    private val autheticationData = AuthenticationData(this)
    private val getAuthenticationData = GetAuthenticationData(this)

    override fun presenterDestroy() {
    }

    /**
     * Hands the subscriptions of both requests to the base presenter, skipping any disposable that
     * is null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        autheticationData.disposable?.let { list.add(it) }
        getAuthenticationData.disposable?.let { list.add(it) }
    }

    override fun RealAuthenticationRequest() {
        view.dismissLoading(context)
        view.RealAuthenticationRequest()
    }

    override fun RealAuthenticationError() {
        view.dismissLoading(context)
    }

    /**
     * The loading indicator shown here is dismissed in RealAuthenticationRequest or
     * RealAuthenticationError.
     */
    fun RealAuthentication(name:String, identityNo: String, livingPicture: String){
        view.showLoading(context)
        autheticationData.RealAuthentication(name,identityNo,livingPicture)
    }


    fun GetAuthenticationData(){
        view.showLoading(context)
        getAuthenticationData.GetAuthenticationData()
    }

    override fun GetAuthenticationDataRequests(data: GetAuthenticationBean) {
        view.dismissLoading(context)
        view.GetAuthenticationDataRequest(data)
    }

    override fun GetAuthenticationDataError() {
        view.dismissLoading(context)
    }



}
