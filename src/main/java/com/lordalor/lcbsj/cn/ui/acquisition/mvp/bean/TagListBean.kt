/*
 * Pairs a text value with a boolean flag, both mutable after construction.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean

class TagListBean {
    var string: String
    var type: Boolean = false

    constructor(string: String, type: Boolean) {
        this.string = string
        this.type = type
    }

}
