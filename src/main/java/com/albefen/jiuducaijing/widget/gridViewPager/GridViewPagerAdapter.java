package com.albefen.jiuducaijing.widget.gridViewPager;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.albefen.jiuducaijing.adapter.ViewPagerAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a GridViewPager: one grid each, shown through the plain view pager adapter.
 */
public class GridViewPagerAdapter extends ViewPagerAdapter2 {

    public GridViewPagerAdapter(Context context, List<GridView> pages) {
        super(context, new ArrayList<View>(pages));
    }
}
