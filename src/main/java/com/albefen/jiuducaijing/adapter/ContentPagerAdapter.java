/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, both given at
 * construction; the page count comes from the fragment list.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragment 的适配器
 */

public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    // 这是自己扩展的构造方法
    public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are indexed by the same position as fragments, so titles must have at least as
        // many entries; e.g. three fragments with two titles throws ArrayIndexOutOfBoundsException
        // for position 2.
        return titles[position];
    }
}
