/*
 * Loads the video categories through TVideoPresenter and builds a tabbed pager from them. Each
 * category becomes one fragment whose arguments carry its catid under type, and its name becomes
 * the tab title. A null or empty result hides the pager and shows the empty view instead.
 */
package com.albefen.jiuducaijing.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.TabFragmentPagerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.TVideoBean;
import com.albefen.jiuducaijing.fragment.main.video.HYWonderfulVideoFragment;
import com.albefen.jiuducaijing.presenter.TVideoPresenter;
import com.albefen.jiuducaijing.view.TVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩视频: one HYWonderfulVideoFragment page per video category.
 */
public class HYVideoSpageActivity extends BaseActivity<TVideoPresenter> implements TVideoView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy_video_spage;
    }

    @Override
    protected void initViews() {
        tabLayout = findViewById(R.id.tab_video_spage);
        viewPager = findViewById(R.id.vp_video_spage);
        emptyView = findViewById(R.id.zwgz_attention);
        presenter = new TVideoPresenter(this, context2);
        presenter.loadTVideo();
    }

    @Override
    public void showTVideos(List<TVideoBean.ResultBean> resultBeans) {
        if (resultBeans == null || resultBeans.isEmpty()) {
            hideTVideos();
            return;
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (TVideoBean.ResultBean category : resultBeans) {
            HYWonderfulVideoFragment fragment = new HYWonderfulVideoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", category.getCatid());
            // The fragment receives this screen's class name as a plain string under FROM_KEY.
            bundle.putString(HYWonderfulVideoFragment.FROM_KEY, "HYVideoSpageActivity");
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(category.getCatname());
        }
        // Fragments and titles are built in the same loop, so tab i always names fragment i;
        // setupWithViewPager then takes the tab labels from the adapter's page titles.
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void hideTVideos() {
        viewPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * There is no loading indicator to dismiss on this screen.
     */
    @Override
    public void dismissLoading() {
    }
}
