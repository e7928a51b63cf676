/*
 * Pager adapter whose pages are a fixed list of prepared Views, added to the container when a page
 * is created and removed when it is destroyed.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 简单的viewpager适配器
 */
public class ViewPagerAdapter2 extends PagerAdapter {
    private final List<View> views;
    private final Context context;

    public ViewPagerAdapter2(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }


    @Override
    public int getCount() {
        return views.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page View itself, so pages match by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so it must have been removed through destroyItem before
        // the pager instantiates it again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
