/*
 * Serializable holder for one product condition: its name, content and keyword, tied to a product
 * id.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.body

import java.io.Serializable

class LaProductConditions : Serializable {
    /**
     * name : 性别
     * laProductId :
     * content :
     * keyword :
     */
    var laProductId = ""
    var name = ""
    var content = ""
    var keyword = ""
}
