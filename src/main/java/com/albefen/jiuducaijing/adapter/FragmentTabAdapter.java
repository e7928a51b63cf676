/*
 * Backs a ViewPager with a caller-supplied fragment list, with page i being list entry i and the
 * count being the list size.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
     * The empty body replaces the base class's detach step, so a page's fragment stays attached
     * after the page scrolls away.
     */
    @Override
    public void destroyItem(ViewGroup pager, int position, Object view) {
    }

}
