// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** One banner page: finds its views once, then shows one item at a time. */
public abstract class Holder<T> {
    public final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    /** Finds the page's views in the inflated layout. */
    protected abstract void initView(View itemView);

    /** Shows one item of the banner's list on this page. */
    public abstract void updateUI(T data);
}
