/*
 * Loads one product's base information and turns the reply into calls on the view. It also keeps
 * two tag lists where the user picks document types and asset types. getProductBaseInfo shows a
 * loading state and starts the request on ProductBaseInfoData, which answers through the two
 * callback overrides. Both callbacks dismiss the loading state first. getcertificate and getasset
 * return an empty string until initPapersAdapter and initAssetAdapter have filled their lists.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Condition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.TagBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ProductBaseInfoData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ProductDetailsPresenter(owner: LifecycleOwner, val view: ProductDetailsView, val context: Context) :
    BasePresenter(owner, view, context), ProductBaseInfoData.ProductBaseInfoCallBack {

    /**
     * The presenter passes itself as the callback, so replies arrive in getProductBaseInfoRequest
     * or getProductBaseInfoError.
     */
    private val productBaseInfoData = ProductBaseInfoData(this)

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A null disposable is skipped, so the list never receives null.
        productBaseInfoData.disposable?.let { list.add(it) }
    }

    fun getProductBaseInfo(laProductId: String) {
        view.showLoading(context)
        productBaseInfoData.getProductBaseInfo(laProductId)
    }

    override fun getProductBaseInfoRequest(data: ProductBaseInfoBean) {
        view.dismissLoading(context)
        view.getProductBaseInfoRequest(data)
        // Conditions are routed before the product is handed over, so every matching condition
        // method has run by the time productData is called.
        disposeConditionsList(data.result.conditions)
        view.productData(data.result.product)
    }

    private fun disposeConditionsList(conditions: MutableList<Condition>) {
        // map is used only for its side effects. Keywords match exactly: an unlisted keyword is
        // ignored, and a keyword that appears twice calls its view method twice.
        conditions.map {
            when (it.keyword) {
                "creditReport" -> view.creditReportData(it)//征信报告
                "sesamePoints" -> view.sesamePointsData(it)//芝麻分
                "age" -> view.ageData(it)//年龄
                "sex" -> view.sexData(it)//性别
                "zone" -> view.zoneData(it)//地域信息
                "asset" -> view.assetData(it)//资产信息
                "other" -> view.otherData(it)//其他信息
                "laichabei" -> view.laichabeiData(it)//来查呗评分
                "certificate" -> view.certificateData(it)//证件信息
            }
        }
    }

    override fun getProductBaseInfoError() {
        view.dismissLoading(context)
        view.getProductBaseInfoError()
    }

    private val papersAdapter = TagAdapter(null)
    fun getcertificate(): String {
        val list = mutableListOf<String>()
        // Checked tags are joined in list order. Example: with 身份证 and 驾照 checked the result is
        // "身份证,驾照"; with nothing checked it is "".
        papersAdapter.data.map {
            if (it.chack) {
                list.add(it.tag)
            }
        }
        return list.joinToString(",")
    }

    /**
     * 证件类型 papersAdapter
     */
    fun initPapersAdapter() {
        // The view receives the adapter before setNewData fills it with five unchecked options.
        view.initPapersAdapter(papersAdapter)
        val list = ArrayList<TagBean>()
        list.add(TagBean("身份证", false))
        list.add(TagBean("户口本", false))
        list.add(TagBean("结婚证", false))
        list.add(TagBean("驾照", false))
        list.add(TagBean("均无", false))
        papersAdapter.setNewData(list)
        papersAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // "均无" excludes every other option. Tapping it checks it and clears the rest, and
                // tapping it again keeps it checked instead of toggling it off.
                if (papersAdapter.data[position].tag == "均无") {
                    papersAdapter.data.mapIndexed { index, bean ->
                        if (index == position) bean.chack = true else bean.chack = false
                    }
                } else {
                    // Any other option toggles, then "均无" is cleared. Example: with "均无" checked,
                    // tapping 户口本 leaves only 户口本 checked.
                    if (papersAdapter.data[position].chack) {
                        papersAdapter.data[position].chack = false
                    } else {
                        papersAdapter.data[position].chack = true
                    }
                    papersAdapter.data.map {
                        if (it.tag == "均无") {
                            it.chack = false
                        }
                    }
                }
                // One tap can change several rows, so the whole list is redrawn.
                papersAdapter.notifyDataSetChanged()
            }
        }
    }

    private val assetAdapter = TagAdapter(null)
    fun getasset(): String {
        val list = mutableListOf<String>()
        assetAdapter.data.map {
            if (it.chack) {
                list.add(it.tag)
            }
        }
        return list.joinToString(",")
    }

    /**
     * 资产信息 AssetAdapter
     */
    fun initAssetAdapter() {
        view.initAssetAdapter(assetAdapter)
        val list = ArrayList<TagBean>()
        list.add(TagBean("车辆", false))
        list.add(TagBean("房产", false))
        list.add(TagBean("社保", false))
        list.add(TagBean("保单", false))
        list.add(TagBean("公积金", false))
        list.add(TagBean("均无", false))
        assetAdapter.setNewData(list)
        assetAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The asset list follows the same exclusion rules as the document list.
                if (assetAdapter.data[position].tag == "均无") {
                    assetAdapter.data.mapIndexed { index, bean ->
                        if (index == position) bean.chack = true else bean.chack = false
                    }
                } else {
                    if (assetAdapter.data[position].chack) {
                        assetAdapter.data[position].chack = false
                    } else {
                        assetAdapter.data[position].chack = true
                    }
                    assetAdapter.data.map {
                        if (it.tag == "均无") {
                            it.chack = false
                        }
                    }
                }
                assetAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun presenterDestroy() {
    }

}
