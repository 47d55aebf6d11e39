/*
 * Declares a home view that receives templates through separate setters, one taking a single
 * template and the others taking lists. It also receives the whole HomeBean and has an error
 * callback with no arguments.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean

interface NewHomeView:BaseView {

    fun getHomeDataRequest()

    fun setHomeOneView(bizTemplateListBean: HomeBean.ResultBean.BizTemplateListBean)

    fun setHomeTwoView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>)

    fun setHomeThreeView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>)

    fun setHomeMoreView(bizTemplateList: List<HomeBean.ResultBean.BizTemplateListBean>)

    fun getHomeDataRequestAll(data: HomeBean)

    fun getTemplateRequest()

    fun getHomeDataError()

}
