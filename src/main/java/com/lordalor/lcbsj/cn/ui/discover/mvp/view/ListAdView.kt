/*
 * Extends BaseView with paired callbacks: one receives a ListAdBean, the other carries no data.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdBean

interface ListAdView: BaseView {
	fun getListAdRequest(data: ListAdBean)
	fun getListAdError()
}
