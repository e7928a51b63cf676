/*
 * Feeds a caller-owned list of LazyFragment pages to a ViewPager, so list order is page order and
 * list size is page count.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.albefen.jiuducaijing.utils.LazyFragment;

import java.util.ArrayList;

public class ArticleFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<LazyFragment> fragments;

    public ArticleFragmentAdapter(FragmentManager fm, ArrayList<LazyFragment> fragments) {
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
     * Does nothing, so the base class never detaches a page's fragment once the page leaves the
     * pager's kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
