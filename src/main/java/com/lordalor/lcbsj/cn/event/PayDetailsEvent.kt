/*
 * Carries a recharge id string that is fixed at construction.
 */
package com.lordalor.lcbsj.cn.event

class PayDetailsEvent(val rechargeId:String) {

}
