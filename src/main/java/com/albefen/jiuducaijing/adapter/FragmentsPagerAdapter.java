/*
 * Serves ViewPager pages straight from a caller-supplied list of fragments, and the page count
 * equals the list size.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * <p>
 * Description:viewPager适配器
 * </p>
 */
public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is held by reference, so the caller's list is the source of pages, and getItem throws
     * for a position outside it.
     */
    ArrayList<Fragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is destroyed here.
    }
}
