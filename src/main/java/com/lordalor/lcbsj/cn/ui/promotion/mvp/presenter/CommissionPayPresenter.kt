/*
 * Confirms a commission payment with an SMS code through GiveMoneyData and, on success, moves to
 * the payment success screen. giveMoney shows loading, remembers the application id and starts the
 * request. giveMoneyRequest reads the remembered id, because the callback receives none. On
 * failure only the loading view is hidden.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.PaymentSucceedActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.GiveMoneyData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.CommissionPayView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CommissionPayPresenter(owner: LifecycleOwner, val view: CommissionPayView, val context: Context)
    : BasePresenter(owner, view, context), GiveMoneyData.GiveMoneyCallBack {

    //数据集合
    private val giveMoneyData by lazy { GiveMoneyData(this) }

    /**
     * Holds the id from the latest giveMoney call until the success callback reads it. It stays
     * empty until the first call.
     */
    private var productApplyIds = ""

    //添加订阅
    override fun addDisposableList(list: ArrayList<Disposable>) {
        giveMoneyData.disposable?.let { list.add(it) }
    }

    /**
     * 确认打款
     */
    fun giveMoney(productApplyId: String, smsCode: String) {
        view.showLoading(context)
        productApplyIds = productApplyId
        giveMoneyData.giveMoney(productApplyId, smsCode)
    }

    override fun giveMoneyRequest() {
        view.dismissLoading(context)
        // Passes type 2 with the stored id and then finishes the host. The cast requires context
        // to be a BaseActivity, or it throws ClassCastException.
        ActivityUtils.startActivity(Intent(BaseContext.context, PaymentSucceedActivity::class.java).apply {
            putExtra("type",2)
            putExtra("productApplyId",productApplyIds)
        })
        (context as BaseActivity).finish()
    }

    /**
     * Failure only hides loading, leaving the user on the screen to enter the code again.
     */
    override fun giveMoneyError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}

}
