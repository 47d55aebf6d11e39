/*
 * Loads a user's evaluations one page at a time and sends them to the view, a paged list and a tag
 * list. initAdapter gives the view the SwipeRefreshUtils and both adapters, then requests the
 * current page through EvaluateData. EvaluateData answers through getEvaluateDataRequest or
 * getEvaluateDataError. SwipeRefreshUtils calls onRefresh and onLoadMore back through
 * SwipeRefreshUtilsFace. setUserID should run before initAdapter, because each request sends
 * whatever userId is held when it is made.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateListAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.EvaluateData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.EvaluateView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class EvaluateDetailsPresenter(owner: LifecycleOwner, val view: EvaluateView, val context: Context) :
    BasePresenter(owner, view, context), EvaluateData.EvaluateCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<EvaluateBean.ResultBean.DataBean> {

    /**
     * Starts with a null list, so it shows nothing until the first page arrives.
     */
    private var evaluateAdapter: EvaluateListAdapter = EvaluateListAdapter(null)

    private val homeRefreshUtils = SwipeRefreshUtils(evaluateAdapter, this, 10) //处理刷新类

    private val evaluateData = EvaluateData(this)

    /**
     * This is the page the next onLoadMore asks for. Only setRefreshLayout and setLoadMoreLayout
     * advance it. For example, after onRefresh it is 1, and one setRefreshLayout makes it 2, so
     * the next load-more requests page 2.
     */
    private var pageNo = 1

    // 标签
    private val tagAdapter = TagAdapter(null)

    private var userId = ""

    override fun onRefresh() {
        pageNo = 1
        getEvaluateData(1)
    }

    override fun onLoadMore() {
        getEvaluateData(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    fun setUserID(userId: String) {
        this.userId = userId
    }

    /**
     * Sends the argument, not the pageNo field, so onRefresh always asks for page 1.
     */
    fun getEvaluateData(pageNo: Int) {
        evaluateData.getEvaluateData(pageNo, userId)
    }

    fun initAdapter() {
        view.initSwipeRefreshUtils(homeRefreshUtils)
        //展示列表
        view.initVisitAdapter(evaluateAdapter, tagAdapter)

        getEvaluateData(pageNo)

    }

    /**
     * One response updates three things: the summary goes to the view, the labels go to
     * tagAdapter, and the page rows go to homeRefreshUtils.
     */
    override fun getEvaluateDataRequest(data: EvaluateBean) {
        view.setEvaluateDataRequest(data.result)
        tagAdapter.setNewData(data.result.labels)
        homeRefreshUtils.setListDataSucceed(data.result.data)
    }

    override fun getEvaluateDataError() {
        homeRefreshUtils.setListDataFailed()
    }

    /**
     * Adds only the request currently held, and only when it is not null.
     */
    override fun addDisposableList(list: java.util.ArrayList<Disposable>) {
        evaluateData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    //标签
    class TagAdapter(list: List<EvaluateBean.ResultBean.LabelsBean>?) :
        BaseQuickAdapter<EvaluateBean.ResultBean.LabelsBean, BaseViewHolder>(
            R.layout.item_details_tag,
            list
        ) {
        /**
         * Shows the label with its count, so label "x" with cnt 3 reads "x(3)".
         */
        override fun convert(helper: BaseViewHolder, item: EvaluateBean.ResultBean.LabelsBean) {
            helper.setText(R.id.tagText, item.label + "(" + item.cnt + ")")
        }
    }

}
