/*
 * Drives a paged, searchable list of map entries near a given coordinate and opens navigation to a
 * tapped entry. The presenter hands its adapter and a SwipeRefreshUtils to the view, and that
 * helper calls back into onRefresh, onLoadMore and the set...Layout hooks. Requests go through
 * CreditMapData, whose success and error callbacks feed results back into the helper. The
 * coordinates, keyword and page number are shared state reused by every request, so initAdapter
 * should run before getData.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.adapter.CreditMapAdapter
import com.lordalor.lcbsj.cn.ui.user.dialog.NavigationDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapResult
import com.lordalor.lcbsj.cn.ui.user.mvp.data.CreditMapData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.CreditMapView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CreditMapPresenter(val owner: LifecycleOwner, val view: CreditMapView, val context: Context): BasePresenter(owner, view, context), CreditMapData.CreditMapCallBack,BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshUtils.SwipeRefreshUtilsFace<CreditMapResult> {

    private var creditMapAdapter = CreditMapAdapter(null)
    private val homeRefreshUtils = SwipeRefreshUtils<CreditMapResult>(creditMapAdapter, this, 10)
    private var pageNo = 1
    private var creditMapData = CreditMapData(this)
    private var keyword = ""
    private var longitude = ""
    private var latitude = ""

    fun initAdapter(){
        creditMapAdapter.onItemChildClickListener = this

        view.initSwipeRefreshUtils(homeRefreshUtils)

        view.initVisitAdapter(creditMapAdapter)
        // Layout the adapter shows when the list has no items; it is inflated without a parent.
        creditMapAdapter.emptyView = LayoutInflater.from(BaseContext.context).inflate(R.layout.layout_null, null)
    }

    /**
     * Stores the coordinates that every later page, load-more and search request reuses, then
     * starts again from page 1.
     */
    fun getData(longitude:String, latitude:String){
        this.longitude = longitude
        this.latitude = latitude
        onRefresh()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        creditMapData?.disposable?.run {
            list.add(this)
        }
    }

    override fun getCreditMapDataRequest(data: CreditMapBean) {
        homeRefreshUtils?.setListDataSucceed(data.result)
    }

    override fun getCreditMapDataError() {
        homeRefreshUtils?.setListDataFailed()
    }

    /**
     * Opens a navigation dialog for the tapped row's location. A row whose latitude or longitude
     * is exactly 0.0 counts as having no position: the user gets a location-failed tip and no
     * dialog opens.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        var dataList = creditMapAdapter.data[position]
       if(dataList.latitude == 0.toDouble() ||  dataList.longitude == 0.toDouble()) {
           Toast.Tips("位置信息获取失败,稍后再试")
           return
       }
        val mNavigationDialog = NavigationDialog()
        mNavigationDialog.setData(dataList.latitude.toString(), dataList.longitude.toString(), dataList.name)
        mNavigationDialog.showDialog(context)
    }

    fun getCreditMapData() {
        creditMapData?.getCreditMapData(longitude, latitude, pageNo, keyword)
    }

    /**
     * Replaces the search keyword and asks the refresh helper to reload; the keyword stays in
     * effect for every later page until it is changed again.
     */
    fun setSerchText(toString: String) {
        keyword = toString
        homeRefreshUtils.onRefresh()
    }

    override fun onRefresh() {
        pageNo = 1;
        getCreditMapData()
    }

    override fun onLoadMore() {
        getCreditMapData()
    }

    /**
     * Advances pageNo so the next getCreditMapData asks for the following page: after onRefresh
     * sets it to 1, one call here makes onLoadMore request page 2.
     */
    override fun setRefreshLayout() {
        pageNo += 1
    }

    override fun setLoadMoreLayout() {
        pageNo += 1
    }

    override fun presenterDestroy() {

    }

}
