/*
 * Runs a two-step refund flow for a business id: it first asks FundByBusinessIdData whether a
 * refund application already exists, then submits a refund through RefundData. The presenter is
 * the callback for both data objects. Each request shows the loading indicator, and each success
 * or error callback dismisses it. Only the first result's status decides whether the view is told
 * to go on. The disposables from both requests are handed to the base class through
 * addDisposableList.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.FundByBusinessIdBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.FundByBusinessIdData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.RefundData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.RefundView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RefundPresenter (owner: LifecycleOwner, val view: RefundView, val context: Context) : BasePresenter(owner, view, context),RefundData.RefundCallBack , FundByBusinessIdData.FundByBusinessIdCallBack  {
    /**
     * Both data objects get this presenter as their callback, so their results come back through
     * the override methods below.
     */
    private val fundData = FundByBusinessIdData(this);
    private val refund = RefundData(this);

    /**
     * 查找退款申请单是否存在
     */
     fun getFunByBusinessData(businessId:String){
        view.showLoading(context);
        fundData.getFunByBusinessData(businessId);
    }

    override fun getFunByBusinessData(data: FundByBusinessIdBean) {
        view.dismissLoading(context)
    // A null or empty result is treated the same as a result whose first entry has an unhandled
    // status: the view is told to go on. Only result[0] is ever inspected.
    if (data.result!=null&&data.result.size>0){
        // For example, status 2 opens the rejection screen with refuseReason and 1, and status 1
        // only shows a toast. Neither case calls the view, so the flow stops there.
        if (data.result[0].status==2){
            //审核不通过
            intentUtils.intentApplyForOverActivity(data.result[0].refuseReason,1);
        }else if (data.result[0].status==1){
            //审核中
            Toast.Tips("正在审核中,请耐心等待");

        }else{
            // Any status other than 1 or 2, such as 0, lets the view go on.
            view.getFunByBusinessData();
        }
    }else{
        view.getFunByBusinessData();
    }
    }

    /**
     * The error path only hides the loading indicator and gives the view no other signal.
     */
    override fun getFunByBusinessDataError() {
        view.dismissLoading(context)
    }

    /**
     * 提交成功
     */
    override fun getRefundDataRequest() {
        view.dismissLoading(context)
        // Loading is dismissed before the view is notified of the successful submission.
        view.getRefundDataRequest();
    }
    /**
     * 失败
     */
    override fun getRefundDataError() {
        view.dismissLoading(context)
    }
    /**
     * 点击提交退款
     */
     fun getRefundData(businessId: String, serviceMoney: Double, discountServiceMoney: Double, text: String) {
         // The discounted fee wins only when it is above zero. With discount 80.0 and service
         // 100.0, 80.0 is sent. With a discount of 0.0 or a negative one, 100.0 is sent.
         var sf=if (discountServiceMoney>0.0){
             discountServiceMoney;
         }else{
             serviceMoney;
         };
        view.showLoading(context);
        refund.getRefundData(businessId,sf,text);
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
     // Each request's disposable is added only when it is non-null.
     val disposable = refund.getDisposable()
     if (disposable!=null){
         list.add(disposable);
     }
     val fundDisposable = fundData.getDisposable()
     if (fundDisposable!=null){
         list.add(fundDisposable);
     }
    }

    override fun presenterDestroy() {

    }
}
