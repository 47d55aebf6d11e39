/*
 * Declares no fields; an instance is distinguished only by its type.
 */
package com.lordalor.lcbsj.cn.event

class PayServeEvent {

    /**
     *  支付项目事件
     */
}
