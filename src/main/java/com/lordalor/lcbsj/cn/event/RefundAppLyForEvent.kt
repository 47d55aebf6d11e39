package com.lordalor.lcbsj.cn.event

/**
 * text is the refuse reason: the picked tags joined by "," followed by the typed text.
 */
class RefundAppLyForEvent(val text: String) {

    /**
     *  申请退款原因事件
     */

}
