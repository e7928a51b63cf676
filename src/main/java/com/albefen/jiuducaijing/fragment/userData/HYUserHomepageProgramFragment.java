/*
 * Shows one user's video programs as a paged list, with inline playback and likes. A radio group
 * filters the list by All, Paid or Free. initViews calls dismissLoading, which builds the adapter
 * and then registers its listeners and a refresh subscription, and then loads page 1. The
 * presenter replies through showHomepagePrograms, showHomepageProgramState and
 * showHomepageProgramResult for likes. category and pageNo are the shared request state: changing
 * the filter or refreshing restarts at page 1. Playback is released when a playing row scrolls
 * away or the fragment pauses.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.HomepageVideoAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomepageProgramPresenter2;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageProgramView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 用户主页-节目-视频
 */
public class HYUserHomepageProgramFragment extends BaseMvpFragment implements UserHomepageProgramView {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_pay)
    RadioButton rbPay;
    @BindView(R.id.rb_free)
    RadioButton rbFree;
    @BindView(R.id.rg_program)
    RadioGroup rgProgram;
    @BindView(R.id.rlv_program)
    RecyclerView rlvProgram;

    private String userId;
    private String userType;

    // 全部  6, 付费  7, 免费  8
    private String category = "6";

    // 请求页标
    private int pageNo = 2;

    private HomepageVideoAdapter adapter;
    /**
     * items is created in setupRecycler and given to the adapter. The click, like and result
     * handlers index it by adapter position.
     */
    private ArrayList<UserHomepageInfoBean> items;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userhomepage_program;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected HomepageProgramPresenter2 buildPresenter() {
        return new HomepageProgramPresenter2(this, context);
    }

    @Override
    protected void handleArguments(Bundle args) {
        if (args != null) {
            userId = args.getString("userId");
            userType = args.getString("userType");
        }
    }

    @Override
    protected void initViews() {
        // dismissLoading must run first, because loadPage's results are delivered into the adapter
        // that it creates.
        dismissLoading();
        loadPage(1);
    }

    @Override
    public void dismissLoading() {
        // setupRecycler must precede setupListeners, since the listeners are registered on the
        // adapter it builds.
        setupRecycler();
        setupListeners();
        // 刷新页面
        addSubscription(RxBus.getInstance().toObservableWithCode(1017, Boolean.class)
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean refresh) {
                        // A refresh event reloads page 1 of the current category. Its Boolean
                        // value is ignored.
                        loadPage(1);
                    }
                }));
    }

    private void setupListeners() {
        //加载更多
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> loadPage(pageNo));
        // 切换导航
        rgProgram.setOnCheckedChangeListener((radioGroup, i) -> {
            // Each filter choice sets category and reloads from page 1. pageNo goes back to 2 only
            // when that refresh result arrives.
            switch (i) {
                case R.id.rb_all:
                    category = "6";
                    loadPage(1);
                    break;
                case R.id.rb_pay:
                    category = "7";
                    loadPage(1);
                    break;
                case R.id.rb_free:
                    category = "8";
                    loadPage(1);
                    break;
            }
        });
        // 打开详情页
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // A tap opens HYVideoDetailActivity, passing the row's video id, click count, video
            // URL and title.
            UserHomepageInfoBean bean = items.get(position);
            Intent intent = new Intent(context, HYVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("nid", bean.getVideoid());
            bundle.putString("clickCount", bean.getClickcount());
            bundle.putString("Videourl", bean.getVideourl());
            bundle.putString("videoTitle", bean.getVideotitle());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // 点赞事件
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // Only taps on ll_item_praise are handled, and ClickThrottle drops rapid repeats. The
            // position travels with the request so showHomepageProgramResult can update the same
            // row.
            switch (view.getId()) {
                case R.id.ll_item_praise:
                    if (ClickThrottle.isClickAllowed()) {
                        ((HomepageProgramPresenter2) presenter).loadPageText("11", items.get(position).getVideoid(), position);
                    }
                    break;
            }
        });

        rlvProgram.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (videoPlayer != null && videoPlayer.dataSourceObjects != null &&
                        JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (jzvd != null && jzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void loadPage(int page) {
        ((HomepageProgramPresenter2) presenter).loadHomepageProgram(userId, category, userType, page);
    }

    private void setupRecycler() {
        rlvProgram.setLayoutManager(new LinearLayoutManager(context));

        items = new ArrayList<UserHomepageInfoBean>();
        adapter = new HomepageVideoAdapter(items);
        // bindToRecyclerView also sets the adapter on rlvProgram, and showHomepageProgramResult
        // relies on that binding when it calls getViewByPosition.
        adapter.bindToRecyclerView(rlvProgram);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_empty_view_msg, null, false);
        TextView tvCont = (TextView) emptyView.findViewById(R.id.tv_cont);
        tvCont.setText("该主播暂无节目");

        adapter.setEmptyView(emptyView);
    }

    // 更新列表数据
    @Override
    public void showHomepagePrograms(UserHomepageProgramBean bean, boolean isRefreshing) {
        // Same flow as the column list, except that a null result on refresh leaves an empty list.
        // An empty or null load-more page is treated as state "4000".
        List<UserHomepageInfoBean> newItems = bean.getResult();
        if (isRefreshing) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
            adapter.setNewData(items);

            adapter.loadMoreComplete();
            pageNo = 2;
        } else {
            if (newItems != null && newItems.size() >= 1) {
                adapter.addData((Collection<UserHomepageInfoBean>) newItems);

                adapter.loadMoreComplete();
                pageNo += 1;
            } else {
                showHomepageProgramState("4000", false);
            }
        }
    }

    // 处理列表刷新、加载失败和没有更多的状态
    @Override
    public void showHomepageProgramState(String state, boolean isRefreshing) {
        // A refresh failure clears the list so the empty view shows. For load-more, "4000" calls
        // loadMoreEnd(), which keeps the end footer visible. Any other state marks the load as
        // failed.
        if (isRefreshing) {
            items.clear();
            adapter.notifyDataSetChanged();
        } else {
            if ("4000".equals(state)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    // 点赞成功
    @Override
    public void showHomepageProgramResult(String likeType, String likeState, int position) {
        // likeState "1" means liked: the icon turns on, the count turns red and the stored count
        // goes up by 1. Any other value reverses this and lowers the count by 1. Example:
        // agreenNum "5" with state "1" shows and stores "6". The icon and count views are null
        // when the row is off screen, and then only the data changes. A non-numeric count or a bad
        // position throws, the catch swallows it, and the rest of the update is skipped.
        try {
            String agreenNum = items.get(position).getAgreenNum();

            // 点赞图标
            ImageView article_praise_img = (ImageView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise_img);
            if (article_praise_img != null) {
                article_praise_img.setImageResource(("1".equals(likeState) ? R.mipmap.point_praise : R.mipmap.cancel_praise));
            }
            // 点赞数量
            TextView article_praise = (TextView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise);
            if (article_praise != null) {
                article_praise.setTextColor(("1".equals(likeState) ? context.getResources().getColor(R.color.noread_msg_red) : context.getResources().getColor(R.color.text_128)));
                article_praise.setText(("1".equals(likeState) ? ("" + (Integer.valueOf(agreenNum) + 1)) : ("" + (Integer.valueOf(agreenNum) - 1))));
            }

            // 更新本地数据
            adapter.getData().get(position).setAgreenNum(("1".equals(likeState) ? ("" + (Integer.valueOf(agreenNum) + 1)) : ("" + (Integer.valueOf(agreenNum) - 1))));
            adapter.getData().get(position).setIsLike(likeState);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback and clears saved JZ progress whenever the fragment pauses.
        JZVideoPlayer.releaseAllVideos();
        JZUtils.clearSavedProgress(HYApplication.instance, "");
    }
}
