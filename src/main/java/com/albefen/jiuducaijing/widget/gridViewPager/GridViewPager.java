/*
 * Splits a flat item list into pages of rows × columns cells, shows each page as a grid inside
 * this pager, and sizes the pager to its tallest page. A data adapter supplies the items, the grid
 * shape, a list adapter for each page and the click handling. Setting the data adapter copies
 * those values and builds the pages, and updatePages can rebuild them later, reusing grid views it
 * already created. The grids live in the pages list, which the pager adapter and onMeasure both
 * read.
 */
package com.albefen.jiuducaijing.widget.gridViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends ViewPager {
    private List items;
    private int rows;
    private int columns;
    /**
     * Grid views kept across updatePages calls, indexed by page number; after a rebuild its size
     * equals the computed page count.
     */
    private List<GridView> pages = new ArrayList<GridView>();
    private GridViewPagerAdapter adapter;
    private GridViewPagerDataAdapter dataAdapter;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPagerDataAdapter getGridViewPagerDataAdapter() {
        return dataAdapter;
    }

    public void setGridViewPagerDataAdapter(GridViewPagerDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
        // A null or empty list returns before anything is copied, so items, rows and columns keep
        // their old values and no pages are built, though the new data adapter is still stored.
        if (this.dataAdapter.items == null || this.dataAdapter.items.size() == 0) {
            return;
        }
        this.items = this.dataAdapter.items;
        this.rows = this.dataAdapter.rows;
        this.columns = this.dataAdapter.columns;
        updatePages();
    }

    public void updatePages() {
        int pageSize = columns * rows;
        // Ceiling division: 10 items at 2 rows × 4 columns gives pageSize 8, then 10 / 8 = 1, plus
        // 1 for the remainder 2, so 2 pages.
        int pageCount = this.items.size() / pageSize + (this.items.size() % pageSize == 0 ? 0 : 1);
        if (this.pages.size() > pageCount) {
            // Removes surplus grids from the end when the list shrank, so no empty trailing pages
            // remain.
            for (int i = this.pages.size() - 1; i >= pageCount; i--) {
                this.pages.remove(i);
            }
        }
        // The data adapter hears the new count before any page is filled.
        dataAdapter.onPageCountChanged(pageCount);

        for (int i = 0; i < pageCount; i++) {
            WrapContentGridView gridView;
            if (i < this.pages.size()) {
                gridView = (WrapContentGridView) this.pages.get(i);
            } else {
                gridView = new WrapContentGridView(getContext());
                gridView.setGravity(Gravity.CENTER);
                gridView.setClickable(true);
                gridView.setFocusable(true);
                this.pages.add(gridView);
            }
            gridView.setNumColumns(columns);
            // The last page may be short: with 10 items and pageSize 8, page 1 takes indexes 8 up
            // to 10, which is two items; subList gives a view backed by items.
            int endIndex = Math.min((i + 1) * pageSize, this.items.size());
            BaseAdapter pageAdapter = dataAdapter.createPageAdapter(this.items.subList(i * pageSize, endIndex), i);
            gridView.setAdapter(pageAdapter);
            // A final copy of the loop index, so each listener reports its own page with the
            // position inside that page.
            final int page = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dataAdapter.onItemClick(parent, view, position, id, page);
                }
            });
        }

        // A fresh pager adapter on every rebuild, so the pager reads the current list of grids.
        this.adapter = new GridViewPagerAdapter(getContext(), this.pages);
        this.setAdapter(this.adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 动态设置它的高度
        int height = 0;
        // Each page is measured with the pager's width spec and an UNSPECIFIED height spec, so it
        // reports its full content height.
        for (int i = 0; this.pages != null && i < this.pages.size(); i++) {
            View child = this.pages.get(i);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthMeasureSpec, childWidthSpec);
            int h = child.getMeasuredHeight();
            if (h > height) {  //采用最大的view的高度。
                height = h;
            }
        }
        // Padding is added to the tallest page's height, and the result is forced as an EXACTLY
        // spec.
        height += this.getPaddingBottom();
        height += this.getPaddingTop();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
