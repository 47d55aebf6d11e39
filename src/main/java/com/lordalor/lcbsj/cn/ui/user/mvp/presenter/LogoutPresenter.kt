/*
 * Runs the account-cancellation request with a verification code. It shows loading, calls
 * LogoutData, and hides loading first on either outcome. Success is forwarded to the view, while
 * failure is shown here in a WriteOkDialog that carries the returned message instead of going to
 * the view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.dialog.WriteOkDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.data.LogoutData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.LogoutView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LogoutPresenter(owner: LifecycleOwner, val view: LogoutView, val context: Context) :
    BasePresenter(owner, view, context), LogoutData.LogoutCallBack{

    val logoutData = LogoutData(this)//注销

    fun getLogout(checkCode:String){
        view?.showLoading(context)
        logoutData?.getLogout(checkCode)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        logoutData?.disposable?.run {
            list.add(this)
        }
    }

    override fun getLogoutRequest() {
        view?.dismissLoading(context)
        view?.getLogoutRequest()
    }

    /**
     * The error text reaches the user only through this dialog; the view gets no error callback.
     */
    override fun getLogoutError(msg: String) {
        view?.dismissLoading(context)
        val writeOkDialog = WriteOkDialog(msg)
        writeOkDialog.showDialog(context)
    }

    override fun presenterDestroy() {

    }

}
