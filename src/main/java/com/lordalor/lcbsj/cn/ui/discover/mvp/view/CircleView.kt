/*
 * Extends BaseView with three callbacks: two hand over helper objects, and one delivers a
 * ResultBean.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.discover.adapter.CircleAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CycleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ResultBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface CircleView: BaseView {

	/**
	 * The refresh helper here is typed to CycleBean items.
	 */
	fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<CycleBean>)

	fun initVisitAdapter(circleAdapter: CircleAdapter)

	fun getCircleDataRequestMoney(result: ResultBean)
}
