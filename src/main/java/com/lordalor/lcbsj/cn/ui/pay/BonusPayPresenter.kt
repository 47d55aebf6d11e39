/*
 * Connects BonusPayView to BonusPayData. getBonusPay forwards the amount to the data class, and a
 * successful BonusPayBean goes straight to the view. Unlike AliPresenter, it shows no loading
 * indicator, so the user learns of failures only through BonusPayData's toast.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.pay.bean.BonusPayBean
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class BonusPayPresenter (owner: LifecycleOwner,val view:BonusPayView,val mContext:Context) : BasePresenter(
    owner,
    view,
    mContext
), BonusPayData.BonusPay {

    private val bonusPay= BonusPayData(this)

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        bonusPay.disposable?.let {
            list.add(it)
        }
    }

    override fun getBonusPayRequest(data: BonusPayBean) {
        view.getBonusPayRequest(data)
    }

    fun getBonusPay(
        payMoney: String
    ){
        bonusPay.getBonusPay(
            payMoney
        )
    }

    override fun getBonusPayError() {
    }
}
