/*
 * Coordinates the withdrawal screen's server calls: withdrawal to a bank number, WeChat
 * withdrawal, non-WeChat withdrawal, Alipay auth info and nickname lookup, and fee calculation.
 * Each public request method shows the loading indicator and forwards its arguments to one data
 * object. That object answers through the matching callback, which dismisses the indicator and
 * passes the bean to the view. Fee calculation is the exception: it shows no indicator, and its
 * callbacks dismiss none. Each data object keeps its own disposable, and addDisposableList
 * collects them.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcb.cn.ui.user.mvp.data.CalcPaymentFeeData
import com.lordalor.lcb.cn.ui.user.mvp.data.EmbodyData
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AliPayNickNameBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AlipayAuthInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CalcPaymentFeeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.EmbodyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NoWeChatWithDrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WeChatWithdrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.AliPayNickNameData
import com.lordalor.lcbsj.cn.ui.user.mvp.data.AlipayAuthInfoData
import com.lordalor.lcbsj.cn.ui.user.mvp.data.NoWeChatWithDrawalData
import com.lordalor.lcbsj.cn.ui.user.mvp.data.WeChatWithdrawalData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.EmbodyView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class EmbodyPresenter(owner: LifecycleOwner, val view: EmbodyView, val mContext: Context):
    BasePresenter(owner, view, mContext),
    EmbodyData.Embody, CalcPaymentFeeData.CalcPaymentFee, WeChatWithdrawalData.WeChatWithdrawal,
    AlipayAuthInfoData.AlipayAuthInfo, AliPayNickNameData.AliPayNickName, NoWeChatWithDrawalData.NoWeChatWithDrawal {


    /**
     * There is one data object per request type, and each is created with this presenter as its
     * callback, so results for all six arrive on this instance.
     */
    private var nowechatwithdrawal: NoWeChatWithDrawalData = NoWeChatWithDrawalData(this)//非微信提现
    private var alipayNickname: AliPayNickNameData = AliPayNickNameData(this)
    private var alipayauthinfo: AlipayAuthInfoData = AlipayAuthInfoData(this)
    private var wechatwithdrawal: WeChatWithdrawalData = WeChatWithdrawalData(this)
    private var embody: EmbodyData = EmbodyData(this)
    private var CalcPaymentFee: CalcPaymentFeeData = CalcPaymentFeeData(this)

    override fun getNoWeChatWithDrawalRequest(data: NoWeChatWithDrawalBean) {
        view?.dismissLoading(mContext)
        view?.getNoWeChatWithDrawalRequest(data)
    }

    /**
     * Only hides the indicator; the view is not told about the failure, unlike the WeChat and
     * bank-number withdrawal errors.
     */
    override fun getNoWeChatWithDrawalError() {
        view?.dismissLoading(mContext)
    }


    override fun getAliPayNickNameRequest(data: AliPayNickNameBean) {
        view?.dismissLoading(mContext)
        view?.getAliPayNickNameRequest(data)
    }

    /**
     * Like the other Alipay and non-WeChat errors, this only clears the loading state.
     */
    override fun getAliPayNickNameError() {
        view?.dismissLoading(mContext)
    }

    override fun getAlipayAuthInfoRequest(data: AlipayAuthInfoBean) {
        view?.dismissLoading(mContext)
        view?.getAlipayAuthInfoRequest(data)
    }

    override fun getAlipayAuthInfoError() {
        view?.dismissLoading(mContext)
    }

    override fun getWeChatWithdrawalRequest(data: WeChatWithdrawalBean) {
        view?.dismissLoading(mContext)
        view?.getWeChatWithdrawalRequest(data)
    }

    override fun getWeChatWithdrawalError() {
        view?.dismissLoading(mContext)
        view?.getWeChatWithdrawalError()
    }


    /**
     * The argument order differs from getWeChatWithdrawal: smsCode comes second here and trueName
     * fourth, matching the order NoWeChatWithDrawalData takes.
     */
    fun getNoWeChatWithDrawal(
        withdrawalMoney: String,
        smsCode: String,
        alipayUserId: String,
        trueName: String,
        taobaoVipName: String
    ) {
        view?.showLoading(mContext)
        nowechatwithdrawal?.getNoWeChatWithDrawal(withdrawalMoney,smsCode,alipayUserId,trueName,taobaoVipName)
    }

    fun getAliPayNickNameData(code: String) {
        view?.showLoading(mContext)
        alipayNickname?.getAliPayNickName(code)
    }

    fun getAlipayAuthInfo() {
        view?.showLoading(mContext)
        alipayauthinfo?.getAlipayAuthInfo()
    }

    fun getEmbodyData(cash: String, trueName: String, bankNo: String, code: String) {
        view?.showLoading(mContext)
        embody?.getEmbodyData(cash, trueName, bankNo, code)
    }

    /**
     * trueName comes before smsCode here, the reverse of getNoWeChatWithDrawal, so callers must
     * not swap the two.
     */
    fun getWeChatWithdrawal(
        withdrawalMoney: String, trueName: String, smsCode: String, openid: String, nickName: String
    ) {
        view?.showLoading(mContext)
        wechatwithdrawal?.getWeChatWithdrawal(withdrawalMoney,trueName,smsCode,openid,nickName)
    }

    /**
     * Asks for the fee on an amount and withdrawal way. Unlike the other requests it shows no
     * loading indicator, and its result goes straight to the view.
     */
    fun getEmbodyMoney(money:String, withdrawalsWay:Int){
        CalcPaymentFee?.getCalcPaymentFee(money,withdrawalsWay)
    }


    /**
     * Adds the disposable of each of the six data objects whose disposable is non-null; objects
     * with a null disposable add nothing.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        embody?.disposable?.run {
            list.add(this)
        }
        wechatwithdrawal?.disposable?.run {
            list.add(this)
        }
        alipayauthinfo?.disposable?.run {
            list.add(this)
        }
        alipayNickname?.disposable?.run {
            list.add(this)
        }
        nowechatwithdrawal?.disposable?.run {
            list.add(this)
        }
        CalcPaymentFee?.disposable?.run {
            list.add(this)
        }
    }



    override fun getCalcPaymentFeeRequest(data: CalcPaymentFeeBean) {//计算提现手续费
        view?.getCalcPaymentFeeRequest(data)
    }

    override fun getCalcPaymentFeeError() {

    }

    override fun getEmbodyDataRequest(data: EmbodyBean) {
        view?.dismissLoading(mContext)
        view?.getEmbodyDataRequest(data)
    }

    /**
     * This error path both hides the indicator and lets the view react, as
     * getWeChatWithdrawalError also does.
     */
    override fun getEmbodyDataError() {
        view?.dismissLoading(mContext)
        view?.getEmbodyDataError()
    }

    override fun presenterDestroy() {

    }
}
