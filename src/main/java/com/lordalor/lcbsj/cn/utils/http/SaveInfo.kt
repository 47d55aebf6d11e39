/*
 * Holds whether a request's data is cached and its cache tag.
 */
package com.lordalor.lcbsj.cn.utils.http

data class SaveInfo(
    var requestDataCache: Boolean,//是否缓存数据
    var requestDataCacheTag: String //缓存数据所对应的tag
)
