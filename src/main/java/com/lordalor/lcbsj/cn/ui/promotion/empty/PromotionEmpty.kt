/*
 * Empty-state layout for promotion lists. It inflates empty_promotion through BaseLayout and binds
 * no data and no clicks.
 */
package com.lordalor.lcbsj.cn.ui.promotion.empty

import android.content.Context

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseLayout

class PromotionEmpty(context:Context):BaseLayout(context) {

    override fun initLayout() = R.layout.empty_promotion

    override fun initLayoutData() {

    }

    override fun clickListener() {

    }
}
