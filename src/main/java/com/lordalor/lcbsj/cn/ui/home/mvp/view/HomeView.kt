/*
 * Declares the home screen's view contract on top of BaseView: the success methods each deliver
 * one parsed part of the home response, and the error methods take no arguments, so they only
 * signal a failure.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean

interface HomeView:BaseView {

    fun getHomeList(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>)

    fun getAdList(adList: List< HomeBean.ResultBean.AdListBean>)

    fun getCpuntPartnerReequest(data: CpuntPartnerBean)

    /**
     * Takes a mutable ArrayList, unlike the List parameters of the other list callbacks.
     */
    fun getBottonBannerList(bottomBanner: ArrayList<HomeBean.ResultBean.AdListBean>)

    fun getNoticeData(importantNoticeBean: HomeBean.ResultBean.ImportantNoticeBean)

    fun getTemplateRequest()

    fun getHomeDataError()

    fun getAdListError()

    fun getBottonBannerNull()
}
