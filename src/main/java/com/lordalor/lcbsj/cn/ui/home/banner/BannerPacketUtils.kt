package com.lordalor.lcbsj.cn.ui.home.banner

import android.view.View
import android.widget.ImageView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.utils.image.ImageLoad
import com.lordalor.lcbsj.cn.utils.intentUtils

/**
 * Banners of the merchant campaign screen. A tap on a campaign (a clickUrl with "activityId")
 * opens its sign-up page, any other address opens in the browser; none or "#" does nothing.
 */
object BannerPacketUtils {

    fun setBanner(banner: ConvenientBanner<*>, list: List<PacketBannerListBean.ResultBean>?) {
        val items = list ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val pages = banner as ConvenientBanner<PacketBannerListBean.ResultBean>
        pages.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View): Holder<*> {
                return PacketImageHolder(itemView)
            }

            override fun getLayoutId(): Int {
                return R.layout.item_image
            }
        }, items).setPageIndicator(intArrayOf(R.drawable.gray_circle, R.drawable.white_circle))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setOnItemClickListener { position ->
                val url = items[position].clickUrl
                if (!url.isNullOrEmpty() && url != "#") {
                    if (url.contains("activityId")) {
                        intentUtils.intentPacketH5Activity(url, "红包报名")
                    } else {
                        intentUtils.startBrowserActivity("商家活动", url)
                    }
                }
            }
            .setCanLoop(true)
        // One banner has nothing to turn to.
        if (items.size > 1) {
            pages.startTurning(4 * 1000)
        } else {
            pages.stopTurning()
        }
    }

    private class PacketImageHolder(itemView: View) : Holder<PacketBannerListBean.ResultBean>(itemView) {
        private lateinit var imageView: ImageView

        override fun initView(itemView: View) {
            imageView = itemView.findViewById(R.id.itemImage)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        override fun updateUI(data: PacketBannerListBean.ResultBean) {
            // Image paths are relative to the image host, as for the other banners.
            ImageLoad.setImage(if (data.adUrl == null) "" else "https://img.example//imgPath" + data.adUrl, imageView)
        }
    }
}
