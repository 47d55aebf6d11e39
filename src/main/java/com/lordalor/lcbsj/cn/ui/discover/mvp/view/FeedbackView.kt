/*
 * Extends BaseView with a single callback that is handed an ImageSelectAdapter.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageSelectAdapter

interface FeedbackView: BaseView {
	fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter)
}
