/*
 * Serves a fixed list of prebuilt views to a ViewPager. A view is added to the container when its
 * page is created and removed when the page is dropped.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of ready-made views, as the guide at the first start shows them. */
public class MyPagerAdapetrs extends PagerAdapter {
    private List<View> views;

    /**
     * Only the list is kept; the context is not stored.
     */
    public void setViews(List<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // With no views set yet, the pager has no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so the match is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
