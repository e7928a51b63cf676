/*
 * Shows one video column's main page, a banner header with a caption above a list of tag columns,
 * loaded once the fragment has a view and is visible. setUserVisibleHint drives initViews, which
 * builds the adapter and header through dismissLoading, then asks VideoColumnMainPresenter for the
 * column and installs the pull-to-refresh listener. showColumnMain fills the banner and the tag
 * column list, updateColumnMain empties the list for response code "406", and hideColumnMain only
 * hides the indicators. Banner autoplay starts in onResume and stops in onStop.
 */
package com.albefen.jiuducaijing.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.VideoColumnMainAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;
import com.albefen.jiuducaijing.view.VideoColumnMainView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.VideoColumnMainPresenter;
import com.albefen.jiuducaijing.utils.BannerClickHandler;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.ScaleYPageTransformer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：视频精选主界面
 */
public class HYVideoChoiceMainFragment extends BaseMvpFragment implements
        VideoColumnMainView {
    @BindView(R.id.rlv_main)
    PullRecyclerView mRlvMain;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.fl_pb)
    FrameLayout flPb;

    private VideoColumnMainAdapter mainAdapter;
    private boolean isVisibleToUser;
    private ArrayList<VideoColumnMainBean.ResultBean.TagColumnListBean> tagColumnList =
            new ArrayList<>();
    /**
     * Becomes true only in onCreateView and false after the first load, so initViews loads once
     * per created view and only while visible.
     */
    private boolean needLoad;
    /**
     * banner and tvBanner are set in initRecyclerView from the inflated header, not by
     * ButterKnife, and stay null until then, which onResume and onStop check.
     */
    XBanner banner;
    /**
     * 描述：banner描述
     */
    TextView tvBanner;
    /**
     * Holds the banner data after padding; onPageSelected indexes it with the banner position to
     * pick the caption.
     */
    private List<ChoiceBanner> bannerList;
    private int columnId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected VideoColumnMainPresenter newPresenter() {
        return new VideoColumnMainPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_choice_main;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        columnId = arguments.getInt("columnId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.needLoad = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        if (this.needLoad && this.isVisibleToUser) {
            // Order matters: dismissLoading creates mainAdapter and the banner header before a
            // response can reach showColumnMain.
            presenter = new VideoColumnMainPresenter(this, context);
            this.needLoad = false;
            dismissLoading();
            flPb.setVisibility(View.VISIBLE);
            loadData();
            setRefreshListener();
        }
    }

    private void setRefreshListener() {
        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void loadData() {
        ((VideoColumnMainPresenter) presenter).loadVideoColumnMain(columnId);
    }

    @Override
    public void dismissLoading() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRlvMain.setPullFreshLayout(pullRefreshLayout);
        mRlvMain.setLayoutManager(new LinearLayoutManager(context));
        mainAdapter = new VideoColumnMainAdapter(tagColumnList);
        mainAdapter.bindToRecyclerView(mRlvMain);
        mainAdapter.setEmptyView(R.layout.item_empty_view_text);
        mRlvMain.setAdapter(mainAdapter);
        // The header is inflated with no parent and added to the adapter, so banner and tvBanner
        // live in the adapter header rather than in the fragment layout.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_head_video_list, null, false);
        banner = (XBanner) inflate.findViewById(R.id.banner);
        tvBanner = (TextView) inflate.findViewById(R.id.tv_banner);

        mainAdapter.addHeaderView(inflate);
        initBanner();
    }

    private void initBanner() {
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundedImageView imageView = (RoundedImageView) view;

                ChoiceBanner advBean = (ChoiceBanner) model;
                // Each page's view is the RoundedImageView from layout_banner_imageview; Glide
                // fills it with the banner image and shows the gray background colour while
                // loading and on error.
                Glide.with(context).load(advBean.getImageurl()).placeholder(R.color.common_gray_bg).error(R.color.common_gray_bg).dontAnimate().dontTransform().into(imageView);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the padded bannerList, so duplicated entries repeat their
                // caption; a null entry leaves the previous caption in place.
                ChoiceBanner bean = bannerList.get(position);
                if (bean != null) {
                    String advdesc = bean.getAdvdesc();
                    tvBanner.setText(advdesc+"");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                ChoiceBanner advBean = (ChoiceBanner) model;
                BannerClickHandler.handleBanner(context, advBean);
            }
        });
    }

    @Override
    public void showColumnMain(VideoColumnMainBean obj) {
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
        VideoColumnMainBean.ResultBean resultBean = obj.getResult();
        if (resultBean != null) {

            bannerList = null;
            bannerList = resultBean.getBanner();
            // Fewer than three banners are padded by repeating entries: [a] becomes [a, a, a] and
            // [a, b] becomes [a, b, a, b]. An empty list only clears the caption and is still
            // passed to setData; the list from the response is modified in place.
            if (bannerList != null) {
                //不足三条时复制已有数据补足
                if (bannerList.size() == 0) {
                    tvBanner.setText("");
                } else if (bannerList.size() == 1) {
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(0));
                } else if (bannerList.size() == 2){
                    bannerList.add(bannerList.get(0));
                    bannerList.add(bannerList.get(1));
                }
                banner.setAutoPlayAble(true);
                banner.setData(R.layout.layout_banner_imageview, bannerList, null);
                banner.setCustomPageTransformer(new ScaleYPageTransformer());
            }
            List<VideoColumnMainBean.ResultBean.TagColumnListBean> tagColumnListBeans =
                    resultBean.getTagColumnList();


            tagColumnList.clear();
            // Only tag columns with at least one banner or at least one video are kept, e.g. a
            // column with an empty banner list and a null video list is dropped; the list is
            // cleared first so a refresh replaces rather than appends.
            for (int i = 0; i < tagColumnListBeans.size(); i++) {
                boolean hasBanner = tagColumnListBeans.get(i).getBanner() != null && tagColumnListBeans.get(i).getBanner().size() > 0;
                boolean hasVideoList = tagColumnListBeans.get(i).getVideoList() != null && tagColumnListBeans.get(i).getVideoList().size() > 0;
                if (hasBanner || hasVideoList) { //如果banner和videoList都为空的情况下，不展示
                    tagColumnList.add(tagColumnListBeans.get(i));
                }
            }
            mainAdapter.setNewData(tagColumnList);
        }


    }

    @Override
    public void updateColumnMain(VideoColumnMainBean obj) {
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
        // Only response code "406" empties the list; other codes leave the current columns on
        // screen.
        if ("406".equals(obj.getCode())) {
            tagColumnList.clear();
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideColumnMain() {
        pullRefreshLayout.setRefreshing(false);
        flPb.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs by hand from setUserVisibleHint, so autoplay restarts each time the
        // tab becomes visible once the header exists.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay stops only here; the manual onPause from setUserVisibleHint does not touch the
        // banner.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    //启动视频详情的方法
    public static void startVideoDetail(Context context, String nid) {
        // Static helper independent of this fragment's state: opens HYVideoDetailActivity with the
        // video id under the "nid" extra.
        Intent intent = new Intent(context, HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", nid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same pattern as HYVideoChoiceFragment: becoming visible runs initViews, which loads only
        // once per created view, then onResume or onPause is invoked by hand.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            initViews();
        } else {
            this.isVisibleToUser = false;
        }
        if (isVisibleToUser) {
            onResume();
        } else {
            onPause();
        }

    }
}
