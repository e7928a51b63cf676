/*
 * Pages over a prebuilt list of views given through setData. It adds page i's view to the pager
 * when the page is created and removes it when the page is destroyed. Each view is its own page
 * key, as isViewFromObject compares by identity, and setData must run before the pager asks for
 * the count.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    ArrayList<View> views;
    Context context;

    public void setData(ArrayList<View> views, Context context) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        View view = views.get(position);
        return views.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Failures during removal are printed and swallowed, so paging carries on.
        try {
            ((ViewPager) container).removeView(views.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
