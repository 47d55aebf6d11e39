/*
 * ImageView that sets its measured size from an aspect ratio instead of the usual measuring. With
 * mRatio negative it takes the ratio from the drawable's intrinsic size, otherwise from mRatio.
 * mPrefer picks which spec dimension is kept and which is derived.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoRatioImageview extends ImageView {

    /**
     * Height-to-width factor; any negative value means use the drawable's own proportions.
     */
    private float mRatio = -1.0f;
    /**
     * 0 keeps the spec width and derives the height; any other value keeps the spec height.
     */
    private int mPrefer = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        //比例为负时按图片原始宽高比计算；mPrefer 为 0 时以宽为准，否则以高为准
        if (mRatio < 0) {
            if (getDrawable() == null) {
                // With no drawable there is no intrinsic size to scale from, so normal ImageView
                // measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int drawableWidth = getDrawable().getIntrinsicWidth();
                int drawableHeight = getDrawable().getIntrinsicHeight();
                if (mPrefer == 0) {
                    // Multiplying before dividing keeps integer precision: for a 400x300 drawable
                    // and width 800, the height is 300*800/400 = 600.
                    int height = drawableHeight * widthSize / drawableWidth;
                    setMeasuredDimension(widthSize, height);
                } else {
                    int width = drawableWidth * heightSize / drawableHeight;
                    setMeasuredDimension(width, heightSize);
                }
            }
        } else {
            if (mPrefer == 0) {
                // For a width of 1080 and a ratio of 0.5 the height is 540; the cast truncates any
                // fraction.
                int height = (int) (widthSize * mRatio);
                setMeasuredDimension(widthSize, height);
            } else {
                // For a height of 540 and a ratio of 0.5 the width is 540/0.5 = 1080.
                int width = (int) (heightSize / mRatio);
                setMeasuredDimension(width, widthSize);
            }
        }
    }
}
