/*
 * Hands a fixed list of prebuilt BaseMvpFragment pages to a ViewPager, returning entries by
 * position and the list size as the count. destroyItem is overridden empty, so pages that leave
 * the kept range are not detached and keep their views.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.base.BaseMvpFragment;

import java.util.ArrayList;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept as passed, not copied, so the caller's later changes to the list show through getItem
     * and getCount.
     */
    private ArrayList<BaseMvpFragment> pages;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList<BaseMvpFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * 切换不销毁Fragment
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
