/*
 * Shows video channels as tabs over a ViewPager. initViews creates the presenter, calls
 * dismissLoading (which only wires the history and search buttons), then shows the progress
 * overlay and requests the column list. showColumnList builds one fragment and one tab title per
 * column and then attaches the pager; hideColumnList only hides the overlay. A bus subscription on
 * code 1201 switches the pager to the page whose column ID matches a received integer. It finds
 * the page by index into the same columnList order that was used to build the pages.
 */
package com.albefen.jiuducaijing.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.TabFragmentPagerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.VideoColumnListBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.fragment.video.HYVideoChoiceFragment;
import com.albefen.jiuducaijing.fragment.video.HYVideoChoiceMainFragment;
import com.albefen.jiuducaijing.presenter.VideoColumnListPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.VideoColumnListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面
 */
public class HYVideoActivity extends BaseActivity<VideoColumnListPresenter> implements VideoColumnListView{

    @BindView(R.id.vp_video)
    ViewPager vpVideo;

    @BindView(R.id.tab_video_sort) SlidingTabLayout tabVideoSort;
    @BindView(R.id.iv_video_history) ImageView ivHistory;
    @BindView(R.id.ll_video_search) LinearLayout llSearch;

    @BindView(R.id.fl_pb)
    FrameLayout flPb;

    /**
     * Filled in step with titles: index i of fragments, titles and columnList all describe the
     * same column, which is how TabFragmentPagerAdapter pairs each page with its tab text.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null until showColumnList runs, so a column ID that arrives on the bus before the list loads
     * is ignored by the null check in the subscriber.
     */
    private List<VideoColumnListBean.ResultBean> columnList;
    /**
     *  这个是让ViewPager和tab获取到集合，从而显示数据
     */
    private List<String> titles=new ArrayList<>();
    private  final int sortMode =1;

    @Override
    protected void initViews() {
        // The presenter must be assigned before loadColumns, which calls it straight away.
        presenter = new VideoColumnListPresenter(this,context2);
        dismissLoading();
        loadColumns();
        // 收到频道ID后切换到对应的频道页
        addSubscription(RxBus.getInstance().toObservableWithCode(1201, Integer.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object integer) {
                        setCurrentColumn((Integer) integer);
                    }

                    public void setCurrentColumn(Integer id) {
                        if(columnList!=null) {
                            for (int i = 0;i<columnList.size(); i++) {
                                // Every matching index is applied in turn, so with duplicate IDs
                                // the last match wins, and with no match the current page stays.
                                // Passing false jumps to the page without the scroll animation.
                                if(id==columnList.get(i).getColumnId()){

                                    vpVideo.setCurrentItem(i, false);
                                }
                            }
                        }
                    }
                }));
    }

    private void loadColumns(){
        flPb.setVisibility(View.VISIBLE);
        presenter.loadVideoColumnList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * 内容显示
     */
    @Override
    public void dismissLoading() {
        setListeners();
    }

    private void setListeners() {
        ivHistory.setOnClickListener(view -> startActivity(new Intent(context2, HYVideoHistoryActivity.class)));
        llSearch.setOnClickListener(view -> startActivity(new Intent(context2,HYSeekActivity.class)));
    }

    private void setupViewPager(){
        vpVideo.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabVideoSort.setViewPager(vpVideo);
        //视频那里采用的预先加载的方式
        vpVideo.setOffscreenPageLimit(5);
    }

    @Override
    public void showColumnList(VideoColumnListBean videoColumnListBean) {
        flPb.setVisibility(View.GONE);

        columnList = videoColumnListBean.getResult();

        if(columnList!=null) {
            for (int i = 0; i < columnList.size(); i++) {
                //获取频道的单个item
                VideoColumnListBean.ResultBean resultBean = columnList.get(i);
                // A null entry ends the whole method, so setupViewPager is skipped and no pages
                // appear, even for columns already added before it.
                if(resultBean==null) return;

                //绑定频道ID
                Bundle bundle = new Bundle();
                bundle.putInt("columnId",resultBean.getColumnId());

                // A column of type 1 gets HYVideoChoiceMainFragment, and any other type gets
                // HYVideoChoiceFragment. Both read their column through the "columnId" argument.
                if(1==resultBean.getColumnType()) {
                    HYVideoChoiceMainFragment choice = new HYVideoChoiceMainFragment();
                    choice.setArguments(bundle);
                    fragments.add(choice);
                }else{
                    HYVideoChoiceFragment choice = new HYVideoChoiceFragment();
                    choice.setArguments(bundle);
                    fragments.add(choice);

                }
                titles.add(resultBean.getColumnName());
            }
        }
        // Also runs when the result list is null, which leaves the pager with no pages.
        setupViewPager();
    }

    @Override
    public void hideColumnList() {
        flPb.setVisibility(View.GONE);
    }


}
