/*
 * Serves a fixed, caller-owned list of page fragments to a ViewPager by index. destroyItem does
 * nothing, so fragments scrolled away stay attached instead of being detached by
 * FragmentPagerAdapter.
 */
package com.albefen.jiuducaijing.SeekModule.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.base.PageFragment;

import java.util.ArrayList;

public class SeekPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself, not a copy.
     */
    ArrayList<PageFragment> pages ;
    public SeekPagerAdapter(FragmentManager fm , ArrayList<PageFragment> list) {
        super(fm);
        pages = list;
    }


    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
    //不销毁页面，保留已创建的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
