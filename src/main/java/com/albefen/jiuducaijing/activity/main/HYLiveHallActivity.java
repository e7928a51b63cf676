/*
 * Live-stream hall: a four-tab pager of HYFindLiveFragment pages under a MagicIndicator title
 * strip, plus back and search buttons. initViews creates a SimplePresenter and calls onStart2. The
 * pager and indicator are built in dismissLoading: fragments first, so the pager already has its
 * adapter when the indicator is bound to it. The title at index i labels the fragment added at
 * index i.
 */
package com.albefen.jiuducaijing.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.FragmentTabAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.view.EmptyMarkerView;
import com.albefen.jiuducaijing.fragment.main.lives.HYFindLiveFragment;
import com.albefen.jiuducaijing.presenter.SimplePresenter;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleViewCopy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewCopy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HYLiveHallActivity extends BaseActivity<SimplePresenter> implements EmptyMarkerView{

    /**
     * Order must match the addFragment calls in initFragments, because titles and pages are both
     * looked up by the same index.
     */
    private static final String[] tabTitles = {"股票", "期货", "黄金", "外汇"};

    @BindView(R.id.indicator_live_hall)
    MagicIndicator indicatorLiveHall;
    @BindView(R.id.vp_live_hall)
    CustomViewPager vpLiveHall;

    /**
     * Arrays.asList returns a fixed-size list backed by tabTitles, so add or remove on it throws.
     */
    private List<String> titles = Arrays.asList(tabTitles);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hylive_hall;
    }

    @Override
    protected void initViews() {
        presenter = new SimplePresenter(this,context2);
        presenter.onStart2();

    }

    @Override
    public void dismissLoading() {
        initFragments();
        initIndicator();
    }


    /**
     * Filled by addFragment; each run of initFragments appends four more entries.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentTabAdapter pagerAdapter = null;

    private void initFragments() {
        // The i-th call pairs with tabTitles[i]; for example, "5" becomes the "type" argument of
        // the page under the third title.
        addFragment("1");
        addFragment("2");
        addFragment("5");
        addFragment("7");

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        vpLiveHall.setAdapter(pagerAdapter);
        // The limit counts pages on each side of the current one, so 4 keeps all four pages alive
        // and switching tabs does not recreate fragments.
        vpLiveHall.setOffscreenPageLimit(4);
    }

    private void addFragment(String type) {
        HYFindLiveFragment fragment = new HYFindLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is colour-transitioning text (#333333 normal, #E51C23 selected)
                // wrapped in a BadgePagerTitleView. Tapping a title moves the pager to that index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleViewCopy simplePagerTitleView = new ColorTransitionPagerTitleViewCopy(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E51C23"));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(v -> vpLiveHall.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#E51C23"));
                // MODE_EXACTLY draws the underline at the fixed 25 dp width set below, rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils.dpToPx(HYLiveHallActivity.this, 25.0F));
                return indicator;
            }
        };

        commonNavigator.setAdapter(adapter);

        indicatorLiveHall.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Puts a 15 dp gap between titles: the colourless ColorDrawable reports 15 dp as its
        // intrinsic width, which the LinearLayout uses as the divider width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYLiveHallActivity.this, 15.0F);
            }
        });
        // Links indicator and pager, so swiping the pager moves the underline and shifts the title
        // colours.
        ViewPagerHelper.bind(indicatorLiveHall, vpLiveHall);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.live_back, R.id.live_seek})
    public void onViewClicked(View view) {
        // Back finishes this screen; search opens HYSeekActivity on top of it.
        switch (view.getId()) {
            //返回
            case R.id.live_back:
                finish();
                break;
            //直播搜索
            case R.id.live_seek:
                startActivity(new Intent(this, HYSeekActivity.class));
                break;
        }
    }
}
