/*
 * Response wrapper holding freeze records with a return code and message.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

data class FreezeBean(val result: List<FreezeResult>, val returnCode: Int, val returnMsg: String)
