/*
 * Receives two EvaluateAdapter instances at once, one passed as good and one as bad.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateAdapter

interface EvaluatePinglunView : BaseView {
    fun initAdapter(goodAdapter: EvaluateAdapter, badAdapter: EvaluateAdapter)
}
