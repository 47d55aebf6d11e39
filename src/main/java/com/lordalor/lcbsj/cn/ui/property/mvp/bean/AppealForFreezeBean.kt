package com.lordalor.lcbsj.cn.ui.property.mvp.bean

/**
 * 申诉
 */
class AppealForFreezeBean
