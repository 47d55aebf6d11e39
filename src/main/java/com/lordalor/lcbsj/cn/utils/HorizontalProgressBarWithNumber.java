package com.lordalor.lcbsj.cn.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.lordalor.lcbsj.cn.R;

/**
 * A horizontal progress bar drawn as a reached and an unreached line, with an optional circle at
 * the reached end and the progress number written in it.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int reachedColor = 0xFFFF5A3C;
    private int unreachedColor = 0xFFE6E6E6;
    private int circleColor = 0xFFFF5A3C;
    private int textColor = 0xFFFFFFFF;
    private float reachedHeight;
    private float unreachedHeight;
    private float textSize;
    private boolean mIfDrawText = true;
    private boolean mIfDrawCircle = true;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedHeight = dp(4);
        unreachedHeight = dp(4);
        textSize = sp(10);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        reachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, reachedColor);
        unreachedColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, unreachedColor);
        circleColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_circle_color, reachedColor);
        textColor = a.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, textColor);
        reachedHeight = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height, reachedHeight);
        unreachedHeight = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height, unreachedHeight);
        textSize = a.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        // 0 visible, 1 invisible
        mIfDrawText = a.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0) == 0;
        if (a.hasValue(R.styleable.HorizontalProgressBarWithNumber_porgress_jindu)) {
            setProgress(a.getInt(R.styleable.HorizontalProgressBarWithNumber_porgress_jindu, 0));
        }
        a.recycle();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Whether the progress number is drawn.
     */
    public void setmIfDrawText(boolean ifDrawText) {
        mIfDrawText = ifDrawText;
        invalidate();
    }

    /**
     * Whether the circle at the reached end is drawn.
     */
    public void setmIfDrawCircle(boolean ifDrawCircle) {
        mIfDrawCircle = ifDrawCircle;
        invalidate();
    }

    private float radius() {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float forText = Math.max(fm.descent - fm.ascent, paint.measureText(String.valueOf(getMax()))) / 2 + dp(2);
        return Math.max(forText, Math.max(reachedHeight, unreachedHeight));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) Math.ceil(2 * radius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float r = radius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float length = Math.max(0, right - left);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ratio = getMax() > 0 ? Math.min(1f, getProgress() / (float) getMax()) : 0f;
        float reachedX = left + length * ratio;

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(unreachedHeight);
        canvas.drawLine(reachedX, centerY, left + length, centerY, paint);
        if (ratio > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            canvas.drawLine(left, centerY, reachedX, centerY, paint);
        }
        if (mIfDrawCircle) {
            paint.setColor(circleColor);
            canvas.drawCircle(reachedX, centerY, r, paint);
        }
        if (mIfDrawText) {
            paint.setTextSize(textSize);
            // Without the circle behind it the number takes the reached colour to stay readable.
            paint.setColor(mIfDrawCircle ? textColor : reachedColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(getProgress()), reachedX, baseline, paint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
