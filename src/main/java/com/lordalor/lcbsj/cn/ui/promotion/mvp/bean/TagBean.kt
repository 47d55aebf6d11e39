/*
 * Holds a reassignable tag and chack flag; equality is by reference, not value.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class TagBean(var tag: String, var chack: Boolean)
