/*
 * Wraps the single string image_best, which FiceBean holds as images.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

data class Images(
    val image_best: String
)
