/*
 * Shows a paged list of product entries for business number 2 and opens a status-specific screen
 * when an item's child view is clicked. MyProductData fetches each page and reports back through
 * getMyProductRequest or getMyProductError, which pass the result list or the failure to
 * swipeRefreshUtils. swipeRefreshUtils fills the ProductThreeAdapter. pageNo is shared state:
 * onRefresh resets it to 1, the setRefreshLayout and setLoadMoreLayout hooks advance it, and
 * onLoadMore requests whatever page it holds. initSwipeRefresh wires the view and starts the first
 * load.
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
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductThreeAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.MyProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductThreeView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ProductThreePresenter(val owner: LifecycleOwner, val view: ProductThreeView, val context: Context) : BasePresenter(owner, view, context), MyProductData.MyProductCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<MyProductResult>, BaseQuickAdapter.OnItemChildClickListener {
    override fun presenterDestroy() {

    }

    /**
     * Fixed business number sent with every request; ProductTwoPresenter sends 1 here, and that is
     * the only request parameter that differs between the two presenters.
     */
    private val busiNo = 2
    /**
     * Page to request next, starting at 1; only onRefresh resets it, and only the two layout hooks
     * advance it.
     */
    private var pageNo = 1
    /**
     * Takes this presenter as its callback, so every response arrives in getMyProductRequest or
     * getMyProductError.
     */
    private val myProductData = MyProductData(this)
    /**
     * Starts with no data; its list is filled through swipeRefreshUtils, and onItemChildClick
     * indexes that same list.
     */
    private val productAdapter = ProductThreeAdapter(null)
    /**
     * Wraps the same adapter instance and uses this presenter for its refresh, load-more and page
     * hooks.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(productAdapter, this, 10)

    /**
     * Requests the page in pageNo for busiNo; it reads pageNo but never changes it.
     */
    fun getMyProduct() {
        myProductData.getMyProduct(pageNo, busiNo)
    }

    /**
     * Adds the disposable that myProductData holds at this moment, if any, so the base presenter
     * can dispose of it; with none, the list is left unchanged.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        myProductData.disposable?.let { list.add(it) }
    }

    /**
     * Gives the view the utility first, then attaches the adapter and click listener, and calls
     * onRefresh last so the first request goes out only after the view is wired.
     */
    fun initSwipeRefresh() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        setAdapterDataView()
        onRefresh()
    }

    private fun setAdapterDataView() {
        view.setAdapterDataView(productAdapter)
        productAdapter.onItemChildClickListener = this
    }

    /**
     * Resetting before fetching makes a pull-to-refresh always ask for page 1, whatever page a
     * load-more had reached.
     */
    override fun onRefresh() {
        pageNo = 1
        getMyProduct()
    }

    /**
     * Does not advance pageNo itself, because it relies on a layout hook having done so after the
     * previous page.
     */
    override fun onLoadMore() {
        getMyProduct()
    }

    /**
     * Both hooks add one to pageNo when swipeRefreshUtils calls them; for example, a refresh
     * requests page 1, this hook moves pageNo to 2, and the next onLoadMore requests page 2.
     */
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    /**
     * Passes on only the result list, leaving paging and display to swipeRefreshUtils.
     */
    override fun getMyProductRequest(data: MyProductBean) {
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getMyProductError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Reads the item from productAdapter rather than the adapter argument, so position must index
     * productAdapter.data; the view parameter shadows the presenter's view field here.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = productAdapter.data[position]

        // Open the page that matches the application's status
        when (data.status) {
            // Statuses 1 and 3 both open ApplyDetailsActivity; every branch passes productApplyId
            // and type 2, and a status not listed opens nothing.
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
            // These three statuses share the cancel screen with status 2 and put the extras in the
            // same order.
            7, 8, 9 -> {
                val intent = Intent(BaseContext.getContext(), ApplyCancelActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("productApplyId", data.productApplyId)
                ActivityUtils.startActivity(intent)
            }
        }
    }
}
