package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Condition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.Product

//发布产品
interface IssueProductView : BaseView {

    //用户信息
    fun userData(score:Double, headImg:String, name:String)

    //产品信息
    fun productData(product: Product)

    //日期适配器
    fun initMakeDateAdapter(makeDateAdapter: TagAdapter)

    //证件适配器
    fun initPapersAdapter(papersAdapter: TagAdapter)

    //资产适配器
    fun initAssetAdapter(assetAdapter: TagAdapter)

    //条件列表
    fun conditionsList(conditions: MutableList<Condition>)

    //客户资质
    fun initCustomerAptitudesAdapter(customerAptitudesAdapter: TagAdapter)
}
