/*
 * Serves a caller-owned list of fragments as ViewPager pages, with page i being list entry i and
 * the page count being the list size.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The empty body keeps the base class from detaching fragments that leave the kept page range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
