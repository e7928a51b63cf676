/*
 * Shows three swipeable pages titled 推荐, 最新 and 热门, each an HYRecommendAnswerFragmengt built with
 * a "type" argument of "1", "2" or "3", above a MagicIndicator tab strip. initViews calls init,
 * which gets the UMShareAPI instance, builds the pager and then builds the tab strip. The strip's
 * tab clicks set the pager's page, and ViewPagerHelper.bind makes swipes move the strip, so both
 * always show the same index. Tab titles and fragments are matched only by list position. The
 * cancel view closes the screen.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.faqs.HYRecommendAnswerFragmengt;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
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

/**
 * Describe: 推荐提问主页
 */
public class HYAnswerQuestionActivity extends BaseActivity {

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.toolbar_editor_article)
    Toolbar toolbarEditorArticle;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * Filled by addFragment in call order and then handed to the adapter, so a fragment's index
     * here is its page and tab index.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private final static String[] TAB_TITLES = {"推荐", "最新", "热门"};
    FragmentPageAdapter pagerAdapter = null;

    /**
     * getCount reads this list, so it must hold as many entries as fragments holds pages (three);
     * an extra title would give a tab with no page to switch to.
     */
    private List<String> titles = Arrays.asList(TAB_TITLES);//对要显示的标题赋值 标题数组
    UMShareAPI shareApi2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initViews() {

        init();

    }

    /**
     * The pager is set up before the indicator because initIndicator binds the strip to viewPager
     * and its tab clicks call viewPager.setCurrentItem.
     */
    public void init() {
        shareApi2 = UMShareAPI.get(this);
        initViewPager();
        initIndicator();
    }

    private void initIndicator() {
        // Display width in pixels, read once and captured by the adapter below to size every
        // title.
        final int width = getWindowManager().getDefaultDisplay().getWidth();
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator_homes);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                // Each title gets two thirds of an equal share of the width, using integer
                // division at every step; with width 1080 and three titles, 1080/3 = 360, 360/3 =
                // 120, times 2 = 240 pixels.
                simplePagerTitleView.setWidth((width / titles.size()) / 3 * 2);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);

                try {
                    simplePagerTitleView.setText(titles.get(i));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // i is captured as final, so each title jumps to its own page.
                            viewPager.setCurrentItem(i);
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
                // The underline under the selected tab is drawn red.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//在标题之间显示间隔
        // Its only override is getIntrinsicWidth, so this drawable sets the divider width: the
        // titles are pushed 15dp apart.
        final ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYAnswerQuestionActivity.this, 15.0F);
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        // Without this binding, swiping the pager would not move the indicator or change title
        // colours.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public void initViewPager() {
        viewPager.setScanScroll(true);//true是可以滑动，false是不能滑动
        addFragment("1");
        addFragment("2");
        addFragment("3");
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);//缓存fragment数量

    }

    /**
     * setup TabFragment
     */
    public void addFragment(String type) {

        HYRecommendAnswerFragmengt recommendAnswerFragmengt = new HYRecommendAnswerFragmengt();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        recommendAnswerFragmengt.setArguments(bundle);
        fragments.add(recommendAnswerFragmengt);

    }

    /**
     * The generated binding calls this through a debouncing listener on the cancel view.
     */
    @OnClick(R.id.cancel)
    public void onClick() {

        finish();
    }
}
