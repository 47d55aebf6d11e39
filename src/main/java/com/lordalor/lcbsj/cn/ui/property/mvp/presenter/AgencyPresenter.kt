/*
 * Drives the paged agency list and routes taps on a row to one of two screens. initAdapter sets
 * the type flag, wires the adapter's child-click listener and hands the adapter and
 * SwipeRefreshUtils to the view. Refresh and load-more then ask AgencyData for a page by pageNo.
 * getAgencyRequest passes a non-null result to SwipeRefreshUtils and treats a null result like a
 * request error. getAgency starts the first load with the current pageNo.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.AgencyData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * MVP的Presenter层，持有view和data的实例
 */
class AgencyPresenter(owner: LifecycleOwner, val view: AgencyView, val mContext: Context) :
    BasePresenter(owner, view, mContext), AgencyData.Agency,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<AgencyBean.ResultBean>, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Chooses the tap target: true opens partner details for the row's company, false opens a
     * performance web page.
     */
    var type: Boolean = false
    var pageNo: Int = 1
    val agencyadapter: AgencyAdapter = AgencyAdapter(null)
    /**
     * 下拉刷新和上拉加载
     */
    private val homeRefreshUtils: SwipeRefreshUtils<AgencyBean.ResultBean>
    val agency: AgencyData


    init {
        //创建homeRefreshUtils的实例 并设置每页的个数为10个
        homeRefreshUtils = SwipeRefreshUtils(agencyadapter, this, 10)
        //创建AgencyData对象
        agency = AgencyData(this)
    }

    override fun setRefreshLayout() {
        // With onRefresh resetting pageNo to 1, a following call here leaves 2 for the next
        // onLoadMore.
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data, so the row is read from the list that was
        // tapped.
        var s = agencyadapter.data[position]
        if (type) {
            //合伙人
            intentUtils.inetntInvitePartnerDetailsActivity(s.companyId)
        } else {
            // The page address carries the row's companyId and userId as query parameters.
            intentUtils.startBrowserActivity(
                "业绩详情"
                , "https://b.example/bizUser/toTeamPerformance?companyId=${s.companyId}&userId=${s.userId}"
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var s = agencyadapter.data[position]
        if (type) {
            //合伙人
            intentUtils.inetntInvitePartnerDetailsActivity(s.companyId)
        } else {
            intentUtils.startBrowserActivity(
                "业绩详情"
                , "https://b.example/bizUser/toTeamPerformance?companyId=${s.companyId}&userId=${s.userId}"
            )
        }

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        agency.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    fun initAdapter(b: Boolean) {
        type = b
        agencyadapter.emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_null, null)
        // Only child clicks are wired here; both click handlers share the same routing on type.
        agencyadapter.onItemChildClickListener = this
        //adapter设置
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(agencyadapter)
    }

    override fun getAgencyRequest(data: AgencyBean) {
        // 代理商请求
        if (data.result != null) {
            homeRefreshUtils.setListDataSucceed(data.result)
        } else {
            homeRefreshUtils.setListDataFailed()
        }
    }

    override fun onRefresh() {
        //设置页码
        pageNo = 1
        agency.getAgency(1)
    }

    override fun onLoadMore() {
        agency.getAgency(pageNo)
    }

    fun getAgency() {
        agency.getAgency(pageNo)
    }


    override fun getAgencyError() {
        homeRefreshUtils.setListDataFailed()
    }
}
