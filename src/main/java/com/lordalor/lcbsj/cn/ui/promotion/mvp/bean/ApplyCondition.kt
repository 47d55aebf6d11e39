package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

import java.io.Serializable

//数据类
data class ApplyCondition(

        val Id: String,
        val content: String,
        val keyword: String,
        val la_product_id: String,
        var conditions_value : String = "",
        val name: String,
        val product_apply_id: String

) : Serializable
