package com.albefen.jiuducaijing.widget;

import android.view.View;

/**
 * The stock page's tabs as its ScrollableLayout sees them: each hands over the view that scrolls
 * once the header is gone, and reloads when the page is pulled down.
 */
public class ExpandableStockWidget {

    public interface ListLoadListener {
        View getScrollableView();

        void refreshIfVisible();
    }
}
