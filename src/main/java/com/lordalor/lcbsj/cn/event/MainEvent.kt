/*
 * Holds a city JSON string, which defaults to empty when omitted.
 */
package com.lordalor.lcbsj.cn.event

class MainEvent (val  cityJson: String=""){

    /**
     * 侧拉菜单 切换城市返回
     */

}
