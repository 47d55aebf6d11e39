/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class ApplyArbitrationBean {
}
