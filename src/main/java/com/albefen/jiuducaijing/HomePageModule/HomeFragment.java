/*
 * Home tab that shows six ChoiceFragment pages in a swipeable pager, with a tab strip above it.
 * initViewPager builds one page per category, each with its own type arguments. initIndicator then
 * builds the title strip and binds it to the same pager, so it must run after the pager exists.
 * The resumes list holds the pages in pager order. setUserVisibleHint uses it to tell the current
 * page onVisible or onInvisible.
 */
package com.albefen.jiuducaijing.HomePageModule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.HomePageModule.view.ChoiceFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapters;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.MainResume;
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

public class HomeFragment extends Fragment {

    /**
     * The order must match the addTab calls in initViewPager, because a title's index is the page
     * it selects.
     */
    private static final String[] TAB_TITLES = new String[]{"热门", "股市", "期货", "黄金", "现货", "外汇"};

    View rootView;
    /**
     * Cleared and refilled by initViewPager, so rebuilding the view does not duplicate pages;
     * index i is the page at pager position i.
     */
    ArrayList<MainResume> resumes = new ArrayList<>();  //将当前界面可见预可见状态传递给fragment内部
    private CustomViewPager viewPager;
    MyRimPagerAdapters pagerAdapter = null;
    private List<String> titles = Arrays.asList(TAB_TITLES);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViewPager();
        initIndicator();
        return rootView;
    }

    private void initIndicator() {
        MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator_home);
        // With no host activity, the strip is left unconfigured and unbound.
        if(getActivity()!=null){
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            // Adjust mode spreads the titles across the full width instead of letting them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // The badge container wraps the colour-changing title, so a badge can be shown
                    // on a tab later without changing the strip.
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.GRAY);
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#ffFF5101"));
                    simplePagerTitleView.setText(titles.get(index));
                    simplePagerTitleView.setPadding(0,0,0,0);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // The index is captured per title, so each title jumps to its own
                            // page.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.parseColor("#ffFF5101"));
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);

            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerDrawable(new ColorDrawable(){
                @Override
                public int getIntrinsicWidth() {
                    // Reports a 15 dp width, converted to pixels, as the gap between titles; the
                    // drawable itself has no colour set.
                    return ScreenUtils.dpToPx(getActivity(),15);
                }
            });
            // Keeps the strip's selection and the pager's scroll position in sync in both
            // directions.
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }

    public void initViewPager(){
        viewPager = (CustomViewPager)rootView.findViewById(R.id.view_pager);
        // Enables swiping on the custom pager.
        viewPager.setScanScroll(true);
        resumes.clear();
        addTab("0","hitdata");
        addTab("1","stock");
        addTab("2","futures");
        addTab("5","metal");
        addTab("6","spots");
        addTab("7","foreginchange");
        pagerAdapter = new MyRimPagerAdapters(getChildFragmentManager(),resumes);
        viewPager.setAdapter(pagerAdapter);
        // With six pages and a limit of five, every page stays in range of any current page (from
        // page 0, pages 1 to 5 are kept), so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
    }

    public void addTab(String type,String types){
        ChoiceFragment fragment = new ChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        // Each page receives a code under "type" and a name under "types"; these are its only
        // arguments.
        bundle.putString("types",types);
        fragment.setArguments(bundle);
        resumes.add(fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // viewPager is null if the hint arrives before onCreateView, and then nothing is
            // forwarded.
            if(viewPager!= null & resumes!= null){
                if(isVisibleToUser){//可见
                    // Only the selected page is notified. For example, with page 2 selected,
                    // hiding the home tab calls onInvisible on the futures page.
                    resumes.get(viewPager.getCurrentItem()).onVisible();
                }else{
                    resumes.get(viewPager.getCurrentItem()).onInvisible();
                }
            }
        } catch (Exception e) {
            // Failures such as an index outside resumes are printed rather than thrown, so
            // changing visibility never crashes the host.
            e.printStackTrace();
        }
    }
}
