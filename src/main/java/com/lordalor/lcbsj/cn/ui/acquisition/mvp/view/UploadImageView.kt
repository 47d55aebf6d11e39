/*
 * Receives the uploaded image result string together with the caller's type, or a bare error
 * signal.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

/**
 * 用户提交资料，固定上传图片
 */
interface UploadImageView : BaseView {
    fun putUploadImageRequest(result: String,type:Int)
    fun putUploadImageError()
}
