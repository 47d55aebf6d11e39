/*
 * Carries a mutable money string and a read-only pice string.
 */
package com.lordalor.lcbsj.cn.event

class GeneralizeMoneyEvent(var money: String,val pice: String) {

}
