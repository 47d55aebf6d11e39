/*
 * Reports a face verification outcome to the view as a single Boolean.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface FaceVerifyView : BaseView {
    fun FaceVerify(b: Boolean)

}
