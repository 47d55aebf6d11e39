/*
 * Search label paired with a selected flag; the constructor requires both, and the accessors store
 * values unchanged.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

class SerchBean {


    //title
    var text: String = ""
        get() = field
        set(value) {
            field = value
        }

    //改变选中状态
    var type: Boolean = false
        get() = field
        set(value) {
            field = value
        }

    constructor(text: String, type: Boolean) {
        this.text = text
        this.type = type
    }
}
