/*
 * Works like ProductThreePresenter but for business number 1 and with a ProductTwoAdapter. It
 * fetches pages through MyProductData and routes results and failures into swipeRefreshUtils,
 * which fills the adapter. pageNo is reset to 1 by onRefresh, advanced by the two layout hooks,
 * and read by onLoadMore. Child-view clicks open a screen chosen by the item's status.
 * initSwipeRefresh must run once to attach the adapter and utility to the view and load the first
 * page.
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
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ArbitrationIngActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ArbitrationSucceedActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.DealCompleteActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.DealDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.SignApplyForActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductTwoAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.MyProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductTwoView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ProductTwoPresenter(val owner: LifecycleOwner, val view: ProductTwoView, val context: Context) : BasePresenter(owner, view, context), MyProductData.MyProductCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<MyProductResult>, BaseQuickAdapter.OnItemChildClickListener {
    override fun presenterDestroy() {

    }

    /**
     * Business number sent with every request; it is the only request parameter that distinguishes
     * this list from ProductThreePresenter's, which sends 2.
     */
    private val busiNo = 1
    /**
     * Next page to request; onRefresh sets it back to 1 and the layout hooks move it forward.
     */
    private var pageNo = 1
    /**
     * Registers this presenter as the callback, so responses come back through getMyProductRequest
     * and getMyProductError.
     */
    private val myProductData = MyProductData(this)
    /**
     * Begins empty; swipeRefreshUtils fills it, and onItemChildClick looks items up in its data.
     */
    private val productAdapter = ProductTwoAdapter(null)
    /**
     * Holds this same adapter instance and calls back into this presenter for refresh, load-more
     * and the page hooks.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(productAdapter, this, 10)

    /**
     * Sends pageNo and busiNo unchanged; advancing the page is left to the layout hooks.
     */
    fun getMyProduct() {
        myProductData.getMyProduct(pageNo, busiNo)
    }

    /**
     * Hands the base presenter whatever disposable myProductData currently has, skipping the add
     * when it is null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        myProductData.disposable?.let { list.add(it) }
    }

    /**
     * Attaches the adapter and its click listener before passing the utility to the view, then
     * loads page 1 as the last step.
     */
    fun initSwipeRefresh() {
        view.setAdapterDataView(productAdapter)
        productAdapter.onItemChildClickListener = this
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        onRefresh()
    }

    private fun setAdapterDataView() {

    }

    /**
     * Forces page 1 so a refresh replaces the list from its start, even after several load-mores.
     */
    override fun onRefresh() {
        pageNo = 1
        getMyProduct()
    }

    /**
     * Requests the current pageNo as it stands, which a layout hook is expected to have advanced
     * past the last loaded page.
     */
    override fun onLoadMore() {
        getMyProduct()
    }

    /**
     * Each hook adds one to pageNo when swipeRefreshUtils calls it; after page 1 loads and this
     * runs, pageNo is 2, so the next onLoadMore asks for page 2.
     */
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    /**
     * Only the result list is forwarded; swipeRefreshUtils decides how it is shown.
     */
    override fun getMyProductRequest(data: MyProductBean) {
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getMyProductError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Looks up the item in productAdapter.data by position and ignores the adapter argument; the
     * view parameter shadows the presenter's view field.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = productAdapter.data[position]

        // Open the page that matches the application's status
        when (data.status) {
            // Status 3 opens the same ApplyDetailsActivity as status 1; all branches send
            // productApplyId with type 2, and unlisted statuses do nothing.
            1 -> {
                val intent = Intent(BaseContext.getContext(), ApplyDetailsActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            2 -> {
                val intent = Intent(BaseContext.getContext(), ApplyCancelActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("productApplyId", data.productApplyId)
                ActivityUtils.startActivity(intent)
            }
            3 -> {
                val intent = Intent(BaseContext.getContext(), ApplyDetailsActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            4 -> {
                val intent = Intent(BaseContext.getContext(), SignApplyForActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            5 -> {
                val intent = Intent(BaseContext.getContext(), DealDetailsActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            6 -> {
                val intent = Intent(BaseContext.getContext(), ArbitrationIngActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            20 -> {
                val intent = Intent(BaseContext.getContext(), DealCompleteActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            21 -> {
                val intent = Intent(BaseContext.getContext(), ArbitrationSucceedActivity::class.java)
                intent.putExtra("productApplyId", data.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            // These statuses open the same cancel screen as status 2.
            7, 8, 9 -> {
                val intent = Intent(BaseContext.getContext(), ApplyCancelActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("productApplyId", data.productApplyId)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
