// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served by any registry): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView (no zoom here) that reports a tap with where it fell, as fractions of its width and height. */
public class PhotoView extends AppCompatImageView {
    /** Told of a tap on the photo; x and y run from 0 to 1 across the view. */
    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }

    private OnPhotoTapListener onPhotoTapListener;
    private float lastX = -1f;
    private float lastY = -1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A tap (or a click without a touch) reports the touch point, or the centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onPhotoTapListener != null) {
            float x = lastX < 0 || getWidth() == 0 ? 0.5f : lastX / getWidth();
            float y = lastY < 0 || getHeight() == 0 ? 0.5f : lastY / getHeight();
            lastX = lastY = -1f;
            onPhotoTapListener.onPhotoTap(this, x, y);
            return true;
        }
        return handled;
    }
}
