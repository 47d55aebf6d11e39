package com.lordalor.lcbsj.cn.ui.user.utils

// Property names match the JSON keys ("1e-3" ... "1e-6")
data class Thresholds(
    val `1e-3`: Double,
    val `1e-4`: Double,
    val `1e-5`: Double,
    val `1e-6`: Double
)
