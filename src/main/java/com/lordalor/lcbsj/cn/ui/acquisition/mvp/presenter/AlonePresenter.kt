package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.AloneAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.AloneData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AloneView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 单人展业: the paged public lead list; a row or its view button opens the client's details.
 */
class AlonePresenter(owner: LifecycleOwner, val view: AloneView, val context: Context) : BasePresenter(owner, view, context),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<AloneBean.ResultBean>, AloneData.AloneCallBack,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AloneAdapter.LabelCallBack {

    private val aloneData = AloneData(this)

    /**
     * The next page to request; refresh and getAloneData(1) reset it to 1.
     */
    private var pageNo: Int = 1
    private val aloneAdapter = AloneAdapter(ArrayList(), this)
    private val homeRefreshUtils = SwipeRefreshUtils(aloneAdapter, this, 10)

    /**
     * Wires the listeners and the refresh helper before the first fetch, the fragment's onResume.
     */
    fun initAdapter() {
        aloneAdapter.setOnItemClickListener(this)
        aloneAdapter.setOnItemChildClickListener(this)
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.setInitAdapter(aloneAdapter)
    }

    fun getAloneData(pageNo: Int) {
        this.pageNo = pageNo
        aloneData.getAloneData(pageNo)
    }

    override fun getAloneDataRequest(data: AloneBean) {
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getAloneDataError() {
        homeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        getAloneData(1)
    }

    /**
     * Fetches the current pageNo; the two hooks below advance it.
     */
    override fun onLoadMore() {
        aloneData.getAloneData(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        openDetails(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.viewBtn -> openDetails(position)
        }
    }

    /**
     * Any riskGrade other than exactly "正常客户" is passed on as a blacklist hit, "1".
     */
    private fun openDetails(position: Int) {
        val bean = aloneAdapter.data[position]
        val s = if (bean.riskGrade != "正常客户") {
            "1"
        } else {
            "0"
        }
        intentUtils.intentClientDetailsActivity(bean.applyId, s)
    }

    /**
     * The public list has no label panel, so no labels come back.
     */
    override fun labelCallBackText(labels: String, applyId: String) {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        aloneData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
