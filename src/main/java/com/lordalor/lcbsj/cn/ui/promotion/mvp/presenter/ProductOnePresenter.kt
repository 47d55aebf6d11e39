/*
 * Shows a paged list of the user's own products, fetched through MyProductData with busiNo 0.
 * Tapping a row's details button opens that product's screen. Paging matches the other list
 * presenters: onRefresh resets pageNo to 1, the two layout callbacks each add one, and results or
 * failures go straight to SwipeRefreshUtils.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.IssueProductActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductOneAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.MyProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductOneView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *  我发布的发布产品
 * */
class ProductOnePresenter(owner: LifecycleOwner, val view: ProductOneView, val context: Context) :
    BasePresenter(owner, view, context), MyProductData.MyProductCallBack
    , SwipeRefreshUtils.SwipeRefreshUtilsFace<MyProductResult>
    , BaseQuickAdapter.OnItemChildClickListener {

    // Declared var, but nothing here changes it, so every request sends 0.
    private var busiNo = 0
    private var pageNo = 1
    private val myProductData = MyProductData(this)

    fun getMyProduct() {
        myProductData.getMyProduct(pageNo, busiNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        myProductData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    private val productAdapter = ProductOneAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(productAdapter, this, 10)

    fun initSwipeRefresh() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        setAdapterDataView()
        // The first load runs only after the adapter and its listener are attached.
        onRefresh()
    }

    private fun setAdapterDataView() {
        view.setAdapterDataView(productAdapter)
        productAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        pageNo = 1//第一页
        getMyProduct()
    }

    override fun onLoadMore() {
        // This fetches whatever page the layout callbacks have advanced pageNo to; it does not
        // increment it itself.
        getMyProduct()
    }

    override fun setRefreshLayout() {
        pageNo += 1
    }

    override fun setLoadMoreLayout() {
        pageNo += 1
    }

    override fun getMyProductRequest(data: MyProductBean) {
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getMyProductError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * 点击事件
     * */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, views: View, position: Int) {
        //item数据
        val result = productAdapter.data[position]
        //点击事件
        when (views.id) {
            // Only the details button reacts, and taps on other child views in the row do nothing.
            // The next screen receives laProductId, not productApplyId.
            R.id.details_btn -> {
                //查看详情,跳转到「我的产品详情」
                val intent = Intent(BaseContext.context, IssueProductActivity::class.java)
                intent.putExtra("laProductId", result.laProductId)
                ActivityUtils.startActivity(intent)
            }
        }

    }

}
