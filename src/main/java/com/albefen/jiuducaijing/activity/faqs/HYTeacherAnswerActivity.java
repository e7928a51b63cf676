/*
 * Shows three tabbed pages inside a swipeable pager, with a title strip above it. Each page is a
 * TeacherAnswerFragment given a different type string. onCreate builds the fragment list, hands it
 * to FragmentPageAdapter, then builds the strip from TITLES; titles and fragments are matched by
 * position. Tapping a title selects its page, and ViewPagerHelper keeps the strip in step with
 * swipes. The back layout finishes the activity.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.financialCircle.TeacherAnswerFragment;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.CustomViewPager;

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

public class HYTeacherAnswerActivity extends BaseActivity {

    @BindView(R.id.out_my_answer)
    LinearLayout outMyAnswer;
    @BindView(R.id.My_answer_MagicIndicator)
    MagicIndicator MyAnswerMagicIndicator;
    @BindView(R.id.My_answer_CustomViewPager)
    CustomViewPager MyAnswerCustomViewPager;
    /**
     * The labels are matched by index: 0 pairs with TOBEANSWERED, 1 with ANSWERED and 2 with
     * PEEKED.
     */
    private final static String[] TITLES = new String[]{"待回答", "已回答", "已偷看"};
    /**
     * Arrays.asList returns a fixed-size list backed by TITLES, so titles can be read but not
     * added or removed.
     */
    private List<String> titleList = Arrays.asList(TITLES);
    /**
     * Filled by addFragment in onCreate before the adapter is built; the order of the calls sets
     * the page order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        // HYUserAnswerActivity returns the same layout, which is why both activities bind the same
        // three ids.
        return R.layout.activity_my_answer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Three pages, one per title. getCount below returns titleList.size(), which is 3, so
        // changing one list without the other leaves a tab with no page or a page with no tab.
        addFragment("TOBEANSWERED");
        addFragment("ANSWERED");
        addFragment("PEEKED");
        // The bound fields are used right after super.onCreate, so view binding must have
        // completed by this point.
        MyAnswerCustomViewPager.setScanScroll(true);
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(),fragments);
        MyAnswerCustomViewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        outMyAnswer.setOnClickListener((v) -> {
            finish();
        });
    }

    /**
     * The type goes into the fragment's arguments bundle under the key "type". Arguments set this
     * way are kept when the fragment is recreated.
     */
    public void addFragment(String type) {
        TeacherAnswerFragment f = new TeacherAnswerFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        f.setArguments(b);
        fragments.add(f);
    }

    private void initMagicIndicator() {
        // Looks up the same view that the MyAnswerMagicIndicator field refers to.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.My_answer_MagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The BadgePagerTitleView only wraps the real title view; no badge is set on it
                // here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                // ColorTransitionPagerTitleView blends its text from the normal color to the
                // selected color as the pager moves between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#be2632"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // If any call here throws, the stack trace is printed and the badge is returned
                // without an inner title view.
                try {
                    simplePagerTitleView.setText(titleList.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured for each title, so tapping the second title (index
                            // 1) opens the ANSWERED page.
                            MyAnswerCustomViewPager.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception w) {
                    w.printStackTrace();
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A single white line under the strip marks the selected title.
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles, so three titles get two gaps.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable built with no color draws nothing visible. Only its overridden intrinsic
        // width matters: 15 dp converted to pixels for this screen.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYTeacherAnswerActivity.this, 15.0F);
            }
        });
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line and recolors the titles.
        ViewPagerHelper.bind(magicIndicator, MyAnswerCustomViewPager);
    }
}
