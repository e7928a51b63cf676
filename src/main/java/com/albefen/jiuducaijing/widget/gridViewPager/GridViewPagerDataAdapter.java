/*
 * Holds the item list and grid shape that the pager reads, and declares the callbacks the pager
 * makes: the page count after each rebuild, a list adapter for each page's slice of items, and
 * item clicks tagged with their page.
 */
package com.albefen.jiuducaijing.widget.gridViewPager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GridViewPagerDataAdapter<T> {
    public int rows;
    public int columns;
    public List items;

    public GridViewPagerDataAdapter(List<T> items, int rows, int columns) {
        this.items = items;
        this.rows = rows;
        this.columns = columns;
    }

    public abstract void onPageCountChanged(int pageCount);

    public abstract BaseAdapter createPageAdapter(List<T> items, int page);

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int page);
}
