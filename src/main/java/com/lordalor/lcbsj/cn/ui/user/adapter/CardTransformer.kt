/*
 * Scales ViewPager pages so the centred page is enlarged and neighbours shrink back as they move
 * away.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class CardTransformer : ViewPager.PageTransformer {
    private val MIN_SCALE = 1f
    private val MAX_SCALE = 1.2f
    override fun transformPage(page: View, position: Float) {
        if (position <= 1) {
            // Position 0 gives 1.2, ±0.5 gives 1.1 and ±1 gives 1.0; pages left of -1 also land
            // here, so -2 gives 0.8.
            val scaleFactor = MIN_SCALE + (1 - abs(position)) * (MAX_SCALE - MIN_SCALE)
            page.setScaleX(scaleFactor)
            if (position > 0) {
                // At exactly 0 neither branch runs and translationX keeps its earlier value.
                page.translationX = -scaleFactor * 2
            } else if (position < 0) {
                page.translationX = scaleFactor * 2
            }
            page.setScaleY(scaleFactor)
        } else { //(1,+∞)
            page.setScaleX(MIN_SCALE)
            page.setScaleY(MIN_SCALE)
        }
    }
}
