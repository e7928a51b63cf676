/*
 * Shows a paged list of live rooms under a banner carousel header, with data loaded by
 * HomeLiveDataPresenter. createPresenter makes the presenter, and initViews calls its onStart2.
 * All list setup happens in dismissLoading, which also requests page 1 with the type taken from
 * the fragment arguments. Replies arrive in onHomeLiveData, which replaces or appends rooms and
 * refills the banners, while pull-to-refresh and load-more call loadLiveData again using the
 * shared pageIndex. Tapping a room opens HyLiveActivity or, for a deleted room, shows a notice
 * dialog.
 */
package com.albefen.jiuducaijing.fragment.main.lives;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ChoiceBannerAdapter;
import com.albefen.jiuducaijing.adapter.LiveHallAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.HomeLiveDataBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomeLiveDataPresenter;
import com.albefen.jiuducaijing.view.HomeLiveView;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYFindLiveFragment extends BaseMvpFragment implements HomeLiveView {
    @BindView(R.id.find_live_rv)
    PullRecyclerView findLiveRv;
    @BindView(R.id.find_live_PullRefreshLayout)
    PullRefreshLayout findLivePullRefreshLayout;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;

    /**
     * The adapters, layoutManager, rollPagerView and banners stay null until dismissLoading runs,
     * so onHomeLiveData, showHomeLiveLoading and hideHomeLiveLoading rely on it having run first.
     */
    LiveHallAdapter liveAdapter;
    LinearLayoutManager layoutManager;

    //轮播图
    RollPagerView rollPagerView;
    private ArrayList<ChoiceBanner> banners;
    ChoiceBannerAdapter bannerAdapter;

    /**
     * Read from the "type" argument and passed unchanged to every loadLiveData call; it stays null
     * when there are no arguments.
     */
    private String type;
    private View headerView;
    private Dialog dialog;
    /**
     * Next page to request: it is reset to 1 on the first load and on refresh, and raised by one
     * after each onHomeLiveData.
     */
    private int pageIndex = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hyfind_live;
    }

    @Override
    protected void initViews() {
        ((HomeLiveDataPresenter) presenter).onStart2();
    }


    protected HomeLiveDataPresenter newPresenter() {
        return new HomeLiveDataPresenter(this, context);
    }

    @Override
    public void dismissLoading() {
        // Each call creates a new adapter, layout manager and header, which replaces any earlier
        // list state.
        layoutManager = new LinearLayoutManager(context);
        liveAdapter = new LiveHallAdapter();
        findLiveRv.setLayoutManager(layoutManager);
        liveAdapter.bindToRecyclerView(findLiveRv);
        findLiveRv.setPullFreshLayout(findLivePullRefreshLayout);


        // The header is inflated against findLiveRv without being attached, so its layout params
        // suit the list. addHeaderView at the end places it above the rooms.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.course_list_header, findLiveRv, false);
        rollPagerView = (RollPagerView) headerView.findViewById(R.id.find_live_rollPagerView);
        banners = new ArrayList<>();
        // banners is handed to bannerAdapter here. onHomeLiveData later refills it in place and
        // then calls notifyDataSetChanged.
        bannerAdapter = new ChoiceBannerAdapter(rollPagerView, getActivity(), banners);
        rollPagerView.setAdapter(bannerAdapter);

        //直播间刷新
        HomeLiveDataPresenter presenter = (HomeLiveDataPresenter) this.presenter;
        pageIndex = 1;
        presenter.loadLiveData("1", pageIndex, type);
        findLivePullRefreshLayout.setOnRefreshListener(() -> {
            //请求直播
            HomeLiveDataPresenter presenter1 = (HomeLiveDataPresenter) this.presenter;
            pageIndex = 1;
            presenter1.loadLiveData("1", pageIndex, type);
        });


        // Load-more asks for the current pageIndex without changing it, and onHomeLiveData then
        // advances it. For example, page 1 arrives and pageIndex becomes 2; the next load-more
        // requests page 2, and its reply makes pageIndex 3.
        liveAdapter.setOnLoadMoreListener(() -> {
            ((HomeLiveDataPresenter) this.presenter).loadLiveData("1", pageIndex, type);
        });

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChoiceItemInfo.ResultBean resultBean = (ChoiceItemInfo.ResultBean) adapter.getData().get(position);
                // A roomIsDelete of "1" shows the notice dialog. A null or any other value opens
                // HyLiveActivity with the item's room id.
                if (resultBean.getRoomIsDelete() != null && resultBean.getRoomIsDelete().equals("1")) {
                    showNoLiveDialog();
                } else {
                    Intent intent = new Intent(activity, HyLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", resultBean.getRoomid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        liveAdapter.addHeaderView(headerView);
    }

    @Override
    public void onHomeLiveData(HomeLiveDataBean.ResultBean resultBean, boolean status) {
        // When status is true, this response replaces both the rooms and the banners. When it is
        // false, the rooms are appended and the banners are left as they are. Both paths then
        // advance pageIndex, hide alreadyBj and end the refresh and load-more indicators.
        if (status) {
            liveAdapter.setNewData(resultBean.getZhibo());
            banners.clear();
            if (resultBean.getList() != null) {
                banners.addAll(resultBean.getList());
            }

            //轮播图
            if (resultBean.getList() != null) {
                if (resultBean.getList().size() == 0) {
                    rollPagerView.setVisibility(View.GONE);
                } else if (resultBean.getList().size() == 1) {
                    rollPagerView.setVisibility(View.VISIBLE);
                    rollPagerView.setHintView(null);
                } else {
                    rollPagerView.setVisibility(View.VISIBLE);
                    rollPagerView.setPlayDelay(7000);
                    rollPagerView.setAnimationDurtion(500);
                    rollPagerView.setHintView(new ColorPointHintView(getActivity(), Color.WHITE, Color.parseColor("#80ffffff")));
                }

            } else {
                rollPagerView.setVisibility(View.GONE);
            }

            bannerAdapter.notifyDataSetChanged();
            // After a full replace, load-more is switched off when the rooms do not fill the list,
            // so a short list does not keep requesting pages.
            liveAdapter.disableLoadMoreIfNotFullPage();
        } else {
            liveAdapter.addData((Collection) resultBean.getZhibo());
        }
        pageIndex++;
        alreadyBj.setVisibility(View.GONE);
        findLivePullRefreshLayout.setRefreshing(false);
        liveAdapter.loadMoreComplete();
    }

    @Override
    public void showHomeLiveLoading() {
        // Stops the refresh spinner, shows alreadyBj and removes all rooms from the list.
        findLivePullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        liveAdapter.setNewData((List) null);
    }

    @Override
    public void hideHomeLiveLoading() {
        findLivePullRefreshLayout.setRefreshing(false);
        // loadMoreEnd marks the end of paging, so the adapter stops asking for more.
        liveAdapter.loadMoreEnd();
    }

    /**
     * 该直播间暂无直播，请选择您选观看的其他直播间进行观看
     */
    private void showNoLiveDialog() {
        // Builds a one-button notice: the cancel button and its divider are hidden so only confirm
        // remains, and the dialog is not cancelable. Each call creates a new Dialog and stores it
        // in dialog.
        View mDiaLogView = LayoutInflater.from(context)
                .inflate(R.layout.diaog_private_isshield, null);
        LinearLayout fromBg = (LinearLayout) mDiaLogView.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fromBg.setLayoutParams(layoutParams);
        TextView textView = (TextView) mDiaLogView.findViewById(R.id.from_dialog_text);
        TextView tv_title_top = (TextView) mDiaLogView.findViewById(R.id.tv_title_top);
        TextView btn_cancle = (TextView) mDiaLogView.findViewById(R.id.btn_cancle);
        View viewline = mDiaLogView.findViewById(R.id.btn_line);
        btn_cancle.setVisibility(View.GONE);
        viewline.setVisibility(View.GONE);
        tv_title_top.setText("提示");
        textView.setText("该直播间暂无直播，可选择其他直播进行观看");
        TextView btn_pos = (TextView) mDiaLogView.findViewById(R.id.btn_pos);
        btn_pos.setText("确定");
        // The lambda reads the dialog field when the button is tapped, not now, so it dismisses
        // the Dialog assigned just below.
        btn_pos.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(mDiaLogView);
        dialog.show();
        dialog.setCancelable(false);
    }
}
