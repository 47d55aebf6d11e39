package com.lordalor.lcbsj.cn.ui.discover.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that swallows the IllegalArgumentException the base class can throw
 * while intercepting touch events.
 */
open class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		// The base class can throw IllegalArgumentException here, and catching it keeps that touch
		// event from crashing.
		try {
			return super.onInterceptTouchEvent(ev)
		} catch (e: IllegalArgumentException) {
			e.printStackTrace()
			// Returning false means no interception, so the event goes on to child views.
			return false
		}

	}
}
