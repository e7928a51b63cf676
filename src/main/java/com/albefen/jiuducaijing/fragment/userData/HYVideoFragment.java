/*
 * Shows a paged list of one user's videos with inline playback and a praise toggle on each row.
 * ReplyPresenter both loads pages (type argument "4") and sends praise requests. handleArguments
 * stores the user id and anchor type, and initViews delegates to dismissLoading. dismissLoading
 * subscribes to RxBus code 8, requests the first page and builds the adapter, its click and
 * load-more listeners, and a detach listener that stops playback. Praise results return through
 * showHomepageListCount, which updates the row's count and then its views.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.adapter.HomepageVideoAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.ReplyPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserHomepageListView;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.List;

/**
 * 视频
 */
public class HYVideoFragment extends BaseMvpFragment implements UserHomepageListView {

    String userId;
    String anchorType;
    HomepageVideoAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.host_Vide)
    RecyclerView hostVide;
    @BindView(R.id.article_not)
    LinearLayout articleNot;
    /**
     * Next page to request. It is reset to 1 by refreshData and advanced after every delivered
     * list.
     */
    private int pageNum = 1;
    /**
     * Set by setUserVisibleHint. refreshData reloads only while this is true.
     */
    private boolean visible;


    @Override
    protected BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video2;
    }

    @Override
    protected void initViews() {
        dismissLoading();
    }

    protected ReplyPresenter createVideoPresenter() {
        return new ReplyPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle arg) {
        // The bundle must be non-null, because getString is called on it directly.
        userId = arg.getString("useidto");
        anchorType = arg.getString("AnchorTypeTO");
    }

    @Override
    public void dismissLoading() {

        layoutManager = new LinearLayoutManager(getActivity());
        // A code-8 event calls refreshData, which does nothing while the fragment is not visible.
        addSubscription(RxBus.getInstance().toObservableWithCode(8, Boolean.class)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean isRefresh) {
                        refreshData();
                    }
                }));
        ((ReplyPresenter) presenter).loadUserPrograms(userId, "4", anchorType, pageNum);
        // Starts with no rows. Data is supplied later by showHomepageInfoList.
        adapter = new HomepageVideoAdapter(null);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hostVide.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(hostVide);
        adapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (adpter, view, position) -> {
            UserHomepageInfoBean bean = (UserHomepageInfoBean) adpter.getItem(position);
            Intent intent = new Intent(getActivity(), HYVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("nid", bean.getVideoid());
            bundle.putString("clickCount", bean.getVideoclicknum());
            bundle.putString("Videourl", bean.getVideourl());
            bundle.putString("videoTitle", bean.getVideotitle());
            intent.putExtras(bundle);
            startActivity(intent);
            // Opening the detail screen stops every inline player and clears saved progress
            // through JZUtils.
            JZVideoPlayer.releaseAllVideos();
            JZUtils.clearSavedProgress(HYApplication.instance, "");
        });
        adapter.setOnItemChildClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener) (adpter, view, pos) -> {
            UserHomepageInfoBean bean = (UserHomepageInfoBean) adpter.getItem(pos);
            switch (view.getId()) {
                case R.id.ll_item_praise:
                    // ClickThrottle drops rapid repeat taps. The row position travels with the
                    // request so showHomepageListCount can update that row.
                    if (ClickThrottle.isClickAllowed()) {
                        ((ReplyPresenter) presenter).sendReply(bean.getVideoid(), "11", "1", pos);
                    }
                    break;
            }
        });
        adapter.setOnLoadMoreListener((com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener) () -> {
            ((ReplyPresenter) presenter).loadUserPrograms(userId, "4", anchorType, pageNum);
        });

        hostVide.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off, playback is released only if that row's player holds the
                // source currently playing.
                JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }

    /**
     * Also reached from the RxBus subscription. It resets paging to page 1 before reloading.
     */
    public void refreshData() {
        if (visible) {
            pageNum = 1;
            ((ReplyPresenter) presenter).loadUserPrograms(userId, "4", anchorType, pageNum);
            LogUtils.logInfo("isVisibleToUser", "isVisibleToUser");
        }

    }


    @Override
    public void showHomepageInfoList(List<UserHomepageInfoBean> beans, boolean isRefresh) {
        if (isRefresh) {
            articleNot.setVisibility(View.GONE);
            adapter.setNewData(beans);
        } else {
            adapter.addData((Collection) beans);
        }
        adapter.loadMoreComplete();
        pageNum++;
    }

    @Override
    public void hideHomepageInfo() {
        articleNot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHomepageInfoError(String msg) {
        // Only "error" marks load-more failed. Any other message ends paging and keeps the empty
        // layout hidden.
        if (msg.equals("error")) {
            adapter.loadMoreFail();
        } else {
            adapter.loadMoreEnd();
            articleNot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // This clears all sticky events on the shared RxBus before the fragment is torn down.
        RxBus.getInstance().removeAllStickyEvents();
        super.onDestroy();
    }

    @Override
    public void showHomepageListCount(String result, int position) {
        UserHomepageInfoBean bean = adapter.getItem(position);
         switch (result) {
            case "-1":
                bean.setIsLike("-1");
                bean.setAgreenNum((Integer.parseInt(bean.getAgreenNum()) - 1) + "");
                adapter.setData(position, bean);
                updatePraiseView(position, false);
                break;
            case "1":
                bean.setIsLike("1");
                bean.setAgreenNum((Integer.parseInt(bean.getAgreenNum()) + 1) + "");
                adapter.setData(position, bean);
                updatePraiseView(position, true);
                break;
        }
    }


    public void updatePraiseView(int position, boolean isChick) {
        // The data is already updated, so when the row's views are not found on screen this
        // returns early.
        ImageView praiseImage = (ImageView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise_img);
        TextView praiseNum = (TextView) adapter.getViewByPosition(position, R.id.financial_circle_video_praise);
        if (praiseImage == null || praiseNum == null) {
            return;
        }
        Picasso.with(context).load(isChick ? R.mipmap.point_praise : R.mipmap.cancel_praise).into(praiseImage);
        praiseNum.setText(adapter.getData().get(position).getAgreenNum());
        // Liked rows use red text and unliked rows grey.
        praiseNum.setTextColor(Color.parseColor(!isChick ? "#7d7e7e" : "#bc2631"));
    }
}
