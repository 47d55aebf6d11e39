package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

/**
 *
 * 申请入驻、修改去驻、的返回数据
 * */
data class ApplyForResult(
    val apply_user_id: String,  //申请用户ID
    val create_time: String,  //申请、修改入驻的时间
    val name: String,  //用户名称
    val product_apply_id: String,  //产品申请入驻或推广把差ID
    val product_id: String,  //产品ID
    val product_name: String,  //产品名称
    val product_quota: String,  //产品额度范围/万
    val rebate_proportion: String,  //提点比例
    val rebate_type: String,  //入驻或是推广状态
    val status: Int,  //入驻、修改入驻的审核状态
    val proportion: String,  //推广员分成提点比例
    val make_amount: String  //产品提成金额（最小-最大）
)
