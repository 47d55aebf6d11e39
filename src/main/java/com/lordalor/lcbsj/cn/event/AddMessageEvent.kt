/*
 * Carries mutable message content, plus a fixed integer type and a name.
 */
package com.lordalor.lcbsj.cn.event

class AddMessageEvent(var content: String, val type: Int,val name:String) {

}
