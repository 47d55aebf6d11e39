// Stand-in for UltimateTabLayout (com.athbk:ultimatetablayout, not served by any registry): only the members this app calls.
package com.athbk.ultimatetablayout;

/** What a tab strip asks its pager adapter for each tab: an icon, a title, and whether it may show a badge. */
public interface IFTabAdapter {
    int getIcon(int position);

    String getTitle(int position);

    boolean isEnableBadge(int position);
}
