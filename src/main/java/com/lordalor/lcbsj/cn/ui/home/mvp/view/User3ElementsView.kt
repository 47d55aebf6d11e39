package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

/**
 * 用戶三要素
 */
interface User3ElementsView:BaseView {


}
