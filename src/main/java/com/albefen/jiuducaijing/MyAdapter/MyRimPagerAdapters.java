/*
 * Supplies ViewPager pages from a list of MainResume fragments, where page i is element i. The
 * list is kept by reference, not copied.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.Utils.MainResume;

import java.util.ArrayList;

public class MyRimPagerAdapters extends FragmentPagerAdapter {
    ArrayList<MainResume> fragments;

    public MyRimPagerAdapters(FragmentManager fm, ArrayList<MainResume> fragmentss) {
        super(fm);
        fragments = fragmentss;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Left empty so a page's fragment stays attached when it scrolls out of range, instead of
     * being detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用父类实现，页面不被销毁
    }


}
