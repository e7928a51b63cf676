/*
 * Shows a ranking list for one room, loaded through ChoiceRankingPresenter with the room id and
 * rank type taken from the fragment arguments. initViews only calls dismissLoading, which starts
 * the load, builds the list and wires pull-to-refresh to repeat the same request. Results arrive
 * in showChoiceRanking, which replaces the adapter data, or in hideChoiceRanking, which shows the
 * failure view. The list has no click handling.
 */
package com.albefen.jiuducaijing.fragment.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.RankingAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.ChoiceRankingPresenter;
import com.albefen.jiuducaijing.view.ChoiceRankingView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.List;

public class HYRankingFragment extends BaseMvpFragment implements ChoiceRankingView {
    @BindView(R.id.dragGridView)
    PullRecyclerView dragGridView;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    @BindView(R.id.fail_ll)
    LinearLayout failLl;
    RankingAdapter rankingAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Both are read once in handleArguments and reused unchanged by every load, including
     * pull-to-refresh; a missing key leaves the field null.
     */
    String rankType,roomId;

    @Override
    protected BasePresenter createPresenter() {
        return newRankingPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initViews() {
        dismissLoading();
    }

    protected ChoiceRankingPresenter newRankingPresenter() {
        return new ChoiceRankingPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        rankType = bundle.getString("type");
        roomId = bundle.getString("roomId");
    }
    @Override
    public void dismissLoading() {
        layoutManager=new LinearLayoutManager(getActivity());
        ((ChoiceRankingPresenter)presenter).loadChoiceRanking(roomId,rankType);
        // rankType also goes to the adapter's constructor, fixing the adapter to the type read at
        // setup.
        rankingAdapter = new RankingAdapter(rankType);
        dragGridView.setLayoutManager(layoutManager);
        dragGridView.setAdapter(rankingAdapter);
        refreshChoice.setOnRefreshListener(()-> ((ChoiceRankingPresenter)presenter).loadChoiceRanking(roomId,rankType));
        dragGridView.setPullFreshLayout(refreshChoice);
    }

    @Override
    public void showChoiceRanking(List<ChoiceRankingInfo.ResultBean> choiceItems) {
        refreshChoice.setRefreshing(false);
        failLl.setVisibility(View.GONE);
        // Success path: stops the spinner, hides the failure view and replaces all items.
        rankingAdapter.setNewData(choiceItems);
    }

    @Override
    public void hideChoiceRanking() {
        refreshChoice.setRefreshing(false);
        // Earlier items stay in the adapter; only the failure view is shown.
        failLl.setVisibility(View.VISIBLE);
    }
}
