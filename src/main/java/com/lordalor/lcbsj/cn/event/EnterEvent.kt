/*
 * An empty class, so an instance carries no data beyond its type.
 */
package com.lordalor.lcbsj.cn.event

class EnterEvent {

}
