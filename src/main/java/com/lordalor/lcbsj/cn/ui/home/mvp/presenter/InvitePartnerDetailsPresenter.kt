/*
 * Drives a paged list of invite-partner details. getDetails stores the company id and fetches the
 * current page through InvitePartnerDetailsData. Its success callback passes the result to one
 * adapter, which is shared with SwipeRefreshUtils. The refresh and load-more callbacks of the
 * SwipeRefreshUtils interface fetch again using the stored id. setRefreshLayout and
 * setLoadMoreLayout move pageNo forward.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.InvitePartnerDetailsData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InvitePartnerDetailsView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class InvitePartnerDetailsPresenter(owner: LifecycleOwner, val view: InvitePartnerDetailsView, val mContext: Context) : BasePresenter(owner, view, mContext), InvitePartnerDetailsData.InvitePartnerDetails, SwipeRefreshUtils.SwipeRefreshUtilsFace<InvitePartnerDetailsBean.ResultBean> {
    override fun presenterDestroy() {

    }

    private val invitepartnerdetails = InvitePartnerDetailsData(this)
    /**
     * Empty until getDetails runs; onRefresh and onLoadMore reuse it, so calling them first sends
     * an empty id.
     */
    private var companyId: String = ""
    /**
     * Page number sent with every request; onRefresh puts it back to 1 and both layout callbacks
     * add one.
     */
    private var pageNo: Int = 1
    private val detailsadapter = DetailsAdapter(null)
    private val homeRefreshUtils = SwipeRefreshUtils(detailsadapter, this, 10)


    override fun getDetailsRequest(data: InvitePartnerDetailsBean) {
        // The view's swipe state is reset on success and on error alike, so it is reset however
        // the request ends.
        view.initSwipeRefreshUtils()
        detailsadapter.setNewData(data.result)
    }

    override fun getDetailsError() {
        view.initSwipeRefreshUtils()
    }

    fun getDetails(companyId: String) {
        this.companyId = companyId
        invitepartnerdetails.getDetails(companyId, pageNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

        if (invitepartnerdetails.getDisposable() != null) {
            list.add(invitepartnerdetails.getDisposable()!!)
        }
    }

    fun initAdapter() {
        // The empty view is set before the adapter reaches the view, so an empty result shows the
        // null layout.
        detailsadapter.emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_null, null)
        view.initVisitAdapter(detailsadapter)
    }

    override fun onRefresh() {
        // Example: if pageNo has reached 4, a pull-to-refresh sets it to 1 and requests the first
        // page again.
        pageNo = 1
        invitepartnerdetails.getDetails(companyId, pageNo)
    }

    override fun onLoadMore() {
        invitepartnerdetails.getDetails(companyId, pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

}
