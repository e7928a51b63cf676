/*
 * Gives a GridView or ListView a fixed height equal to the sum of its measured rows, so it needs
 * no scrolling of its own inside a scrolling parent. Each call builds a throwaway view for each
 * measured item through the adapter.
 */
package com.albefen.jiuducaijing.Model;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Sizes a GridView inside a ScrollView to the full height of its rows, so that all cells show. */
public class SetHeight {

    public void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        // Only the first cell of each row is measured, so a row counts as tall as its first cell;
        // with 7 items and 3 columns, items 0, 3 and 6 give the height.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        gridView.getLayoutParams().height = height;
        gridView.requestLayout();
    }

    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        // Dividers sit only between rows, so 4 items add 3 divider heights and an empty list adds
        // none.
        listView.getLayoutParams().height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.requestLayout();
    }
}
