/*
 * Shows a screen of two swipeable pages: first a TeacherAnswerFragment created with type
 * "REWARDS", then a FreeQuestionFragment. onCreate fills the fragments list in that order and
 * hands it to a FragmentPageAdapter on the CustomViewPager. It then builds a MagicIndicator tab
 * strip whose titles come from TAB_TITLES by the same index, so the title array and the fragment
 * list must keep the same order and size. Tapping a title or swiping the pager switches pages in
 * step, and the back row closes the activity.
 */
package com.albefen.jiuducaijing.activity.financialCircle;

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
import com.albefen.jiuducaijing.fragment.financialCircle.FreeQuestionFragment;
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

public class HYAnswerActivity extends BaseActivity {

    @BindView(R.id.out_my_answer)
    LinearLayout outMyAnswer;
    @BindView(R.id.My_answer_MagicIndicator)
    MagicIndicator MyAnswerMagicIndicator;
    @BindView(R.id.My_answer_CustomViewPager)
    CustomViewPager MyAnswerCustomViewPager;

    /**
     * Tab captions by page index. getCount returns the size of this list, so each page needs a
     * title here at the same position as its fragment in onCreate.
     */
    private final static String[] TAB_TITLES = new String[]{"悬赏问答", "免费问答"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    /**
     * Pages in display order. The list is filled in onCreate before the adapter is created, and
     * the adapter reads it.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    FreeQuestionFragment freeQuestionFragment;//免费问答页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_problem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the free page is added: insertion order makes index 0 the reward tab and
        // index 1 the free tab, which matches TAB_TITLES.
        addTeacherFragment("REWARDS");
        freeQuestionFragment = new FreeQuestionFragment();
        fragments.add(freeQuestionFragment);

        MyAnswerCustomViewPager.setScanScroll(true);//设置ViewPager可以滑动
        // The adapter is created only after both fragments are in the list.
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        MyAnswerCustomViewPager.setAdapter(pagerAdapter);

        // Runs after the pager has its adapter, because initMagicIndicator binds the indicator to
        // this pager as its last step.
        initMagicIndicator();  //滑动切换效果

        outMyAnswer.setOnClickListener(view -> finish());

    }

    /**
     * Appends a TeacherAnswerFragment whose arguments carry the given value under the key "type".
     * Each call adds one more page to fragments.
     */
    public void addTeacherFragment(String type) {
        TeacherAnswerFragment teacherAnswerFragment = new TeacherAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        teacherAnswerFragment.setArguments(bundle);
        fragments.add(teacherAnswerFragment);
    }

    //初始化滑动切换
    private void initMagicIndicator() {
        // Looks up the same view id that the bound field MyAnswerMagicIndicator already holds.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.My_answer_MagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode makes the title views share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#be2632"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);

                // If any step here throws, the stack trace is printed and the badge wrapper is
                // still returned, possibly without its inner title view.
                try {
                    simplePagerTitleView.setText(tabTitles.get(position));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyAnswerCustomViewPager.setCurrentItem(position);
                        }
                    });

                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line under the selected title is drawn in white.
                indicator.setColors(Color.WHITE);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two tabs there is a single gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so only its intrinsic width matters.
        // That width is 15 dp converted to pixels for this screen, which makes the divider act as
        // a spacer.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYAnswerActivity.this, 15);
            }
        });
        // Feeds the pager's scroll and page-selection events to the indicator, so the underline
        // and title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, MyAnswerCustomViewPager);
    }
}
