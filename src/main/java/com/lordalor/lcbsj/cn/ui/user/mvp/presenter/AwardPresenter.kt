/*
 * Drives a paged list of recharge distribution records for one company and type. getConsume builds
 * the adapter and SwipeRefreshUtils, hands both to the view and sends the first request; refresh
 * and load-more then reuse the saved company ID and type. Responses come back through
 * getCopnsumeRequest, which updates the total in the view and feeds the list to SwipeRefreshUtils.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.adapter.AwardDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.RechargeDistributionData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.AwardView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AwardPresenter(
    owner: LifecycleOwner,
    val view: AwardView,
    val mContext: Context

) : BasePresenter(owner, view, mContext),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<RechargeDistributionBean.ResultBean.DataListBean>,
    RechargeDistributionData.RechargeDistribution {


    private lateinit var homeRefreshUtils: SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>

    /**
     * Page to request next; onRefresh resets it to 1 and the two layout hooks advance it. Example:
     * after a refresh asks for page 1, setRefreshLayout moves it to 2, so the next onLoadMore asks
     * for page 2.
     */
    var pageNo = 1 // 当前页数

    private var companyIds = ""

    private val consumedistribution = RechargeDistributionData(this)

    private var types = 0


    private lateinit var threeAdapter: AwardDetailAdapter

    fun initAdapter() {
    }

    override fun onRefresh() {
        pageNo = 1
        consumedistribution.getRcharge(companyIds, 1, types)
    }

    override fun onLoadMore() {
        consumedistribution.getRcharge(companyIds, pageNo, types)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    /**
     * Must run before refresh, load-more or any response, because homeRefreshUtils and
     * threeAdapter are lateinit and throw if read first.
     */
    fun getConsume(companyId: String, type: Int) {
        companyIds = companyId
        types = type
        threeAdapter = AwardDetailAdapter(null, types)
        threeAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_null, null))
        homeRefreshUtils = SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>(threeAdapter, this, 10)
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(threeAdapter)
        // pageNo is not reset here, so a second call requests whatever page the counter has
        // reached.
        consumedistribution.getRcharge(companyIds, pageNo, types)
    }

    override fun getCopnsumeRequest(data: RechargeDistributionBean) {
        view.getNum(data.result.total)
        homeRefreshUtils.setListDataSucceed(data.result.dataList)
    }

    override fun getCopnsumeError() {
        homeRefreshUtils.setListDataFailed()
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        consumedistribution.disposable?.let { list.add(it) }
    }


}
