/*
 * initIndicator builds a MagicIndicator navigator whose titles come from TITLES and binds it to
 * the given ViewPager. Tapping a title turns the pager, and swiping the pager moves the highlight
 * and the underline.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.presenter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view.CourseListView;
import com.albefen.jiuducaijing.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/** The school screen's course-type tabs over its three course list pages (type 0, 1, 2). */
public class CoursePresenter {
    /**
     * Each title's index is also its pager page index, so the order here must match the order of
     * the pager's pages.
     */
    private static final String[] TITLES = {"全部", "直播课", "视频课"};
    private final CourseListView view;

    public CoursePresenter(CourseListView view) {
        this.view = view;
    }

    public void initIndicator(final ViewPager pager, Context context, MagicIndicator indicator) {
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the titles to fill the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The colour-transition title fades between gray and black as the pager scrolls,
                // not only when a page is selected.
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.BLACK);
                title.setText(TITLES[i]);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is this title's own index, captured for each title, so every title
                        // opens its matching page.
                        pager.setCurrentItem(i);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                // The underline is 2 dp tall, converted to pixels for this screen.
                line.setLineHeight(ScreenUtils.dpToPx(context, 2.0F));
                line.setColors(Color.RED);
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Without this bind the indicator would not follow page swipes or changes made through
        // setCurrentItem.
        ViewPagerHelper.bind(indicator, pager);
    }
}
