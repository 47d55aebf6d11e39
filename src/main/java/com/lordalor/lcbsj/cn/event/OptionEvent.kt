package com.lordalor.lcbsj.cn.event

/**
 * index is the position picked in the report picker.
 */
class OptionEvent(val index: Int) {

    /**
     *  报告选择事件
     */

}
