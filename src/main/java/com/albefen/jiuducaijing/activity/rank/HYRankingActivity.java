/*
 * Shows five ranking pages for one room in a swipeable pager with a matching tab indicator.
 * initViews calls dismissLoading, which reads the room ID from the intent extras, builds the
 * pager, binds the indicator and wires the back container. The room ID has to be read before
 * setupViewPager, because each fragment copies it into its arguments when it is created. Tab
 * titles and fragment types line up by position.
 */
package com.albefen.jiuducaijing.activity.rank;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.rank.HYRankingFragment;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.view.BaseView;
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

public class HYRankingActivity extends BaseActivity implements BaseView{

    @BindView(R.id.indicator_home)
    MagicIndicator indicatorHome;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.cancel)
    LinearLayout cancel;
    /**
     * Filled in tab order by addFragment; setupViewPager appends to it, so a second call would
     * double the pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    private static final String[] tabTitles = {"日榜", "总榜", "守护榜", "分享榜", "粉丝团"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    /**
     * Read from the "roomId" extra before any fragment is built; getString gives null when that
     * key is absent.
     */
    String roomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initViews() {
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        Bundle extras = getIntent().getExtras();
        roomId = extras.getString("roomId");
        viewPager.setScanScroll(true);
        setupViewPager();
        setupIndicator();
        cancel.setOnClickListener(c -> finish());
    }

    // 添加Fragment
    public void addFragment(String type) {
        HYRankingFragment rankingFragment = new HYRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // The same room ID goes to every page, and the pages differ only in their "type" value.
        bundle.putString("roomId", roomId);
        rankingFragment.setArguments(bundle);
        fragments.add(rankingFragment);
    }

    public void setupViewPager() {
        viewPager.setScanScroll(true);
        // Types 1, 4, 3, 2 and 11 back the titles 日榜, 总榜, 守护榜, 分享榜 and 粉丝团 in that order, so
        // reordering one list means reordering the other.
        addFragment("1");
        addFragment("4");
        addFragment("3");
        addFragment("2");
        addFragment("11");
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 2 keeps only the pages within two positions of the current
        // one attached; pages further away may be released and rebuilt when swiped to.
        viewPager.setOffscreenPageLimit(2);
    }


    public void setupIndicator() {
        if (this == null) {
            return;
        }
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
                // Tapping a title selects its page, and ViewPagerHelper.bind at the end keeps the
                // indicator in step during swipes.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            // 指示器线条样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Computed inline for five tabs: a 1080-pixel screen gives 1080 / 5 = 216 per tab,
                // 216 / 5 = 43 after truncation, and 43 * 4 = 172 pixels of line.
                indicator.setLineWidth(HYApplication.screenWidth / tabTitleList.size() / 5 * 4);
                // One dp converted to pixels for the current screen density.
                indicator.setLineHeight(ScreenUtils.dpToPx(context, 1.0F));
                indicator.setColors(Color.parseColor("#ffbe2632"));
                return indicator;
            }

        });
        indicatorHome.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicatorHome,viewPager);
    }

}
