/*
 * Callbacks that a pager sends to a navigator: attach and detach, scrolling, selection, scroll
 * state, and data changes.
 */
package com.lanvivio.commlib.view.indicator;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();

}
