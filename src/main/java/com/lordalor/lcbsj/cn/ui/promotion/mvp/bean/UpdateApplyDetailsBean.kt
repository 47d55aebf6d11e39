package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

/**
 *     desc   : 申请详情Bean
 */
class UpdateApplyDetailsBean {
}
