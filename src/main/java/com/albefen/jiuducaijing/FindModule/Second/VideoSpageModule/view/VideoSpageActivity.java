/*
 * Shows video categories as swipeable tabs, one page per category. initViews builds the category
 * request and hands it to the presenter, which answers through showVideoList or
 * showAttentionEmpty. showVideoList stores the list, then builds the tab strip and the pages from
 * that same list, so tab i and page i always refer to the same entry. On the empty state the video
 * area is hidden and a placeholder shown; tapping the placeholder restores the area and resends
 * the request kept in requestUrl. Screen size is written to static fields when the views are set
 * up.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.Bean.TVideo;
import com.albefen.jiuducaijing.widget.CustomViewPager;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.view.WonderfulVideoFragment;
import com.albefen.jiuducaijing.FindModule.Second.VideoSpageModule.presenter.VideoSpagePresenter;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.view.activity.SeekActivity;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.BaseActivity;

import java.util.ArrayList;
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

public class VideoSpageActivity extends BaseActivity implements VideoSpageView {

    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.indicator_video)
    MagicIndicator indicatorVideo;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.video)
    LinearLayout video;
    /**
     * Public and static, so they hold the size measured by the most recent instance that ran
     * initViews, and can be read without an instance.
     */
    public static int screenWidth;
    public static int screenHeight;

    @BindView(R.id.zwgz_attention)
    LinearLayout zwgzAttention;

    VideoSpagePresenter presenter;
    /**
     * Null until showVideoList runs; its order fixes both the tab order and the page order.
     */
    private List<TVideo> videoList;

    MyRimPagerAdapter pagerAdapter = null;
    /**
     * initViewPager appends to this list and never clears it, so it holds every fragment this
     * instance has created.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_spage;
    }

    @Override
    public void initContentView() {
        setContentView(getLayoutId());
    }

    /**
     * Does nothing while videoList is null. Each title gets the display width divided by the
     * category count, e.g. 1080 px over 4 categories gives 270 px; integer division drops the
     * remainder, so 1080 over 7 gives 154.
     */
    private void setupIndicator() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (videoList != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            final int itemWidth = defaultDisplay.getWidth() / videoList.size();
            // Looks the indicator up again into a local that shadows the bound field; both come
            // from the same view id.
            MagicIndicator indicatorVideo = (MagicIndicator) findViewById(R.id.indicator_video);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return videoList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int i) {
                    // Each title is a colour-transition view, gray when unselected and black when
                    // selected, wrapped in a badge container that is what the navigator receives.
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setWidth(itemWidth);
                    simplePagerTitleView.setNormalColor(Color.GRAY);
                    simplePagerTitleView.setSelectedColor(Color.BLACK);
                    if (videoList != null) {
                        // If reading the category name throws, the error is printed and the title
                        // is left without text instead of failing the whole strip.
                        try {
                            simplePagerTitleView.setText(videoList.get(i).getCatname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Tapping tab i jumps the pager to page i, which relies on the pages being
                    // built in the same order as videoList.
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.setCurrentItem(i);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.RED);
                    return indicator;
                }
            });
            indicatorVideo.setNavigator(commonNavigator);
            // Binding forwards the pager's scroll and selection events to the indicator, so
            // swiping moves the underline and recolours the titles.
            ViewPagerHelper.bind(indicatorVideo, viewPager);
        }
    }

    /**
     * Expects the view to already have layout params; only the width is replaced, and setting the
     * params back is what makes the view take the new width.
     */
    public void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public void initViewPager() {
        try {
            viewPager.setScanScroll(true);
            for (int i = 0; i < videoList.size(); i++) {
                // The category id under the key "type" is the only per-category value the page
                // receives.
                WonderfulVideoFragment videoFragment =  new WonderfulVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", videoList.get(i).getCatid());
                videoFragment.setArguments(bundle);
                fragments.add(videoFragment);
            }
            pagerAdapter = new MyRimPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.out_log, R.id.zwgz_attention,R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out_log://返回
                finish();
                break;
            case R.id.zwgz_attention://重新加载视频分类
                video.setVisibility(View.VISIBLE);
                zwgzAttention.setVisibility(View.GONE);
                // Reuses the address built in initViews, so this retry only works after initViews
                // has run.
                presenter.loadVideoTypes(requestUrl.toString());
                break;
            case R.id.search://搜索
                startActivity(new Intent(VideoSpageActivity.this, SeekActivity.class));
                break;
        }
    }
    /**
     * Built once in initViews and read again by the placeholder's retry.
     */
    StringBuffer requestUrl;
    @Override
    public void initViews() {
        presenter = new VideoSpagePresenter(this);
        // Kept in a field because requestAccessToken later passes it to the token requester.
        tokenHelper = new LoadingDialog(this);
        //屏幕的高宽
        WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        //视频接口
        requestUrl = new StringBuffer();
        // The request is the category endpoint plus fixed query parameters for the app version and
        // an app type of 2.
        requestUrl.append("http://api.finance-app.example/Api/TVideo/getcattypeid").append("?versionCode=");
        requestUrl.append("2.2.4").append("&apptype=2");
        // The first load starts here; nothing appears in the tabs or pager until the presenter
        // answers.
        presenter.loadVideoTypes(requestUrl.toString());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDataLoadStart() {
    }

    @Override
    public void onDataLoadEnd() {
    }

    @Override
    public void onDataLoadFailed() {
    }

    @Override
    public void showVideoList(ArrayList<TVideo> videos) {
        // videoList has to be assigned before both calls, because each of them reads it.
        videoList = videos;
        setupIndicator();
        initViewPager();
    }

    @Override
    public void showAttentionEmpty() {
        // Hiding the video area while showing the placeholder keeps only one of the two visible at
        // a time; the retry click reverses this.
        video.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestAccessToken() {
        // Passes this activity and tokenHelper along with the fixed token endpoint.
        new AccessTokenRequester().request(VideoSpageActivity.this, "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4", tokenHelper);
    }

    public LoadingDialog tokenHelper;

    @Override
    public void showToast(String msg) {
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null on.
        ToastUtils.show(VideoSpageActivity.this, msg + "");
    }

}
