/*
 * Stops any frame animation that is set and shows a cached closed-mouth drawable as the view's
 * background, posting the work to the UI thread, so the context must be an Activity.
 */
package com.megvii.meglive_sdk.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.megvii.meglive_sdk.R;

public final class BackgroundAnimator {
	public Context context;
	AnimationDrawable animationDrawable = null;
	Drawable background = null;
	View view;

	public BackgroundAnimator(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 刷新背景图
	 */
	public final void refreshBackground() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (null != animationDrawable) {
					animationDrawable.stop();
				}
				// The drawable is resolved only on the first call and cached in background, so
				// later calls reuse it.
				if (null == background) {
					int resid = ResourceFinder.getInstance(context).getResourceId(context.getResources().getString(R.string.key_mouth_close));
					background = context.getResources().getDrawable(resid);
				}
				// A hidden or gone view keeps its current background.
				if (view.getVisibility() == View.VISIBLE) {
					view.setBackgroundDrawable(background);
				}
			}
		});
	}
}
