/*
 * Extends BaseView with two callbacks: one receives an ImageMeshAdapter, the other an Int
 * position.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageMeshAdapter

interface MeshImageView: BaseView {
	/**
	 * It has the same name as LocalityImageView's method but takes ImageMeshAdapter instead.
	 */
	fun bindingImageBrowseAdapter(imageAdapter: ImageMeshAdapter)

	fun setThisPosition(position: Int)
}
