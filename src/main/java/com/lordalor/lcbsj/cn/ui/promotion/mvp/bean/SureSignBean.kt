/*
 * Declares an empty class with no fields, parameters or members.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class SureSignBean {
}
