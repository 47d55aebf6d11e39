package com.lordalor.lcbsj.cn.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordalor.lcbsj.cn.R

/**
 * Loads pictures from URLs into image views.
 */
object ImageLoad {
    fun setImage(url: String, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    /**
     * Without a cross-fade, for rounded image views.
     */
    fun setImages(url: String, view: ImageView) {
        Glide.with(view).load(url).dontAnimate().into(view)
    }

    /**
     * A round avatar; the app's logo stands in for a missing one.
     */
    fun setUserAvatar(url: String, view: ImageView) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform())
            .error(R.mipmap.ic_logo).into(view)
    }
}
