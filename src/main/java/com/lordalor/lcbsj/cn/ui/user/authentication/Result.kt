/*
 * Identity details returned by the fetch: name, identity number and living picture.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

data class Result(
    val identityNo: String,
    val livingPicture: String,
    val name: String
)
