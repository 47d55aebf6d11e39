/*
 * Immutable payload of ads, cycles, a disable flag and publicCycleMoney.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class ResultBean(
        val adList: List<AdBean>,
        val cycleList: List<CycleBean>,
        val disable: Boolean,
        val publicCycleMoney: Double
)
