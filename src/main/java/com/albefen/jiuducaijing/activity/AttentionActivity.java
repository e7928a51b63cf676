/*
 * Shows a two-page pager of live-stream lists, with an on-air fragment on page 0 and a
 * not-yet-broadcasting fragment on page 1. The user can switch pages by swiping or by tapping two
 * tab layouts below the pager. Fragmentlayout builds the pager and its page-change listener, and
 * Live binds the tabs. Both write the same tab state: the current tab becomes unclickable and only
 * its indicator text is shown. The listener reads the tab views that Live assigns, so Live must
 * run before the first page change.
 */
package com.albefen.jiuducaijing.Activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.FragmentView.NotBroadcastingFragment;
import com.albefen.jiuducaijing.FragmentView.OnAirFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;

import java.util.ArrayList;

/**
 * 关注人直播
 */
public class AttentionActivity extends FragmentActivity {

    /**
     * Indicator texts for tab 0 and tab 1; exactly one is VISIBLE at a time, set either by the
     * page listener or by a tab click.
     */
    TextView tv, tv2;
    LinearLayout layouts, layouts2;
    ImageView imageView;
    MyRimPagerAdapter pagerAdapter = null;
    CustomViewPager pager = null;
    ArrayList<Fragment> list = new ArrayList<Fragment>();
    OnAirFragment onAirFragment = null;//直播中
    NotBroadcastingFragment notBroadcastingFragment = null;//未开播

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Fragmentlayout runs first so that pager is assigned before Live's click handlers can
        // call setCurrentItem on it.
        Fragmentlayout();
        Live();
    }

    /**
     * 数据适配器
     */
    public void Fragmentlayout() {
        pager = (CustomViewPager) findViewById(R.id.Attention_pager);
        pager.setScanScroll(true);
        onAirFragment = new OnAirFragment();
        notBroadcastingFragment = new NotBroadcastingFragment();
        //为选项卡加入碎片
        list.add(onAirFragment);
        list.add(notBroadcastingFragment);
        pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), list);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @TargetApi(21)
            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 disables its own tab and enables the other, so tapping the
                // active tab does nothing; a position other than 0 or 1 leaves the tabs unchanged.
                if (position == 0) {
                    layouts.setClickable(false);
                    layouts2.setClickable(true);
                    tv.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                } else if (position == 1) {
                    layouts.setClickable(true);
                    layouts2.setClickable(false);
                    tv.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 下方标题点击事件
     */
    public void Live() {
        tv = (TextView) findViewById(R.id.live_k);
        tv2 = (TextView) findViewById(R.id.live_g);
        layouts = (LinearLayout) findViewById(R.id.live_on);
        layouts2 = (LinearLayout) findViewById(R.id.live_off);
        layouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the page also fires onPageSelected, which applies the same tab state
                // again; the repeated writes set the same values.
                pager.setCurrentItem(0);
                layouts.setClickable(false);
                layouts2.setClickable(true);
                tv.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
            }
        });

        layouts2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
                layouts2.setClickable(false);
                layouts.setClickable(true);
                tv.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
            }
        });

    }
}
