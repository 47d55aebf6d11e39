/*
 * Carries one read-only integer index, set at construction.
 */
package com.lordalor.lcbsj.cn.event

class ShowViewEvent(val index: Int) {
}
