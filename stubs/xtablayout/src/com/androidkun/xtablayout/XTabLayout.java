// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by any registry): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab strip: material's TabLayout, which gives setupWithViewPager (one tab per page title of the
 * pager's adapter, kept in step with the pager) and getTabAt(i).select(). Layouts style it with
 * TabLayout's own attributes (app:tabIndicatorColor, app:tabSelectedTextColor, app:tabMode, ...).
 */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
