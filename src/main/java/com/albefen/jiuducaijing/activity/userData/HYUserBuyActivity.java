/*
 * Builds a three-tab screen: a MagicIndicator tab strip above a ViewPager whose pages are three
 * fragments. onCreate sets up the navigator's titles and underline, links strip and pager so that
 * each follows the other, then fills fragments in TAB_TITLES order and hands them to a
 * FragmentPagerAdapter. TAB_TITLES is the one source of the tab count for both the navigator and
 * the adapter, and its positions must match the fragment choice in the loop.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.ARefreshBaseFragment;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.userData.BuyColumnFragment;
import com.albefen.jiuducaijing.fragment.userData.BuyVideoFragment;
import com.albefen.jiuducaijing.fragment.userData.BuyVipFragment;

import java.util.ArrayList;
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

public class HYUserBuyActivity extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;

    /**
     * Index i holds the page for TAB_TITLES[i]; the list is filled once in onCreate and served as
     * is by the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private static final String[] TAB_TITLES = new String[]{"精品专栏", "视频", "课程"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first, because mIndicator and mVp are used below and must be
        // bound by then.
        super.onCreate(savedInstanceState);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the titles across the strip's width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a color-transition text view wrapped in a badge container; the
                // text fades between the normal and selected colors as the pager scrolls.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E51C22"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // index runs from 0 to getCount()-1, so TAB_TITLES[index] is in range; if anything
                // here throws, the trace is printed and the badge view is returned with no title
                // inside.
                try {
                    simplePagerTitleView.setText(TAB_TITLES[index]);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVp.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#E51C22"));
                // Wrap-content mode sizes the underline to the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        // Links strip and pager, so swipes move the underline and title taps (through
        // setCurrentItem) move the pager.
        ViewPagerHelper.bind(mIndicator, mVp);

        for (int i = 0; i < TAB_TITLES.length; i++) {
            ARefreshBaseFragment fragment;
            // Index to fragment: 0 gives BuyColumnFragment, 1 gives BuyVideoFragment, and every
            // later index gives BuyVipFragment, so a fourth title would also get a BuyVipFragment.
            if (i == 0) {
                fragment = new BuyColumnFragment();
            } else if (i == 1) {
                fragment = new BuyVideoFragment();
            } else {
                fragment = new BuyVipFragment();
            }
            fragments.add(fragment);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Left empty so pages scrolled out of range are never detached and keep their views.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        mVp.setAdapter(adapter);
    }

    @Override
    public String getTitleText() {
        return "我的购买";
    }
}
