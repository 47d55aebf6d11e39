/*
 * Backs a paged list of borrow clients. BorrowClienData fetches pages, SwipeRefreshUtils takes the
 * results, and item clicks either open a client's details or expand a row for refusal. Expanding a
 * row may load the refuse labels through EvaluateInitData. Picking a label through the adapter's
 * LabelCallBack sends a refusal through RefuseBuyData, after which page 1 is fetched again. pageNo
 * is shared by refresh and load-more.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.BorrowClientAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateInitBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.BorrowClienData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.EvaluateInitData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.RefuseBuyData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.BorrowClientView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BorrowClientPresenter (owner: LifecycleOwner, val view: BorrowClientView,val context: Context) : BasePresenter(owner, view,context),
    SwipeRefreshUtils.SwipeRefreshUtilsFace<BorrowClienBean.ResultBean>, BorrowClienData.BorrowClienCallBack,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, EvaluateInitData.EvaluateInitCallBack, BorrowClientAdapter.LabelCallBack, RefuseBuyData.RefuseBuyCallBack {
    /**
     * positions and info are overwritten on every child click, before the view id is checked;
     * info's label decides whether refuse labels still need loading.
     */
    var positions :Int =0
    private val refuseBuyData =  RefuseBuyData(this)
    private val evaluateInitData = EvaluateInitData(this)
    var info = BorrowClienBean.ResultBean()
    private val borrowData = BorrowClienData(this)
    private var pageNo : Int =1
    private val clientAdapter = BorrowClientAdapter(null, this)
    /**
     * This presenter is passed as the SwipeRefreshUtilsFace, the interface whose onRefresh,
     * onLoadMore, setRefreshLayout and setLoadMoreLayout are overridden below.
     */
    private  val homeRefreshUtils = SwipeRefreshUtils(clientAdapter, this, 10)
    fun  getRefuseBuyData(applyId:String,refuseReason:String){
        view.showLoading(context)
        refuseBuyData.getRefuseBuyData(applyId,refuseReason )
    }
    /**
     * Success and failure both call onRefresh, which resets pageNo to 1 and fetches the first page
     * again.
     */
    override fun getRefuseBuyDataRequest() {
        onRefresh()
        view.dismissLoading(context)
    }

    override fun getRefuseBuyDataError() {
        onRefresh()
        view.dismissLoading(context)
    }

    /**
     * The chosen label text becomes the refuse reason for that applyId.
     */
    override fun labelCallBackText(labels:String,applyId:String) {
        getRefuseBuyData(applyId,labels)
    }

    fun getEvaluateInit(){
        view.showLoading(context)
        evaluateInitData.getEvaluateInit()
    }

    override fun getEvaluateInitRequest(data: EvaluateInitBean) {
        view.dismissLoading(context)
        // Every row gets the same refuseLabel. After one load, the label check in onItemChildClick
        // passes for any row, unless the returned value was null or empty.
        clientAdapter.data.forEach {
          it.label = data.result.refuseLabel
        }
        clientAdapter.notifyDataSetChanged()
    }

    override fun getEvaluateInitError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        borrowData.disposable?.let { list.add(it) }
        refuseBuyData.disposable?.let { list.add(it) }
        evaluateInitData.disposable?.let { list.add(it) }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        info = clientAdapter.data[position]
        positions = position
        when(view.id){
            R.id.abandonBtn->{
                // Walks all rows, but only the tapped index changes: isType is flipped. When a row
                // whose label is null or empty is expanded, the labels are requested first. The
                // row opens at once, and the labels arrive later through getEvaluateInitRequest.
                clientAdapter.data.forEachIndexed { index, resultBean ->
                    if(index==position){
                        if(resultBean.isType){
                            resultBean.isType=false
                        }else{
                            // refuse labels are loaded once, on first expand
                            if(info.label.isNullOrEmpty()){
                                getEvaluateInit()
                            }

                            resultBean.isType=true
                        }
                    }
                }
                clientAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
         val bean = clientAdapter.data[position]
         // Any riskGrade other than this exact literal yields "1" and a match yields "0"; the
         // value goes to the details screen together with applyId.
         val s = if(bean.riskGrade != "正常客户"){
            "1"
        }else{
            "0"
        }
        intentUtils.intentClientDetailsActivity(bean.applyId,s)
    }

    /**
     * Passes only data.result to the helper; page loads never change the adapter's list directly
     * here.
     */
    override fun getBorrorwClienRequest(data: BorrowClienBean) {
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getBorrorwClienError() {
        homeRefreshUtils.setListDataFailed()
    }

    fun getBorrorwClien(pageNo:Int){
        borrowData.getBorrorwClien(pageNo)
    }


    override fun onRefresh() {
        pageNo = 1
        getBorrorwClien(pageNo)

    }
    /**
     * Requests the current pageNo without changing it; pageNo advances only in setRefreshLayout
     * and setLoadMoreLayout. Example: onRefresh fetches page 1, and if setRefreshLayout is then
     * called, pageNo becomes 2, so the next onLoadMore fetches page 2.
     */
    override fun onLoadMore() {
        getBorrorwClien(pageNo)
    }
    override fun setRefreshLayout() {
        pageNo++
    }
    override fun setLoadMoreLayout() {
        pageNo++
    }
    /**
     * Listeners and the refresh helper are wired before the first fetch, the fragment's onResume,
     * so the first result has somewhere to go.
     */
    fun initAdapter(){
        clientAdapter.setOnItemClickListener(this)
        clientAdapter.setOnItemChildClickListener(this )
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.setInitAdapter(clientAdapter)

    }

    /**
     * Does the same reset and fetch as onRefresh, for callers outside the refresh helper.
     */
    fun getNewData(){
        pageNo = 1
        getBorrorwClien(pageNo)
    }
}
