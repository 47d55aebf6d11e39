/*
 * Extends BaseView with one callback, SetCompanyInfoDataRequest, which starts with a capital
 * letter and receives a SetCompanyInfoBean.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean

interface SetUserView: BaseView {
    fun SetCompanyInfoDataRequest(data: SetCompanyInfoBean)
}
