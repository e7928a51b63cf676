/*
 * Shows one page per tab, for five tabs whose titles and ids are paired by index in TAB_TITLES and
 * TAB_IDS. onCreate first builds one list fragment per id, then hands them to a ViewPager, then
 * builds a MagicIndicator title bar over the same count. ViewPagerHelper ties the two together, so
 * scrolling the pager moves the indicator and tapping a title moves the pager. The screen title
 * comes from the launching intent's "title" extra.
 */
package com.albefen.jiuducaijing.activity.serach;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.serach.HYFindmatersFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HYFindMasterActiviy extends BaseActivity {

    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    /*
    tabId	"15"	"15"-全部  "16"-股票 "17"-期货 "18"-黄金 "19"-外汇
     */
    public static final String PAGE_TITLE = "快速找大咖";
    public static final String DATA_KEY = "data";
    public static final String[] TAB_TITLES = new String[]{"全部", "股票", "期货", "黄金", "外汇"};
    public static final String[] TAB_IDS = new String[]{"15", "16", "17", "18", "19"};


    /**
     * Filled by initFragments; position i holds the fragment for TAB_IDS[i].
     */
    private List<Fragment> fragments ;
    private Bundle extras;
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_master;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setAdapter, because getItem and getCount read fragments; mVp and
        // mMagicIndicator must already be bound when super.onCreate returns.
        initFragments();
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The empty body skips the superclass call, which would detach the fragment, so a
            // page's fragment and its view stay in place once created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the five titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses TAB_IDS.length, the same count as fragments, so title index and pager
                // position line up.
                return TAB_IDS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView spt = new ColorTransitionPagerTitleView(context);
                spt.setText(TAB_TITLES[index]);
                spt.setNormalColor(Color.BLACK);
                spt.setSelectedColor(Color.parseColor("#e51c23"));
                try {
                    spt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is final so the listener captures the tab this title was built
                            // for; tapping title 2 shows pager page 2.
                            mVp.setCurrentItem(index);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return spt;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#e51c23"));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(mMagicIndicator, mVp);

    }

    private void initFragments() {
        fragments = new ArrayList<>();
        for (String id : TAB_IDS) {
            HYFindmatersFragment fragment = new HYFindmatersFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab id under the key "id"; for example, the third
            // fragment gets "17".
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public String getTitleText() {
        extras = getIntent().getExtras();
        // Reads the title the caller passed under "title"; the intent must carry extras, and a
        // missing key gives a null title.
        title = extras.getString("title");
        return title;
    }
}
