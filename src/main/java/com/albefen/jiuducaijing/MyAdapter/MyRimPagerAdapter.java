/*
 * Hands a fixed list of fragments to a ViewPager by position.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of the older screens' pagers: the given fragments, in order. */
public class MyRimPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public MyRimPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The list must be set and non-null, because the count is read from it directly.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when it holds no fragment for that position
        // yet, and then keeps the instance in the manager.
        return fragments.get(position);
    }
}
