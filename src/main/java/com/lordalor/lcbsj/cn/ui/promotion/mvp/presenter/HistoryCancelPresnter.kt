/*
 * Drives a paged, swipe-refreshable product list and opens a cancel screen for a tapped row.
 * initSwipeRefresh gives the view the SwipeRefreshUtils and the adapter, registers this presenter
 * for child clicks, then runs the first refresh. Each fetch goes through MyProductData with the
 * current pageNo and busiNo 5. The result or failure comes back through the callback methods and
 * is passed on to SwipeRefreshUtils. pageNo is the shared state: onRefresh resets it, and the two
 * layout hooks advance it.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyCancelActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.HistoryCancelAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.MyProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.HistoryCancelView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 申请中的产品 撤销页面 Presnter
 */
class HistoryCancelPresnter
    (owner: LifecycleOwner, val view: HistoryCancelView, val context: Context) :
    BasePresenter(owner, view, context), MyProductData.MyProductCallBack,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyProductResult>, BaseQuickAdapter.OnItemChildClickListener {

    // This is the page asked for on the next fetch. It starts at 1, onRefresh sets it back to 1,
    // and setRefreshLayout and setLoadMoreLayout each raise it by one.
    private var pageNo = 1

    private val busiNo = 5

    private val myProductData = MyProductData(this)

    private val productAdapter = HistoryCancelAdapter(null)

    private val swipeRefreshUtils = SwipeRefreshUtils(productAdapter, this, 10)

    /** 请求历史产品数据 */
    fun getMyProduct() {
        myProductData.getMyProduct(pageNo, busiNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        myProductData.disposable?.let { list.add(it) }
    }

    /**
     * 初始化SwipeRefreshUtils
     */
    fun initSwipeRefresh() {
        // The first refresh runs only after the adapter and its click listener are in place, so
        // page 1 loads into a fully wired list.
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        setAdapterDataView()
        onRefresh()
    }

    private fun setAdapterDataView() {
        view.setAdapterDataView(productAdapter)
        productAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        pageNo = 1
        getMyProduct()
    }

    override fun onLoadMore() {
        // This does not change pageNo itself. If a refresh set it to 1 and setRefreshLayout then
        // raised it to 2, this call asks for page 2.
        getMyProduct()
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun getMyProductRequest(data: MyProductBean) {
        // Only data.result is forwarded. Both outcomes go to SwipeRefreshUtils, since this
        // presenter keeps no copy of the list.
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getMyProductError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun presenterDestroy() {
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data, so the tapped row supplies the
        // productApplyId sent below.
        val result = productAdapter.data[position]
        val intent = Intent(BaseContext.context, ApplyCancelActivity::class.java)
        // ApplyCancelActivity receives type 2, the product side, together with productApplyId.
        intent.putExtra("type",2)
        intent.putExtra("productApplyId", result.productApplyId)
        ActivityUtils.startActivity(intent)
    }
}
