/*
 * Feeds a ViewPager a fixed list of fragments, with titles matched by index.
 */
package com.lanvivio.education.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面和 TabLayout 的标题，两个列表按下标一一对应
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The lists are kept by reference, so later changes to them reach the adapter; titles must
        // be at least as long as fragments.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks only for pages it has not created yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If titles is shorter than fragments, this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
