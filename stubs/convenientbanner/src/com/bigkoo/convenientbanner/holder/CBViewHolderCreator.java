// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by any registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Makes the pages of a banner: the layout to inflate, and the holder that binds it. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
