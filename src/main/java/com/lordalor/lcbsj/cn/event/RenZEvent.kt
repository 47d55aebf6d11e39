/*
 * Carries a single read-only integer named type.
 */
package com.lordalor.lcbsj.cn.event

class RenZEvent (val type: Int){

}
