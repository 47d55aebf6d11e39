/*
 * Holds one ad record: its image and click URLs, placement, click type, owner and status.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class AdBean(
    val adId: Int,
    val adName: String,
    val adPlace: Int,
    val adUrl: String,
    val clickType: Int,
    val clickUrl: String,
    val companyId: String,
    val orders: Any,
    val status: Boolean
)
