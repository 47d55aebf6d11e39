/*
 * Declares the callbacks for a product detail screen. The base-info request ends in either the
 * success callback with a ProductBaseInfoBean or the error callback. The product and each
 * requirement category then arrive separately, each requirement as its own Condition, alongside
 * tag adapters for the paper and asset requirements.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Condition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Product
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean

//产品详情
interface ProductDetailsView : BaseView {

    //获取 产品基础信息请求
    fun getProductBaseInfoRequest(data: ProductBaseInfoBean)
    /**
     * Failure counterpart of getProductBaseInfoRequest. It takes no arguments, so an
     * implementation gets no error detail or response data and must handle the failure on its own.
     */
    fun getProductBaseInfoError( )

    //产品信息
    fun productData(product: Product)

    //适用区域
    fun zoneData(condition: Condition)

    //年龄
    fun ageData(condition: Condition)

    //性别
    fun sexData(condition: Condition)

    //芝麻信用分
    fun sesamePointsData(condition: Condition)

    //征信报告
    fun creditReportData(condition: Condition)

    //拉茶杯鉴定
    fun laichabeiData(condition: Condition)

    //其他要求
    fun otherData(condition: Condition)

    //证件要求
    fun certificateData(condition: Condition)

    //资产要求
    fun assetData(condition: Condition)


    //证件适配器
    fun initPapersAdapter(papersAdapter: TagAdapter)

    //资产适配器
    fun initAssetAdapter(assetAdapter: TagAdapter)

}
