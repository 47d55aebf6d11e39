/*
 * Carries a nickname string that is read-only once constructed.
 */
package com.lordalor.lcbsj.cn.event

class SetNickNameEvent(val nickName: String) {

}
