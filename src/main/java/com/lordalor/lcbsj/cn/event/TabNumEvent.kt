package com.lordalor.lcbsj.cn.event

/**
 * num is read-only and set at construction.
 */
class TabNumEvent(val num: Int) {
    /**
     *  底部 Tab 数字显示
     */
}
