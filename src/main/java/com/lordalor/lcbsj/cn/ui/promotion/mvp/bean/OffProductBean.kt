/*
 * Declares an empty class with no fields, members or behavior.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

class OffProductBean
