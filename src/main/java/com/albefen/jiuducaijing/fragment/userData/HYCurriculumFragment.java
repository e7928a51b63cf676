/*
 * Shows a weekly class schedule for one VIP room as seven pager pages with a tab indicator.
 * handleArguments keeps the arguments, and initViews calls dismissLoading. dismissLoading reads
 * the room id, asks CurriculumPresenter to load the schedule and builds the indicator;
 * onCurriculumList then stores the result and builds the pages. Each page is a
 * HYCurriculumListFragment given the whole week's list plus a day label, which it uses to pick its
 * own entries. reload swaps the arguments and runs the same steps again.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentsPagerAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.Curriculum;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.CurriculumPresenter;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.view.CurriculumView;
import com.albefen.jiuducaijing.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 课程表列表（周）
 */
public class HYCurriculumFragment extends BaseMvpFragment implements CurriculumView {


    /**
     * These strings are used only as tab titles. The labels handed to the day fragments are
     * separate strings in setupViewPager, so the two sets must stay in the same day order.
     */
    private static final String[] WEEKDAYS = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private List<String> weekdayNames = Arrays.asList(WEEKDAYS);

    String roomId;

    @BindView(R.id.view_pager_curriculum)
    CustomViewPager viewPagerCurriculum;
    @BindView(R.id.indicator_curriculum)
    MagicIndicator indicatorCurriculum;
    /**
     * The arguments are kept so that dismissLoading can reread "VIProomID". reload replaces them.
     */
    private Bundle arguments;
    ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentsPagerAdapter pagerAdapter = null;
    /**
     * Set only by onCurriculumList; setupViewPager hands it unchanged to every day fragment.
     */
    ArrayList<Curriculum> curriculums;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    protected void initViews() {
        dismissLoading();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        this.arguments = arguments;
        roomId = arguments.getString("VIProomID");
    }

    protected CurriculumPresenter newPresenter() {
        return new CurriculumPresenter(this, context);
    }


    @Override
    public void dismissLoading() {
        // This serves as the load entry point, not only as a way to hide a loader: rereading
        // "VIProomID" here is what lets reload switch rooms. The indicator is built before the
        // data arrives, and the pages are built when onCurriculumList runs.
        roomId = arguments.getString("VIProomID");
        ((CurriculumPresenter) presenter).loadCurriculum(roomId);
        setupIndicator();
    }


    public void setupViewPager() {
        // Clearing first keeps the list at seven pages when this runs again. Each run builds new
        // day fragments and a new adapter.
        fragments.clear();
        // Each label is compared with Curriculum.getTime() in HYCurriculumListFragment, so it must
        // match the day values the data uses.
        addDayFragment("星期一", curriculums);
        addDayFragment("星期二", curriculums);
        addDayFragment("星期三", curriculums);
        addDayFragment("星期四", curriculums);
        addDayFragment("星期五", curriculums);
        addDayFragment("星期六", curriculums);
        addDayFragment("星期天", curriculums);

        pagerAdapter = new FragmentsPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPagerCurriculum.setAdapter(pagerAdapter);
        // With seven pages, a limit of five keeps up to five pages alive on each side of the
        // current one. From the first tab, only the seventh page lies beyond the limit.
        viewPagerCurriculum.setOffscreenPageLimit(5);
    }


    /**
     * Every day fragment gets the whole week's list and filters out its own day.
     */
    public void addDayFragment(String type, ArrayList<Curriculum> curriculums) {
        Fragment fragment = new HYCurriculumListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelableArrayList("data", curriculums);
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }

    public void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Always seven titles, matching the seven pages that setupViewPager adds.
                return weekdayNames.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setText(weekdayNames.get(index));
                // Tapping a title selects the page with the same index, so titles and pages
                // correspond by position.
                simplePagerTitleView.setOnClickListener(view -> {
                    viewPagerCurriculum.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(HYCurriculumFragment.this.getResources().getColor(R.color.main_color));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The underline has a fixed width of 30 dp, converted to pixels, instead of
                // following the title width.
                indicator.setLineWidth(ScreenUtils.dpToPx(getActivity(), 30.0F));
                return indicator;
            }
        });
        indicatorCurriculum.setNavigator(commonNavigator);
        // Links the pager's scroll and page-change events to the indicator, so the highlighted tab
        // follows swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicatorCurriculum, viewPagerCurriculum);
    }

    @Override
    public void onCurriculumList(ArrayList<Curriculum> result) {
        // The result replaces any earlier list before the pages are rebuilt.
        curriculums = result;
        setupViewPager();
    }

    /**
     * New arguments take effect because dismissLoading rereads the room id from them.
     */
    public void reload(Bundle arguments) {
        this.arguments = arguments;
        dismissLoading();
    }

}
