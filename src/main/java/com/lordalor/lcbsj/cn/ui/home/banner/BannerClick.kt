package com.lordalor.lcbsj.cn.ui.home.banner

/**
 * Told the id of a tapped banner ad.
 */
interface BannerClick {
    fun setListener(adId: Int)
}
