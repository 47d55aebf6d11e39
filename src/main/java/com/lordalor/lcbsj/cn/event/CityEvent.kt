/*
 * Holds a city JSON string, which is empty when no argument is given.
 */
package com.lordalor.lcbsj.cn.event

class CityEvent(val cityJson: String="") {

    /**
     *  关闭选择城市事件
     */

}
