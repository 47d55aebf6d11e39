/*
 * Has no fields; only its class tells it apart from other instances.
 */
package com.lordalor.lcbsj.cn.event

class UserMessageEvent {
    /**
     *   修改用户信息
     */
}
