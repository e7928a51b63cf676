/*
 * Builds the home screen: six category fragments in a CustomViewPager, with a MagicIndicator tab
 * strip that follows the pager and drives it. onCreateView calls initViewPager before
 * initIndicator. The order matters because the tab click listeners and ViewPagerHelper.bind both
 * use the viewPager field that initViewPager sets. Titles and pages are matched only by position:
 * TAB_TITLES[i] labels fragments.get(i), so the two must keep the same length and order.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 首页
 */

public class HomeFragment extends Fragment {
    /**
     * Six titles, one for each page that initViewPager adds, in the same order.
     */
    private static final String[] TAB_TITLES = {"热门","股市","期货","黄金","现货","外汇"};
    View rootView;

    //分类页面的 ViewPager
    private CustomViewPager viewPager;

    private ChoiceFragment choiceFragment;

    private StockMarketFragment stockMarketFragment;

    private FurturesFragment furturesFragment;

    private PreciousMetalsFragment preciousMetalsFragment;

    private SpotFragment spotFragment;

    //外汇
    private ForeignCurrencyFragment foreignCurrencyFragment;

    /**
     * Page list handed to the adapter. initViewPager clears it first, so recreating the view does
     * not leave twelve pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    MyRimPagerAdapter pagerAdapter = null;

    //需要 三方框架显示的 标签标题
    private List<String> titles = Arrays.asList(TAB_TITLES);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home,container,false);
        //初始化 viewpager
        initViewPager();
        //初始化 第三方组件
        initIndicator();
        return rootView;
    }

    private void initIndicator() {
        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator_home);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode divides the strip's width among the tabs instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, not from fragments. With six of each, the
                // two agree.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge container, but no badge is set here, so only
                // the text shows.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                // The title view shifts its colour between gray and black as its page is selected.
                simplePagerTitleView.setText(titles.get(index));
                UIUtil.dip2px(getContext(),4.0);
                simplePagerTitleView.setPadding(0,0,0,0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so tapping tab 3 selects page 3 of the pager.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single red line marks the selected tab.
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Dividers go only between titles, so six tabs get five gaps.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable created with no colour and used only for its intrinsic width, which sets
        // the gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(getActivity(), 15);
            }
        });
        // Swiping the pager now moves the indicator. The click listeners above handle the other
        // direction.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public void initViewPager() {
        //获取viewPager
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setScanScroll(true);
        //初始化各分类的Fragment

        choiceFragment = new ChoiceFragment();
        stockMarketFragment = new StockMarketFragment();
        furturesFragment = new FurturesFragment();
        preciousMetalsFragment = new PreciousMetalsFragment();
        spotFragment = new SpotFragment();
        foreignCurrencyFragment = new ForeignCurrencyFragment();

        //添加 fragment
        fragments.clear();
        fragments.add(choiceFragment);
        fragments.add(stockMarketFragment);
        fragments.add(furturesFragment);
        fragments.add(preciousMetalsFragment);
        fragments.add(spotFragment);
        fragments.add(foreignCurrencyFragment);

        //ViewPager适配器
        pagerAdapter = new MyRimPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        //设置缓存数量
        viewPager.setOffscreenPageLimit(5);
    }
}
