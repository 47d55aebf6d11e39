package com.lordalor.lcbsj.cn.ui.home.banner

import com.bigkoo.convenientbanner.ConvenientBanner
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AdBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdResult
import com.lordalor.lcbsj.cn.ui.discover.utils.BannerUtils as AdBannerUtils

/**
 * Ad banners from the ad list (common/listAd): shown and routed on a tap exactly as the
 * discover page's banners (ui.discover.utils.BannerUtils), to which the ads are handed.
 */
object BannerUtils {

    fun setBanner(banner: ConvenientBanner<*>, list: List<ListAdResult>?) {
        // Gson leaves a missing field null whatever its declared type. A missing clickUrl becomes
        // "#", which the discover banner treats the same way (no page opens).
        val ads = (list ?: emptyList()).map {
            val adName: String? = it.adName
            val adUrl: String? = it.adUrl
            val clickUrl: String? = it.clickUrl
            val companyId: Any? = it.companyId
            val orders: Any? = it.orders
            AdBean(it.adId, adName ?: "", it.adPlace, adUrl ?: "", it.clickType, clickUrl ?: "#",
                companyId?.toString() ?: "", orders ?: 0, it.status)
        }
        AdBannerUtils.setBanner(banner, ads)
    }
}
