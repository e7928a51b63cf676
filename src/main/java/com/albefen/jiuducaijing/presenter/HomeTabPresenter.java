/*
 * Builds the home screen's tab strip: seven fixed titles, each a colour-changing title view inside
 * a badge wrapper, with a line indicator underneath. The strip is bound to a CustomViewPager so
 * that pager scrolling and title taps stay in sync. The presenter keeps no network state, and
 * bindViewPager needs the activity's layout to hold the indicator view.
 */
package com.albefen.jiuducaijing.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.view.BaseView;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class HomeTabPresenter extends BasePresenter<BaseView> {
    /**
     * Array order is tab order. Tapping title i selects pager page i, so the pager must supply its
     * pages in this same order and count.
     */
    private static final String[] tabTitles = {"综合", "直播", "用户", "要闻", "观点", "视频", "VIP直播"};

    public HomeTabPresenter(BaseView view, Context context) {
        super(view, context);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles; calling add or remove on it
     * throws UnsupportedOperationException.
     */
    private List<String> titleList = Arrays.asList(tabTitles);

    public void bindViewPager(Activity context, CustomViewPager viewPager) {
        // The indicator is looked up by id in the activity's current layout, so that layout must
        // contain indicator_home.
        MagicIndicator indicator = (MagicIndicator) context.findViewById(R.id.indicator_home);
        if (context != null) {
            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // The badge wrapper can show a badge over the title, but none is set here.
                    BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                    SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                    // The selected colour is the same red as the indicator line below, written
                    // with an explicit opaque alpha byte.
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffbe2632"));
                    colorTransitionPagerTitleView.setText(titleList.get(index));
                    // Each title captures its own index, so a tap jumps straight to that page.
                    colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                    titleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.parseColor("#be2632"));
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            // ViewPagerHelper.bind forwards the pager's scroll and page-selection events to the
            // indicator, so the line follows swipes.
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }
}
