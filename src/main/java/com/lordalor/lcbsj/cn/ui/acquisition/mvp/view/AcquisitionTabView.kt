/*
 * Marker interface that extends BaseView without adding any methods of its own.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface AcquisitionTabView: BaseView {
}
