/*
 * Loads one application's details to drive the detail screen, and sends two kinds of cancellation.
 * applyDetails shows loading and asks ApplyDetailsData for the record. Its success callback hands
 * each part of the result to the view, then routes the conditions list by keyword, either to a
 * view method or into one of two tag adapters. Those adapters must be filled by initPapersAdapter
 * and initAssetAdapter before the details arrive, because the setters only mark tags that already
 * exist. Each data object reports through its own success and error pair, and every callback hides
 * the loading view shown by its request.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyCondition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.CancelSignCusBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.TagBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ApplyDetailsData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.CancelSignCusData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.CancelSignData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ApplyDetailsPresenter(owner: LifecycleOwner, val view: ApplyDetailsView, val context: Context)
    : BasePresenter(owner, view, context), ApplyDetailsData.ApplyDetailsCallBack, CancelSignCusData.CancelSignCusCallBack,CancelSignData.CancelSignCallBack {

    //数据集合
    private val applyDetails by lazy { ApplyDetailsData(this) }

    //适配器
    private val papersAdapter by lazy { TagAdapter(null) }
    /**
     * Both adapters start with no data. Their tag lists come only from the init methods below.
     */
    private val assetAdapter by lazy { TagAdapter(null) }
    private val cancelSignCusData by lazy { CancelSignCusData(this) }
    /**
     * Unlike the other data holders this one is public, so code outside the presenter can reach
     * it.
     */
    val cancelSignData by lazy { CancelSignData(this) }

    //添加订阅
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Each data object is created on first access here, and only non-null disposables are
        // collected.
        applyDetails.disposable?.let { list.add(it) }
        cancelSignCusData.disposable?.let { list.add(it) }
        cancelSignData.disposable?.let { list.add(it) }
    }

    /**
     * 详情
     */
    fun applyDetails(productApplyId: String) {
        view.showLoading(context)
        applyDetails.applyDetails(productApplyId)
    }

    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        view.dismissLoading(context)
        view.applyDetailsRequest(data)
        view.setcusData(data.result.cusMobile, data.result.cusName)
        view.setsupData(data.result.supMobile, data.result.supName, data.result.score)
        view.prodInfoData(data.result.prodInfo)
        view.applyInfoData(data.result.applyInfo)
        disposeConditionsList(data.result.conditions)
    }

    /*************************************申请条件************************************************/

    //证件
    fun initPapersAdapter() {
        // The adapter goes to the view before its data is set, so the list shows the five fixed
        // tags as soon as setNewData runs.
        view.initPapersAdapter(papersAdapter)
        val tempList = ArrayList<TagBean>()
        tempList.add(TagBean("身份证", false))
        tempList.add(TagBean("户口本", false))
        tempList.add(TagBean("结婚证", false))
        tempList.add(TagBean("驾照", false))
        tempList.add(TagBean("均无", false))
        papersAdapter.setNewData(tempList)
    }
    //证件数据赋值
    private fun setPapersAdapterData(it: ApplyCondition) {
        // A null or blank value becomes a one-item list holding an empty string, which matches no
        // tag, so nothing is checked. Otherwise "身份证,驾照" splits into two entries and checks
        // exactly those two tags.
        val list = if(it.conditions_value?.isBlank() != false) {
             ("").split(",")
        }else {
             it.conditions_value.split(",")
        }
        // Matching is exact string equality. This loop never clears a flag, so a tag not named in
        // the value keeps whatever state it had.
        papersAdapter.data.forEach {temp ->
            list.forEach { temp2 ->
                if(temp.tag == temp2) temp.chack = true
            }
        }
        papersAdapter.notifyDataSetChanged()
    }
    //资产
    fun initAssetAdapter() {
        view.initAssetAdapter(assetAdapter)
        val tempList = ArrayList<TagBean>()
        tempList.add(TagBean("车辆", false))
        tempList.add(TagBean("房产", false))
        tempList.add(TagBean("社保", false))
        tempList.add(TagBean("保单", false))
        tempList.add(TagBean("公积金", false))
        tempList.add(TagBean("均无", false))
        assetAdapter.setNewData(tempList)
    }
    //资产数据赋值
    private fun setAssetAdapterData(it: ApplyCondition) {
        // Parses the same way as the certificate tags: "车辆,社保" checks 车辆 and 社保, and a null or
        // blank value checks nothing.
        val list = if(it.conditions_value?.isBlank() != false) {
            ("").split(",")
        }else {
            it.conditions_value.split(",")
        }
        assetAdapter.data.forEach {temp ->
            list.forEach { temp2 ->
                if(temp.tag == temp2) temp.chack = true
            }
        }
        assetAdapter.notifyDataSetChanged()
    }


    private fun disposeConditionsList(conditions: List<ApplyCondition>) {
        conditions.forEach {
            // Each keyword maps to one handler, and an unlisted keyword is ignored. A keyword that
            // appears twice is handled twice, in list order.
            when(it.keyword) {
                "creditReport" -> { view.creditReportData(it) }
                "sesamePoints" -> {  view.sesamePointsData(it) }
                "age" -> {  view.ageData(it)  }
                "sex" -> {  view.sexData(it)  }
                "zone" -> {  view.zoneData(it)  }
                "asset" -> { setAssetAdapterData(it)  }
                "other" -> {  view.otherData(it) }
                "laichabei" -> { view.laichabeiData(it)  }
                "certificate" -> { setPapersAdapterData(it)  }
            }
        }
    }


    /**
     * Failure hides loading and lets the view show its own error state.
     */
    override fun applyDetailsError() {
        view.dismissLoading(context)
        view.applyDetailsError()
    }

    /**
     * 撤销申请
     */
    fun CancelSignCusData(productApplyId: String, remark: String) {
        view.showLoading(context)
        cancelSignCusData.CancelSignCusData(productApplyId, remark)
    }

    /**
     * The response bean is not passed on; the view only learns that the cancellation succeeded.
     */
    override fun CancelSignCusDataRequest(data: CancelSignCusBean) {
        view.dismissLoading(context)
        view.CancelSignCusDataRequest()
    }

    /**
     * Failure only hides loading, and nothing is reported to the view.
     */
    override fun CancelSignCusDataError() {
        view.dismissLoading(context)
    }

    /**
     * 取消签单请求
     */
    fun cancelSignData(productApplyId: String, remark:String) {
        view.showLoading(context)
        cancelSignData.CancelSignData(productApplyId,remark)

    }

    /**
     * This success reuses the customer-cancellation view callback, so the view reacts to both
     * cancellations the same way.
     */
    override fun CancelSignDataRequest() {
        view.dismissLoading(context)
        view.CancelSignCusDataRequest()
    }

    /**
     * As with the other cancellation, failure only hides loading.
     */
    override fun CancelSignDataError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}
}
