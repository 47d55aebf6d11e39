/*
 * Extends BaseView with a single callback that takes no arguments and returns nothing.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface AddCircleView: BaseView {
	fun getAddCircleDataRequest()
}
