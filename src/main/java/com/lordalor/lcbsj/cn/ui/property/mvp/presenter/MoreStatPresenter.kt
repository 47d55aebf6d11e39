/*
 * Loads two things for a MoreStatView: statistics for a time range and template through
 * MoreStatData, and partner invite details through InvitePartnerDetailsData. Only the statistics
 * request shows a loading indicator, and it is dismissed on success and on error. Details results
 * pass only their result field to the view, and detail errors produce no view call.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.InvitePartnerDetailsData
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.MoreStatBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.MoreStatData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.MoreStatView
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MoreStatPresenter(owner: LifecycleOwner, val view: MoreStatView, val mContext: Context) : BasePresenter(owner,view,mContext),MoreStatData.MoreStat,InvitePartnerDetailsData.InvitePartnerDetails {


    private val invitepartnerdetails = InvitePartnerDetailsData(this)
    override fun getDetailsError() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != morestat.disposable) {
            list.add(morestat.disposable!!)
        }
        if (null != invitepartnerdetails.disposable) {
            list.add(invitepartnerdetails.disposable!!)
        }
    }

    override fun presenterDestroy() {
    }
    /**
     * Declared after the methods that use it, but it is still initialized during construction,
     * before any of those methods can run.
     */
    protected val morestat = MoreStatData(this)

    override fun getDetailsRequest(data: InvitePartnerDetailsBean) {
        view?.getDetailsRequest(data.result)
    }
    fun getDetails(){
        // Reads the company id from stored user info; the !! throws if no id is stored.
        invitepartnerdetails?.getDetails(SpUserInfoGet.companyId!!,1)
    }

    override fun getMoreStatRequest(data: MoreStatBean) {
        view.dismissLoading(mContext)
        view.getMoreStatRequest(data)
    }

    override fun getMoreStatError() {
        view.dismissLoading(mContext)
    }
    fun getMoreStat(beginTime :String, endTime : String,templateId :String ){
        view.showLoading(mContext)
        morestat.getMoreStat(beginTime,endTime,templateId)
    }
}
