/*
 * Builds the tab strip above the search screen's pager and binds the two together. Each title's
 * position in TITLES is both its tab index and the pager page it selects. That keeps the strip and
 * the pager in step through clicks and, via ViewPagerHelper, through swipes.
 */
package com.albefen.jiuducaijing.SeekModule.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.albefen.jiuducaijing.R;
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

/** The search screen's tabs (indicator_home) over its five result pages, in the pager's order. */
public class SeekPresenter {
    /**
     * Order must match the pager's pages; getCount and the click handler both index this array.
     */
    private static final String[] TITLES = {"直播", "用户", "财经圈", "视频", "学堂"};

    public void setupViewPager(Activity activity, final ViewPager pager) {
        MagicIndicator indicator = (MagicIndicator) activity.findViewById(R.id.indicator_home);
        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the five titles across the full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // A colour-transition title blends from black to the selected red as the pager
                // scrolls toward its page.
                SimplePagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(Color.BLACK);
                title.setSelectedColor(Color.parseColor("#be2632"));
                title.setText(TITLES[i]);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the tab position, used directly as the pager index.
                        pager.setCurrentItem(i);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setLineHeight(ScreenUtils.dpToPx(context, 2.0F));
                // #ffbe2632 is #be2632 with full alpha, so the line matches the selected title
                // colour.
                line.setColors(Color.parseColor("#ffbe2632"));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(indicator, pager);
    }
}
