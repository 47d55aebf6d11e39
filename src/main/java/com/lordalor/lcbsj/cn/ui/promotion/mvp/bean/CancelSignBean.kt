package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

//（取消申请提交）
class CancelSignBean
