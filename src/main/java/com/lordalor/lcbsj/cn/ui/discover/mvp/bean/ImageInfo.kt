/*
 * Serializable image entry whose imageUrl may be null, while isAddButton and imageId stay mutable.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

import java.io.Serializable

data class ImageInfo(
    val imageUrl: String?,
    var isAddButton: Boolean,
    var imageId: Int)
: Serializable
