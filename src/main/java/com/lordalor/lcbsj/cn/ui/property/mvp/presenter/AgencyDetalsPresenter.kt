/*
 * Drives a paged list of agency detail rows for one company. initAdapter hands the adapter and
 * SwipeRefreshUtils to the view, and refresh and load-more come back through onRefresh and
 * onLoadMore, which ask AgencyDetalsData for a page by companyId and pageNo. Results return
 * through getAgencyDetalsRequest or getAgencyDetalsError and go on to SwipeRefreshUtils.
 * getAgencyDetals must run first so later pages use the stored companyId.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyDetalsAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.AgencyDetalsData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyDetalsView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * MVP的Presenter层，持有view和data的实例
 */
class AgencyDetalsPresenter(owner: LifecycleOwner, val view: AgencyDetalsView, val mContext: Context) :
    BasePresenter(owner, view, mContext), AgencyDetalsData.AgencyDetals,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<AgencyDetalsBean.ResultBean>, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page to request next; reset to 1 on refresh and stepped by the two layout hooks below.
     */
    var pageNo: Int = 1
    var companyId: String = ""
    val agencydetalsadapter: AgencyDetalsAdapter = AgencyDetalsAdapter(null)
    /**
     * 下拉刷新和上拉加载
     */
    private val homeRefreshUtils: SwipeRefreshUtils<AgencyDetalsBean.ResultBean>
    private val agencydetals: AgencyDetalsData


    /**
     * Runs after the adapter initializer above, so SwipeRefreshUtils gets a built adapter; passing
     * this makes the presenter receive both refresh events and data callbacks.
     */
    init {
        //创建homeRefreshUtils的实例 并设置每页的个数为10个
        homeRefreshUtils = SwipeRefreshUtils(agencydetalsadapter, this, 10)
        //创建AgencyDetalsData对象
        agencydetals = AgencyDetalsData(this)
    }

    override fun setRefreshLayout() {
        // If this hook runs after a refresh, pageNo goes from 1 to 2, so the next onLoadMore asks
        // for page 2.
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only a non-null pending request is added to the list the base presenter passes in.
        agencydetals.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    fun initAdapter() {
        agencydetalsadapter.setOnItemClickListener(this)
        agencydetalsadapter.emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_null, null)
        //adapter设置
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(agencydetalsadapter)
    }

    override fun getAgencyDetalsRequest(data: AgencyDetalsBean) {
        // 代理详情请求
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun onRefresh() {
        //设置页码
        pageNo = 1
        agencydetals.getAgencyDetals(companyId, 1)
    }

    override fun onLoadMore() {
        agencydetals.getAgencyDetals(companyId, pageNo)
    }

    fun getAgencyDetals(companyId: String) {
        // Stored so that onRefresh and onLoadMore later request the same company.
        this.companyId = companyId
        agencydetals.getAgencyDetals(companyId, pageNo)
    }

    override fun getAgencyDetalsError() {
        homeRefreshUtils.setListDataFailed()
    }
}
