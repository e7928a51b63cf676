/*
 * Shows two swipeable lists titled 我的提问 and 我的回答, each a QaListFragment told which list to show
 * through the QA_TYPE argument. onCreate first builds the fragments, then the pager adapter, then
 * the MagicIndicator strip, and finally wires the back view to finish. Tab clicks set the pager's
 * page, and ViewPagerHelper.bind keeps the strip in step with swipes. Titles and fragments are
 * matched only by list position.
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
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.faqs.QaListFragment;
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

/**
 * Describe: 免费问答  我的问答
 */
public class HYFreeQAActivity extends BaseActivity {
    @BindView(R.id.My_answer_MagicIndicator)
    MagicIndicator MyAnswerMagicIndicator;
    @BindView(R.id.My_answer_CustomViewPager)
    CustomViewPager MyAnswerCustomViewPager;
    @BindView(R.id.titlte_tv)
    TextView mTitleTv;
    /**
     * Order matters: index 0 must match the questions fragment and index 1 the answered one, as
     * added in onCreate.
     */
    private final static String[] TAB_TITLES = {"我的提问", "我的回答"};
    private List<String> titles = Arrays.asList(TAB_TITLES);//对要显示的标题赋值 标题数组
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    FragmentPageAdapter pagerAdapter;

    /**
     * Bundle key under which addFragment stores the list type string.
     */
    public static final String QA_TYPE = "qa_type";

    @BindView(R.id.out_my_answer)
    LinearLayout outMyAnswer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_answer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs straight after super.onCreate, so it relies on the bound views being set by
        // then; otherwise mTitleTv is null here.
        mTitleTv.setText("免费问答");
        // Questions is added first and answers second, so they land at pages 0 and 1 to match
        // TAB_TITLES.
        addFragment("U_AND_A_QUESTIONS");
        addFragment("U_AND_A_ANSWERED");

         /*对控件初始化*/
        MyAnswerCustomViewPager.setScanScroll(true);
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        // The adapter is attached before initIndicator so the strip is bound to a pager that
        // already has pages.
        MyAnswerCustomViewPager.setAdapter(pagerAdapter);

        initIndicator();//引入　MagicIndicator

        // Tapping the back area closes the screen.
        outMyAnswer.setOnClickListener(view -> finish());
    }
    public void addFragment(String type) {

        QaListFragment qaListFragment = new QaListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QA_TYPE, type);
        qaListFragment.setArguments(bundle);
        fragments.add(qaListFragment);

    }

    private void initIndicator() {
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.My_answer_MagicIndicator);
        // Adjust mode spreads this fixed small set of titles across the strip, so no width is set
        // on the titles by hand.
        CommonNavigator navigator = new CommonNavigator(getApplicationContext());
        navigator.setAdjustMode(true);//调整模式
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // Unselected titles are black; the selected one uses the parsed hex colour, and
                // ColorTransitionPagerTitleView fades between the two during swipes.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#be2632"));
                //设置文字间的间隙
                simplePagerTitleView.setPadding(0,0,0,0);

                try {
                    simplePagerTitleView.setText(titles.get(i));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // i is final, so each title jumps to its own page.
                            MyAnswerCustomViewPager.setCurrentItem(i);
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
                // The selected-tab underline is drawn white.
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//在标题之间显示间隔
        // Only getIntrinsicWidth is overridden, so this drawable sets a 15dp gap between titles.
        final ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYFreeQAActivity.this, 15.0F);
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        ViewPagerHelper.bind(indicator, MyAnswerCustomViewPager);
    }
}
