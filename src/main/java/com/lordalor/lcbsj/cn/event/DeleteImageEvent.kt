/*
 * A data class, so two instances with equal positions compare equal.
 */
package com.lordalor.lcbsj.cn.event

data class DeleteImageEvent(val position: Int)
