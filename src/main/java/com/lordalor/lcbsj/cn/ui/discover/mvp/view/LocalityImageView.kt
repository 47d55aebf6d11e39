/*
 * Extends BaseView with three callbacks that take an ImageBrowseAdapter, an Int position, or both.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageBrowseAdapter

interface LocalityImageView: BaseView {
	fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter)

	fun setThisPosition(position: Int)

	/**
	 * Unlike the other two callbacks, this one receives the adapter and a position together.
	 */
	fun delAlbumDataRequest(adapter: ImageBrowseAdapter, position: Int)
}
