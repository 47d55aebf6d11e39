package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.TagAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyCondition
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyInfo
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProdInfo

//申请进度详情
interface ApplyDetailsView : BaseView {

    //获取进度详情
    fun applyDetailsRequest(data: ApplyDetailsBean)

    //获取进度详情失败
    fun applyDetailsError()

    //供应商信息
    fun setsupData(supMobile:String, supName:String, score:Double)

    //客户信息
    fun setcusData(cusMobile:String, cusName:String)

    //产品详情
    fun prodInfoData(prodInfo:ProdInfo)

    //申请详情
    fun applyInfoData(applyInfo: ApplyInfo)

    //适用区域
    fun zoneData(condition: ApplyCondition)

    //年龄
    fun ageData(condition:ApplyCondition)

    //性别
    fun sexData(condition:ApplyCondition)

    //芝麻信用分
    fun sesamePointsData(condition:ApplyCondition)

    //征信报告
    fun creditReportData(condition:ApplyCondition)

    //拉茶杯鉴定
    fun laichabeiData(condition:ApplyCondition)

    //其他要求
    fun otherData(condition:ApplyCondition)

    //证件要求
    fun certificateData(condition:ApplyCondition)
    //资产要求
    fun assetData(condition:ApplyCondition)

    //取消签单
    fun CancelSignCusDataRequest()

    //证件适配器
    fun initPapersAdapter(papersAdapter: TagAdapter)

    //资产适配器
    fun initAssetAdapter(assetAdapter: TagAdapter)

}
