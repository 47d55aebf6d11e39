package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

/**
 *
 * 打款
 * */
data class GiveMoneyBean(
    val returnCode: Int,  //返回码
    val returnMsg: String  //返回信息
)
