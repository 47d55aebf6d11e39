/*
 * Carries one read-only integer count, named number.
 */
package com.lordalor.lcbsj.cn.event

class MessageNumberEvent (val number:Int){

}
