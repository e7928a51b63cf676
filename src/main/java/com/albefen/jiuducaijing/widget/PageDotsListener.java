/*
 * Builds a row of dot images in the given layout, one for each page, and as a ViewPager listener
 * changes which dot is selected whenever a page is selected; scroll progress and state changes are
 * ignored.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

/**
 * Page indicator: fills the layout with one dot a page and keeps the dot of the selected page selected.
 */
public class PageDotsListener implements ViewPager.OnPageChangeListener {
    private final LinearLayout dotsLayout;

    public PageDotsListener(Context context, LinearLayout dotsLayout, int count) {
        this.dotsLayout = dotsLayout;
        // Clears earlier dots so a rebuilt indicator keeps none of the old ones; a count of zero
        // leaves the layout empty.
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.dot_selector);
            dot.setPadding(5, 0, 5, 0);
            dot.setSelected(i == 0);
            dotsLayout.addView(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one dot ends up selected when position is below the dot count, and none
        // otherwise.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
