/*
 * Shows two ranking pages in a swipeable pager under a tab indicator, plus a popup that switches
 * the ranking period. onCreate runs the base setup, reveals the period selector, creates the
 * popup, then builds the pager and binds the indicator to it. The indicator must come after the
 * pager, because ViewPagerHelper.bind links it to that pager's adapter and scrolling. Choosing a
 * different period updates the header label and posts a code on RxBus instead of touching the
 * pages directly. Tab titles and fragments match by position, so both lists must keep the same
 * length and order.
 */
package com.albefen.jiuducaijing.activity.rank;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.fragment.rank.HYChoiceRankingFragment;
import com.albefen.jiuducaijing.utils.RankMenuPopup;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HYChoiceRankingActivity extends BaseActivity {

    @BindView(R.id.indicator_home)
    MagicIndicator indicatorHome;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.cancel)
    LinearLayout cancel;
    /**
     * Page fragments in tab order; setupViewPager appends to this list, so calling it twice would
     * double the pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    private static final String[] tabTitles = {"大咖排行榜", "粉丝贡献榜"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);


    @BindView(R.id.ranking_chart)
    TextView ranking_chart;
    @BindView(R.id.ranking_select)
    LinearLayout ranking_select;
    private RankMenuPopup optionPicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must have bound them
        // by the time it returns.
        super.onCreate(savedInstanceState);
        ranking_select.setVisibility(View.VISIBLE);
        optionPicker = new RankMenuPopup(HYChoiceRankingActivity.this);
        viewPager.setScanScroll(true);
        setupViewPager();
        setupIndicator();
    }

    // 添加Fragment
    public void addFragment(String type) {
        // Every page uses this one fragment class and differs only in the "type" string placed in
        // its arguments.
        HYChoiceRankingFragment rankingFragment = new HYChoiceRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        rankingFragment.setArguments(bundle);
        fragments.add(rankingFragment);
    }

    public void setupViewPager() {
        viewPager.setScanScroll(true);
        // Type "5" backs the first title and type "8" the second.
        addFragment("5");
        addFragment("8");
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
    }


    @OnClick({R.id.cancel, R.id.ranking_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel://返回
                finish();
                break;
            case R.id.ranking_select://排行榜切换
                // Each tap shows the popup, marks the current label as selected in it and sets the
                // selection listener again.
                optionPicker.showAtAnchor(R.id.ranking_select);
                optionPicker.selectTab(ranking_chart.getText().toString());
                optionPicker.setOnRankSelectedListener((MenuId, text) -> {
                    // Picking the period already shown does nothing, so no duplicate event is
                    // posted.
                    if (!ranking_chart.getText().toString().equals(text)) {
                        ranking_chart.setText(text);
                        // 日榜 posts code 5, 周榜 code 6 and 月榜 code 7, each with false; any other
                        // text changes the label but posts nothing.
                        switch (text) {
                            case "日榜":
                                RxBus.getInstance().postWithCode(5, false);

                                break;

                            case "周榜":
                                RxBus.getInstance().postWithCode(6, false);
                                break;
                            case "月榜":
                                RxBus.getInstance().postWithCode(7, false);
                                break;
                        }
                    }
                });
                break;
        }
    }


    public void setupIndicator() {
        if (this == null) {
            return;
        }
        // Integer share of the screen per tab; for example a 1080-pixel width gives 540.
        final int mItemWidth = HYApplication.screenWidth / tabTitleList.size();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffbe2632"));
                simplePagerTitleView.setText(tabTitleList.get(index));
                // Tapping a title jumps the pager to that page, and the binding set at the end
                // moves the indicator to match.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            // 指示器线条样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Four fifths of a tab: with 540 per tab, 540 / 5 = 108 and 108 * 4 = 432 pixels;
                // dividing first truncates, so widths not divisible by 5 lose a little.
                indicator.setLineWidth(mItemWidth / 5 * 4);
                indicator.setLineHeight(ScreenUtils.dpToPx(context, 1.0F));
                indicator.setColors(Color.parseColor("#ffbe2632"));
                return indicator;
            }

        });
        indicatorHome.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicatorHome,viewPager);
    }

}
