/*
 * Holds a reply code, message and result; as a plain class it compares by identity.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

class UploadAppealBean(
    val returnCode: Int,
    val returnMsg: String,
    val result: String
)
