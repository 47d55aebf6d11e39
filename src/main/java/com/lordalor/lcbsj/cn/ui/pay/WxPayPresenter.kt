package com.lordalor.lcbsj.cn.ui.pay

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * Bridges WxPayData to WxPayView and shows a loading indicator while the request runs.
 */
class WxPayPresenter(owner: LifecycleOwner, val view: WxPayView, val mContext: Context) : BasePresenter(owner, view, mContext),
    WxPayData.WxPay {

    private val wxPay = WxPayData(this)

    override fun getWxPayDataRequest(data: WxPayBean) {
        view.dismissLoading(mContext)
        view.getWxPayDataRequest(data)
    }

    override fun getWxPayDataError() {
        view.dismissLoading(mContext)
        view.getWxPayDataError()
    }

    //微信支付下单
    fun getWxPayData(goodsName: String, payMoney: String) {
        view.showLoading(mContext)
        wxPay.getWxPayData(goodsName, payMoney)
    }

    override fun presenterDestroy() {
    }

    /**
     * Hands WxPayData's current subscription, if one exists, to the base presenter for disposal.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        wxPay.disposable?.let {
            list.add(it)
        }
    }
}
