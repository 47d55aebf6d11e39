/*
 * Result callbacks: one receives a TearRedPacketBean, the other signals failure and carries no
 * details.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean

interface TearRedPacketView : BaseView {
    fun getTearRedPacketRequest(data: TearRedPacketBean)
    fun getTearRedPacketError()
}
