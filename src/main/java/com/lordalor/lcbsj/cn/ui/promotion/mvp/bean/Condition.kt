/*
 * Carries five immutable string fields with generated equality, copy and toString.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class Condition(
    val content: String,
    val keyword: String,  //关键字（不为空时，需要判断是搜索产品还是搜索所有）
    val laProductId: String,  //产品ID
    val pcId: String,  //产品分类ID
    val name: String
)
