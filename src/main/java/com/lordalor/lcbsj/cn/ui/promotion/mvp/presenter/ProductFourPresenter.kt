/*
 * Shows a paged list of order entries fetched through MyProductData with a fixed busiNo of 3.
 * Tapping a child view in a row opens a screen chosen by that entry's status. initSwipeRefresh
 * wires SwipeRefreshUtils and ProductFourAdapter into the view and starts the first load.
 * getMyProductRequest and getMyProductError hand the result list or the failure straight to
 * SwipeRefreshUtils. pageNo is the only changing state: onRefresh resets it to 1, and
 * setRefreshLayout and setLoadMoreLayout each add one.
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
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductFourAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.MyProductData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductFourView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *
 * 业务员状态：0准备中，1已提交，2初审拒绝，3初审通过，4待签，5待放款，6拒绝待仲裁，7渠道已指定待提交，8待重新提交，9已拒绝， 20已取消，21已终止，31已接单
 * */
class ProductFourPresenter(owner: LifecycleOwner, val view: ProductFourView, val context: Context) :
    BasePresenter(owner, view, context), MyProductData.MyProductCallBack
    , SwipeRefreshUtils.SwipeRefreshUtilsFace<MyProductResult>
    , BaseQuickAdapter.OnItemChildClickListener {

    // Page number sent with the next request. Example: after onRefresh fetches page 1, one call to
    // setRefreshLayout or setLoadMoreLayout makes the next onLoadMore fetch page 2.
    private var pageNo = 1
    // This value never changes, so every request sends 3; ProductOnePresenter sends 0 through the
    // same MyProductData call.
    private val busiNo = 3
    private val myProductData = MyProductData(this)

    fun getMyProduct() {
        myProductData.getMyProduct(pageNo, busiNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        myProductData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    private val productAdapter = ProductFourAdapter(null)
    // The utilities hold the adapter and call back into this presenter for refresh, load-more and
    // page advancing.
    private val swipeRefreshUtils = SwipeRefreshUtils(productAdapter, this, 10)

    fun initSwipeRefresh() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        // The adapter and click listener are attached before onRefresh, so the first page lands in
        // a wired-up list.
        setAdapterDataView()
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
        // Load-more does not change pageNo itself. It fetches whatever page the layout callbacks
        // last advanced it to.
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

    // Any child view in the row triggers navigation, whatever its id. Here the parameter view is
    // the tapped View and hides the presenter's view property. Statuses with no branch, such as 0
    // and 31, do nothing.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //item数据
        val result = productAdapter.data[position]
        //点击事件
        when (result.status) {
            // Every branch starts its activity from BaseContext.context rather than the
            // presenter's context. Each passes the entry's productApplyId together with type 2.
            20 -> {
                //已取消,进入「交易完成界面」"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, DealCompleteActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)//1为推广的订单，2为我的推广订单",
                ActivityUtils.startActivity(intent)
            }
            21 -> {
                //已终止,进入 ArbitrationSucceedActivity "type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, ArbitrationSucceedActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)//1为推广的订单，2为我的推广订单",
                ActivityUtils.startActivity(intent)
            }
            // Statuses 1 and 3 open the same details screen with identical extras.
            1 -> {
                //已提交 待初审,进入「申请单详情界面」"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, ApplyDetailsActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            3 -> {
                //初审通过/待审核,进入「申请单详情界面」"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, ApplyDetailsActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)
                ActivityUtils.startActivity(intent)
            }
            4 -> {
                //待签约,进入「签约申请」界面"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, SignApplyForActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)//1为推广的订单，2为我的推广订单",
                ActivityUtils.startActivity(intent)
            }
            5 -> {
                //待放款/待交易,进入「交易详情界面」"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, DealDetailsActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)//1为推广的订单，2为我的推广订单",
                ActivityUtils.startActivity(intent)
            }
            6 -> {
                //已拒绝,待仲裁,进入「仲裁中界面」"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, ArbitrationIngActivity::class.java)
                intent.putExtra("productApplyId", result.productApplyId)
                intent.putExtra("type", 2)//1为推广的订单，2为我的推广订单",
                ActivityUtils.startActivity(intent)
            }
            // These four statuses share one screen. The extras are the same as in the other
            // branches, only put in a different order.
            2, 7, 8, 9 -> {
                //待提交,已拒绝—待取消,已拒绝—待重新提交,已拒绝，进入「撤销申请」并携带productApplyId,"type":"1为推广的订单，2为我的推广订单",
                val intent = Intent(BaseContext.context, ApplyCancelActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("productApplyId", result.productApplyId)
                ActivityUtils.startActivity(intent)
            }
        }

    }


}
