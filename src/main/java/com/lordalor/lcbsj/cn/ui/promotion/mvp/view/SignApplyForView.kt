/*
 * Declares callbacks for a signing-application screen that handles two requests, product base info
 * and apply details, each with its own success and no-argument error callback. Customer, supplier
 * and remaining deal fields arrive as separate plain values.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean

//签单申请
interface SignApplyForView : BaseView {

    //获取 产品基础信息请求
    fun getProductBaseInfoRequest(data: ProductBaseInfoBean)
    fun getProductBaseInfoError( )

    fun applyDetailsRequest(data: ApplyDetailsBean)
    fun applyDetailsError()

    /**
     * The parameter order differs from applyDetailsSup (mobile first here, head image first
     * there), so positional calls must follow each signature.
     */
    fun applyDetailsCus(cusMobile:String, cusName:String, cusHeadImg:String, cusScore:Double)

    fun applyDetailsSup(supHeadImg:String, supMobile:String, supName:String, supScore:Double)

    fun applyDetailsElse(productType:String, makeAmount:String, proportion:String, agreementCommission:String)
}
