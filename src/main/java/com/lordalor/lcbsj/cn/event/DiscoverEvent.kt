/*
 * Carries two mutable Boolean flags, enableB2B and enableFriend, set at construction.
 */
package com.lordalor.lcbsj.cn.event

class DiscoverEvent(var enableB2B: Boolean, var enableFriend: Boolean) {

}
