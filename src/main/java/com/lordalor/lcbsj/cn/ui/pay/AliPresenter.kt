/*
 * Wraps AliData for an AliView. getAliData shows the loading indicator and starts the request, and
 * both AliData callbacks hide it again. On success the AliBean is also passed to the view.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class AliPresenter (owner: LifecycleOwner,val view:AliView,val mContext:Context): BasePresenter(owner, view,mContext),
    AliData.Ali {

    private val ali = AliData(this)

    override fun getAliDataRequest(data: AliBean) {
        view.dismissLoading(mContext)
        view.getAliDataRequest(data)
    }

    /**
     * AliData has already shown the error toast, so only the loading state is cleared here.
     */
    override fun getAliDataError() {
        view.dismissLoading(mContext)
    }

    //获取支付数据
    fun getAliData(
        payMoney: String,
        goodsName: String,
        goodsDescribe: String
    ){
        view.showLoading(mContext)
        ali.getAliData(payMoney, goodsName, goodsDescribe)
    }

    override fun presenterDestroy() {
    }

    /**
     * Adds AliData's current disposable to the given list only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        ali.disposable?.let {
            list.add(it)
        }
    }
}
