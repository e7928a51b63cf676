/*
 * Hosts three answer-list tabs in one activity: a swipeable pager of answer fragments and a tab
 * strip synced to it. onCreate binds the views, then fills the pager, then builds the indicator.
 * The pager must get its adapter before ViewPagerHelper links it to the indicator. Each fragment
 * gets a different "type" argument, which it sends as the request's type parameter. The title list
 * and the fragment list are matched by index, so tab i shows fragment i. The cancel view closes
 * the activity.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;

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

public class AnswerQuestionActivity extends FragmentActivity {
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.toolbar_editor_article)
    Toolbar toolbarEditorArticle;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.indicator_homes)
    MagicIndicator indicatorHome;
    /**
     * Filled by addFragment in initViewPager before the adapter is built; list order is page
     * order.
     */
    ArrayList<Fragment> fragments = new ArrayList();

    MyRimPagerAdapter pagerAdapter = null;
    /**
     * Must hold as many entries as initViewPager adds fragments, since getCount uses this list
     * while the pager uses the fragment list.
     */
    private static final String[] TITLES = { "推荐", "最新" ,"热门"};
    private List<String> tabTitles= Arrays.asList(TITLES);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        // Binding must come first, because both init methods use viewPager, which is null until it
        // is bound.
        ButterKnife.bind(this);
        initViewPager();
        initMagicIndicator();
    }

    //初始化指示器
    private void initMagicIndicator() {
        // Screen width in pixels, used to size each tab title.
        Display display = getWindowManager().getDefaultDisplay();
        final int   width_pixels=display.getWidth();
        MagicIndicator mgApp = (MagicIndicator) findViewById(R.id.indicator_homes);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Integer math: with 1080 px and three titles, 1080/3 = 360, 360/3 = 120, and
                // 120*2 = 240 px per title.
                simplePagerTitleView.setWidth(width_pixels/tabTitles.size()/3*2);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                try {
                    simplePagerTitleView.setText(tabTitles.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title moves the pager; ViewPagerHelper.bind below handles
                            // the other direction, pager to indicator.
                            viewPager.setCurrentItem(index);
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
                // The indicator is a red line that moves under the selected title.
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        mgApp.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, not before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
// set a transparent drawable to set divider padding for MIDDLE showing style, we can set a Drawable with width == DIVIDER_PADDING
       titleContainer.setDividerDrawable(new ColorDrawable(){
            @Override
            public int getIntrinsicWidth() {
                // No color is set, so the drawable only adds a 15 dp gap between titles.
                return ScreenUtils.dpToPx(AnswerQuestionActivity.this,15);
            }
        });
        // Sends the pager's scroll and selection events to the indicator so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(mgApp, viewPager);
    }

    //初始化viewpager
    public void initViewPager() {
        viewPager.setScanScroll(true);
        addFragment("1");
        addFragment("2");
        addFragment("3");
        // The adapter gets the same list, so fragments added after this point would not be known
        // to it.
        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
    }

    /**
     * The value is read back under the key "type" in the fragment's onPageHidden and placed in its
     * request URLs.
     */
    public void addFragment(String type) {
        RecommendAnswerFragmengt fastItemFragment = new RecommendAnswerFragmengt();
        Bundle args = new Bundle();
        args.putString("type",type);
        fastItemFragment.setArguments(args);
        fragments.add(fastItemFragment);
    }

    /**
     * The binding class wires this to the cancel view through a debounced listener.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }
}
