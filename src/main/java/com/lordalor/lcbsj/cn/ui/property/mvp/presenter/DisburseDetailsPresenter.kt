/*
 * Shows the user's spending records as a paged list. initAdapter hands the view the adapter and
 * SwipeRefreshUtils, sets an empty view, shows loading and fetches page 1. Later pages come
 * through onRefresh and onLoadMore, which both call getDisburseDetails with the shared pageNo.
 * Both data callbacks dismiss loading before passing the result or failure to SwipeRefreshUtils.
 * The nested adapter turns each record into a title, amount, remark and time.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.DisburseDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.DisburseDetailsData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.DisburseDetailView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *支出明细的presenter 和各个model进行交互
 */
class DisburseDetailsPresenter(
    owner: LifecycleOwner, val view: DisburseDetailView, val context: Context

) : BasePresenter(owner, view, context),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<DisburseDetailsBean.ResultBean>,
    DisburseDetailsData.DisburseDetailsCallBack {
    /**
     * Declared before homeRefreshUtils because property initializers run in declaration order;
     * moved below it, SwipeRefreshUtils would receive null.
     */
    private val detailsAdapter = DisburseDetailsAdapter(null)
    /**
     * 下拉刷新和上拉加载
     */
    private val homeRefreshUtils: SwipeRefreshUtils<DisburseDetailsBean.ResultBean> =
        SwipeRefreshUtils(detailsAdapter, this, 10)
    var pageNo: Int = 1
    private val detailsData = DisburseDetailsData(this)

    override fun DisburseDetailsDataRequest(data: DisburseDetailsBean) {
        view.dismissLoading(context)
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun DisburseDetailsDataError() {
        view.dismissLoading(context)
        homeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        //设置页码
        pageNo = 1
        getDisburseDetails()
    }

    override fun onLoadMore() {
        getDisburseDetails()
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }


    override fun presenterDestroy() {

    }

    fun initAdapter() {
        //adapter设置
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(detailsAdapter)
        detailsAdapter.emptyView = LayoutInflater.from(context).inflate(R.layout.layout_null, null)
        view.showLoading(context);

        // Reset so that a repeated initAdapter starts again from the first page.
        pageNo = 1
        getDisburseDetails()
    }

    fun getDisburseDetails() {
        detailsData.getDisburseDetails(pageNo)
    }

    class DisburseDetailsAdapter(list: List<DisburseDetailsBean.ResultBean>?) :
        BaseQuickAdapter<DisburseDetailsBean.ResultBean, BaseViewHolder>(
            R.layout.item_disbures_details, list
        ) {
        override fun convert(helper: BaseViewHolder, item: DisburseDetailsBean.ResultBean) {
            if (item.type != null) {
                // Codes 1 to 4 have their own titles; any other code, like a null type, shows the
                // query-report title.
                when (item.type) {
                    1 -> helper.setText(R.id.title, "升级VIP")
                    2 -> helper.setText(R.id.title, "查询报告")
                    3 -> helper.setText(R.id.title, "购买B2C服务")
                    4 -> helper.setText(R.id.title, "购买助贷资格")
                    else -> helper.setText(R.id.title, "查询报告")
                }
            } else {
                helper.setText(R.id.title, "查询报告")
            }
            // Each T in createDate becomes two spaces and a literal .000+0000 suffix is dropped,
            // so a timestamp shaped like dateTtime.000+0000 shows as date and time separated by
            // two spaces.
            helper.setText(R.id.money, "金额:" + item.consumeMoney).setText(R.id.context, item.remark).setText(R.id.time, "时间:"+item.createDate.replace("T","  ").replace(".000+0000",""))
        }

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        detailsData.disposable?.let { list.add(it) }
    }
}
