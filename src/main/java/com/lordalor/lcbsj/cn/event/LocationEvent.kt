/*
 * Carries a single read-only Boolean named type.
 */
package com.lordalor.lcbsj.cn.event

class LocationEvent (val type: Boolean){

    /**
     * 获取定位
     */
}
