/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class ProductApplyBean
