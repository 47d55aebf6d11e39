package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean

//交易详情
interface DealDetailsView : BaseView {

    //请求
    fun applyDetailsRequest(data: ApplyDetailsBean)

    //请求异常
    fun applyDetailsError()

    //供应商详情
    fun supDetails(supScore:Double, supHeadImg:String, supName:String, supMobile:String)

    //客户详情
    fun cusDetails(cusScore:Double, cusHeadImg:String, cusName:String, cusMobile:String)

    //其他信息
    fun elseDetails(productType:String, makeAmount:String, proportion:String, raise:String, term:String)

}
