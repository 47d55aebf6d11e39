/*
 * Shows a paged product list in a PromotionAdapter, with PromotionEmpty as the empty view, and
 * opens the apply screen when a product's child view is clicked. ProductListData fetches each page
 * by number and reports through getProductListRequest or getProductListError into
 * swipeRefreshUtils. pageNo is reset by onRefresh, advanced by the layout hooks, and read by
 * onLoadMore.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyNowActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.PromotionAdapter
import com.lordalor.lcbsj.cn.ui.promotion.empty.PromotionEmpty
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ProductListData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.PromotionView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PromotionPresenter(owner: LifecycleOwner, val view: PromotionView, val context: Context) : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemChildClickListener, ProductListData.ProductListCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<ProductListResult> {
    override fun presenterDestroy() {

    }

    /**
     * swipeRefreshUtils captures this instance at construction, so results keep going to it even
     * if the property is reassigned.
     */
    var promotionAdapter = PromotionAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(promotionAdapter, this, 10)
    private val productListData = ProductListData(this)
    private var pageNo = 1

    /**
     * Sets the click listener and empty view, then starts loading page 1 before the view gets the
     * adapter and utility; results still land in the same adapter instance the view receives.
     */
    fun initAdapter() {
        promotionAdapter.onItemChildClickListener = this
        promotionAdapter.setEmptyView(PromotionEmpty(context))

        onRefresh()

        view.initAdapter(promotionAdapter)

        view.initSwipeRefreshUtils(swipeRefreshUtils)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        productListData.disposable?.let { list.add(it) }
    }

    /**
     * Indexes promotionAdapter.data with position and ignores the adapter argument; when laUserId
     * equals the stored user id, the click does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = promotionAdapter.data[position]
        // Users cannot apply for their own product
        if (data.laUserId != SpUserInfoGet.getUserId()) {
            // Only laProductId is passed to the apply screen.
            val intent = Intent(BaseContext.getContext(), ApplyNowActivity::class.java)
            intent.putExtra("laProductId", data.laProductId)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Sends only the page number, with no business number.
     */
    fun getProductList() {
        productListData.getProductList(pageNo)
    }

    override fun getProductListRequest(data: ProductListBean) {
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getProductListError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Resets to page 1 so a refresh always reloads from the start of the list.
     */
    override fun onRefresh() {
        pageNo = 1
        getProductList()
    }

    override fun onLoadMore() {
        getProductList()
    }

    /**
     * Both hooks add one to pageNo when swipeRefreshUtils calls them; after page 1 loads, the next
     * onLoadMore requests page 2.
     */
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }
}
