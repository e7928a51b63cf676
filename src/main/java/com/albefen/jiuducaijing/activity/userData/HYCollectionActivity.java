/*
 * "My collection" screen that shows two swipeable tabs, video and viewpoint, with a tab bar above
 * them. onCreate builds the fragment list, hands it to the pager adapter, and then calls
 * initMagicIndicator. That method sizes the underline from the screen width, builds one title view
 * per entry in titles, and binds the indicator to the pager. Tab order rests on titles and
 * fragments holding their entries in the same order.
 */
package com.albefen.jiuducaijing.activity.userData;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.FragmentPageAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.fragment.main.video.HYWonderfulVideoFragment;
import com.albefen.jiuducaijing.fragment.userData.CollectFragment;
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
 * 我的收藏
 */
public class HYCollectionActivity extends BaseActivity {
    public static final String TAG = "HYCollectionActivity";
    @BindView(R.id.My_Collection_CustomViewPager)
    CustomViewPager MyCollectionCustomViewPager;
    @BindView(R.id.My_Collection_MagicIndicator)
    MagicIndicator MyCollectionMagicIndicator;
    @BindView(R.id.out_my_Collection)
    LinearLayout outMyCollection;
    /**
     * Created in onCreate from the fragments list; the pager shows pages in list order.
     */
    FragmentPageAdapter pagerAdapter;

    // 适配器的标题
    private static final String[] TITLES = new String[]{"视频", "观点"};
    /**
     * Position i here labels page i of fragments, so adding a tab means adding to both lists in
     * the same order.
     */
    private List<String> titles = Arrays.asList(TITLES);
    //视频
    HYWonderfulVideoFragment videoFragment;
    // 观点
    CollectFragment viewpointFragment = new CollectFragment();

    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    /**
     * The bound view fields are used right after super.onCreate, so they must already be bound
     * when it returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setShareEnabled(true);
        // The "from" argument tells the shared video fragment it is hosted by this screen.
        videoFragment = new HYWonderfulVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "HYCollectionActivity");
        videoFragment.setArguments(bundle);
        // Video is added before viewpoint to match the order of titles.
        fragments.add(videoFragment);
        fragments.add(viewpointFragment);
        MyCollectionCustomViewPager.setScanScroll(true);
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        MyCollectionCustomViewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        outMyCollection.setOnClickListener((view) -> finish());
    }

    private void initMagicIndicator() {

        // The tab width is derived from the full display width split evenly between titles. For
        // example, 1080 px / 2 titles = 540 px per tab.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int defaultWight = width / titles.size();
        // This looks up the same view that is bound to MyCollectionMagicIndicator.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.My_Collection_MagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        // Adjust mode makes the titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // The title fades from black to this red as its page becomes selected.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#be2632"));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // If a title cannot be read, the exception is printed and an empty badge view is
                // still returned, so the bar keeps its count.
                try {
                    simplePagerTitleView.setText(titles.get(i));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyCollectionCustomViewPager.setCurrentItem(i);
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
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width given below rather than the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is one fifth of a tab. With 540 px tabs it is 540 / 5 * 1 = 108 px,
                // using integer division.
                linePagerIndicator.setLineWidth(defaultWight / 5 * 1);
                linePagerIndicator.setLineHeight(ScreenUtils.dpToPx(context, 2.0F));
                linePagerIndicator.setColors(Color.parseColor("#ffbe2632"));
                return linePagerIndicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A plain ColorDrawable with no colour set is transparent, so this only adds a 15 dp gap
        // between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.dpToPx(HYCollectionActivity.this, 15.0F);
            }
        });
        // Binding relays the pager's scroll and selection to the indicator, so swiping moves the
        // underline and colours too.
        ViewPagerHelper.bind(magicIndicator, MyCollectionCustomViewPager);
    }

}
