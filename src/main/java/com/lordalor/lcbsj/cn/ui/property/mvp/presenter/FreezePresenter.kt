/*
 * Drives a paged list of freeze records for one account. It hands an adapter and a
 * SwipeRefreshUtils to the view, asks FreezeData for pages, and routes the success or failure
 * callbacks back into SwipeRefreshUtils. The page counter pageNo is shared state: the refresh
 * paths reset it to 1 before fetching, load-more fetches its current value, and the two layout
 * callbacks advance it. initView must run first, because it stores the account id that every
 * request sends.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.adapter.FreezeAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeResult
import com.lordalor.lcbsj.cn.ui.property.mvp.data.FreezeData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.FreezeView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class FreezePresenter( owner: LifecycleOwner,  val view: FreezeView, val context: Context) :BasePresenter(owner,view,context),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<FreezeResult> , BaseQuickAdapter.OnItemChildClickListener,
    FreezeData.FreezeCallBack {




    /**
     * Starts with no data; rows arrive later through homeRefreshUtils.
     */
    private val freezeAdapter = FreezeAdapter(null)

    private val freezeData = FreezeData(this)
    private val homeRefreshUtils =  SwipeRefreshUtils<FreezeResult>(freezeAdapter,this,10)
    private var pageNo = 1
    /**
     * Stays empty until initView sets it, so a request made before then sends an empty id.
     */
    private var accountId : String = ""
    fun initView(accountId : String){
        this.accountId = accountId
        freezeAdapter.onItemChildClickListener = this
       view.initVisitAdapter(freezeAdapter)
        view.initSwipeRefreshUtils(homeRefreshUtils)
        pageNo = 1
        getFreezeData(pageNo)
    }
    fun RefreshData(){
        pageNo = 1
        getFreezeData(pageNo)
    }
    fun getFreezeData(pageNo: Int){
        freezeData.getFrezzeData(pageNo,accountId)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only a request that has already been started leaves a disposable to hand to the base
        // class.
        if (null != freezeData.disposable) {
            list.add(freezeData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }

    override fun onRefresh() {
        pageNo = 1
        getFreezeData(pageNo)
    }

    override fun onLoadMore() {
        // There is no reset here, so this fetches whatever page the last setRefreshLayout or
        // setLoadMoreLayout advanced pageNo to.
        getFreezeData(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo += 1

    }

    override fun setLoadMoreLayout() {
        pageNo += 1
    }

    override fun getFrezzeDataRequest(data: FreezeBean) {
        homeRefreshUtils?.setListDataSucceed(data.result)
    }

    override fun getFrezzeDataError() {
        homeRefreshUtils?.setListDataFailed()
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data.
        val result = freezeAdapter.data.get(position)
        // Opens the appeal screen for the freezeId of the tapped row.
        intentUtils.intentAppealActivity(result.freezeId)

    }
}
