// Stand-in for DragRatingView (com.github.saran2020:DragRatingView, not served by any registry): only the members this app calls.
package com.github.saran2020.dragrating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

/**
 * A row of five stars rated by tapping or dragging across it. The drawable map gives, per key from 0
 * to 1, the picture of a star filled that much; the smallest key above 0 is the step the rating moves
 * by (1 = whole stars).
 */
public class DragRatingView extends View {
    private static final int STARS = 5;
    private final TreeMap<Float, Drawable> drawables = new TreeMap<>();
    private float rating;

    public DragRatingView(Context context) {
        this(context, null);
    }

    public DragRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableAssetMap(Map<Float, Drawable> map) {
        drawables.clear();
        drawables.putAll(map);
        requestLayout();
        invalidate();
    }

    /** From 0 to 5, in steps of the drawable map's smallest key above 0. */
    public float getRating() {
        return rating;
    }

    private float starSize() {
        int size = 0;
        for (Drawable d : drawables.values()) size = Math.max(size, Math.max(d.getIntrinsicWidth(), d.getIntrinsicHeight()));
        return size > 0 ? size : 32 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) starSize();
        setMeasuredDimension(resolveSize(star * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int star = (int) Math.min(starSize(), (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            Map.Entry<Float, Drawable> e = drawables.floorEntry(Math.max(0f, Math.min(1f, rating - i)));
            if (e == null) continue;
            int x = getPaddingLeft() + i * star;
            e.getValue().setBounds(x, getPaddingTop(), x + star, getPaddingTop() + star);
            e.getValue().draw(canvas);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float raw = width > 0 ? (event.getX() - getPaddingLeft()) / width * STARS : 0;
        Float step = drawables.higherKey(0f);
        float s = step == null || step <= 0 ? 1f : step;
        rating = Math.max(0, Math.min(STARS, (float) Math.ceil(raw / s) * s));
        invalidate();
        if (action == MotionEvent.ACTION_UP) performClick();
        return true;
    }
}
