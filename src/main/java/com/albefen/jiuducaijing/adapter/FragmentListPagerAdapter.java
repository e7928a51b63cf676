/*
 * Pages a fixed list of fragments in a ViewPager. Each page's fragment comes straight from the
 * list passed to the constructor. Tab titles are read from HYStockDataActivity.tabTitles.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.activity.stock.HYStockDataActivity;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the titles array, so with 3 titles position 4 gets
        // title index 1.
        return HYStockDataActivity.tabTitles[position % HYStockDataActivity.tabTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The empty body skips FragmentPagerAdapter's detach step, so fragments paged out of range
     * keep their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
