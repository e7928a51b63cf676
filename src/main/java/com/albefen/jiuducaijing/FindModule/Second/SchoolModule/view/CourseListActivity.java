/*
 * Builds the course ("学堂") screen: a three-page swipeable pager of course lists with a tab
 * indicator, plus back and search buttons. When views are set up, initData has the presenter wire
 * the indicator to the pager, sets the title, then setupFragments creates one CourseListFragment
 * per course type and gives them to the adapter. The fragments list and pagerAdapter hold that
 * page state. Clicks on the back and search views go to onViewClicked; showNoAttention swaps the
 * video area for the attention placeholder.
 */
package com.albefen.jiuducaijing.FindModule.Second.SchoolModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Bean.TVideo;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.presenter.CoursePresenter;
import com.albefen.jiuducaijing.FindModule.Second.SchoolModule.fragment.CourseListFragment;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseListActivity extends BaseActivity implements CourseListView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator_video)
    MagicIndicator indicatorVideo;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.video)
    LinearLayout video;

    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.zwgz_attention)
    LinearLayout zwgzAttention;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created with this activity as its view, so the presenter can call back into the
     * CourseListView methods below.
     */
    private CoursePresenter presenter = new CoursePresenter(this);
    public LoadingDialog videoHelper;

    /**
     * Filled by setupFragments; page i of the pager is fragments.get(i).
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    MyRimPagerAdapter pagerAdapter = null;

    @Override
    public void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    protected void initViews() {
        initData();
    }

    @Override
    public void initData() {
        // The indicator is linked to viewPager before setupFragments gives the pager its adapter.
        presenter.initIndicator(viewPager,this,indicatorVideo);
        tvTitle.setText("学堂");
        setupFragments();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_spage;
    }

    /** Creates one course list page per type (0..2) and attaches them to the pager. */
    @Override
    public void setupFragments() {
        try {
            viewPager.setScanScroll(true);
            // Types 0, 1 and 2 each get their own page, so page index and type match: page 0 gets
            // "0", page 2 gets "2".
            for (int i = 0; i < 3; i++) {
                CourseListFragment  fragment11 = new CourseListFragment();
                Bundle bundle=new Bundle();
                // Passed as a String, not an int, so a page must read it with getString("type").
                bundle.putString("type",""+i);
                fragment11.setArguments(bundle);
                fragments.add(fragment11);
            }
            pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps up to two pages on each side of the current one alive, so with
            // three pages all fragments stay in memory whichever page is shown.
            viewPager.setOffscreenPageLimit(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void showVideos(ArrayList<TVideo> videos) {

    }
    @Override
    public void showNoAttention(){
        // Hides the video area and shows the placeholder in its place.
        video.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.out_log, R.id.search, R.id.zwgz_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_log:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(this, SeekActivity.class));
                break;
            // A click on zwgz_attention is bound here too but ends in this branch, so it does
            // nothing.
            default:
                break;
        }
    }

}
