/*
 * Shows a user ranking loaded through ChoiceDetailPresenter. The list reloads on pull-to-refresh
 * or when RxBus delivers code 5, 6 or 7. A tap opens either a live room or a user homepage.
 * initViews subscribes to the three codes and then calls dismissLoading, which builds the list and
 * starts the first load; results return through showChoiceRanking or hideChoiceRanking. rankType
 * is shared by every load and rewritten by the toggle methods. A tap on a live item requests room
 * details and blocks further taps until showChoiceItem or hideLoading runs.
 */
package com.albefen.jiuducaijing.fragment.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ChoiceRankingAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.ChoiceDetailPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.ChoiceItemView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.List;

public class HYChoiceRankingFragment extends BaseMvpFragment implements ChoiceItemView {
    @BindView(R.id.dragGridView)
    PullRecyclerView dragGridView;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    @BindView(R.id.fail_ll)
    LinearLayout failLl;
    ChoiceRankingAdapter choiceAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent with every load. It is read from the "type" argument and then moved within its group of
     * three by the toggles; if it is null or outside "5" to "10", no toggle changes it.
     */
    String rankType;
    /**
     * Cleared when a room detail request starts and set again in showChoiceItem or hideLoading, so
     * one live tap cannot fire repeated requests.
     */
    private  boolean itemClickable=true;
    @Override
    protected BasePresenter createPresenter() {
        return newChoicePresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initViews() {
         // Codes 5, 6 and 7 call toggleTypeOne, toggleTypeTwo and toggleTypeThree respectively.
         // The Boolean payload is cast but never read, so only the arrival of an event matters.
         addSubscription(RxBus.getInstance().toObservableWithCode(5,Boolean.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object event) {
                onToggle((Boolean) event);
            }

            public void onToggle(Boolean value) {
                toggleTypeOne();
            }
        }));
         addSubscription(RxBus.getInstance().toObservableWithCode(6,Boolean.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object event) {
                onToggle((Boolean) event);
            }

            public void onToggle(Boolean value) {
                toggleTypeTwo();
            }
        }));
         addSubscription(RxBus.getInstance().toObservableWithCode(7,Boolean.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void onNext(Object event) {
                onToggle((Boolean) event);
            }

            public void onToggle(Boolean value) {
                toggleTypeThree();
            }
        }));
        dismissLoading();
    }

    protected ChoiceDetailPresenter newChoicePresenter() {
        return new ChoiceDetailPresenter(this, context);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        rankType = bundle.getString("type");
    }
    @Override
    public void dismissLoading() {
        // Each call builds a new layout manager and adapter, so the list contents and listeners
        // are replaced whenever dismissLoading runs.
        layoutManager=new LinearLayoutManager(getActivity());
        choiceAdapter=new ChoiceRankingAdapter();
        dragGridView.setLayoutManager(layoutManager);
        choiceAdapter.bindToRecyclerView(dragGridView);
        ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        refreshChoice.setOnRefreshListener(()-> ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType));
        choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 ChoiceRankingInfo.ResultBean item=(ChoiceRankingInfo.ResultBean)adapter.getItem(position);
                if(itemClickable) {
                    // Status "1" takes the live path: loadChoiceDetail fetches the room and
                    // showChoiceItem later opens it. Any other status, including null, opens the
                    // homepage, with the flag true only when usertype is "2".
                    if (item.getStatus() != null & "1".equals(item.getStatus())) {   // 如果点击的是开始直播的个人，
                        ((ChoiceDetailPresenter) presenter).loadChoiceDetail(item.getRoomid());
                        itemClickable=false;
                    } else {
                        UserHomepageUtils.openUserHomepage(context, item.getUserid(), "2".equals(item.getUsertype()));
                    }
                }
            }
        });
        // Only anchor_image has a child handler. It opens the homepage even for a live user,
        // bypassing the room and the tap guard.
        choiceAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.anchor_image:
                    ChoiceRankingInfo.ResultBean item=(ChoiceRankingInfo.ResultBean)adapter.getItem(position);
                    UserHomepageUtils.openUserHomepage(context,item.getUserid(),"2".equals(item.getUsertype()));
                    break;
            }
        });
        dragGridView.setPullFreshLayout(refreshChoice);
    }
    @Override
    public void showChoiceRanking(List<ChoiceRankingInfo.ResultBean> choiceItems) {
        refreshChoice.setRefreshing(false);
        failLl.setVisibility(View.GONE);
        choiceAdapter.setNewData(choiceItems);
    }

    @Override
    public void hideChoiceRanking() {
        // Earlier items stay in the adapter; only the failure view is shown.
        refreshChoice.setRefreshing(false);
        failLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChoiceItem(ChoiceItemInfo.ResultBean resultBean) {
        // 直接跳转到直播点播界面
        Intent intent = new Intent(getActivity().getApplicationContext(), HyLiveActivity.class);
        // Copies the room fields into extras for HyLiveActivity. Status is concatenated into a
        // string, so a null status arrives as "null"; the "types" key carries the client version.
        Bundle bundle = new Bundle();
        bundle.putString("roomid",resultBean.getRoomid());
        bundle.putString("status",""+resultBean.getStatus());
        bundle.putString("headimage",resultBean.getHeadimage());
        bundle.putString("roomnumber",resultBean.getRoomnumber());
        bundle.putString("progname",resultBean.getNickname());
        bundle.putString("wsurl",resultBean.getWsurl());
        bundle.putString("classifyid",resultBean.getClassifyid());
        bundle.putString("domain",resultBean.getDomain());
        bundle.putString("fx_title",resultBean.getFx_title());
        bundle.putString("types",resultBean.getClientversion());
        bundle.putString("roomimage",resultBean.getRoomimage());
        bundle.putString("shareimage",resultBean.getShareimage());
        bundle.putString("url_roomid",resultBean.getUrl_roomid());
        bundle.putString("roomcode",resultBean.getRoomcode());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        itemClickable=true;
    }

    @Override
    public void hideLoading() {
        // Also re-enables taps, so the guard is lifted whenever the presenter calls hideLoading.
        itemClickable=true;
    }

    /**
     * Moves rankType to the first member of its group and reloads: "5", "6" or "7" become "5", and
     * "8", "9" or "10" become "8". For example, "9" with a code 5 event gives "8"; any other value
     * is kept and nothing loads.
     */
    public void toggleTypeOne() {
        if("5".equals(rankType)||"6".equals(rankType)||"7".equals(rankType) ){
            rankType="5";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }else if("8".equals(rankType)||"9".equals(rankType)||"10".equals(rankType)){
            rankType="8";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }
    }

    /**
     * Same grouping, second member: "7" becomes "6" and "8" becomes "9", followed by a reload.
     */
    public void toggleTypeTwo() {
        if("5".equals(rankType)||"6".equals(rankType)||"7".equals(rankType) ){
            rankType="6";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }else if("8".equals(rankType)||"9".equals(rankType)||"10".equals(rankType)){
            rankType="9";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }

    }

    /**
     * Same grouping, third member: "5" becomes "7" and "9" becomes "10", followed by a reload.
     */
    public void toggleTypeThree() {
        if("5".equals(rankType)||"6".equals(rankType)||"7".equals(rankType) ){
            rankType="7";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }else if("8".equals(rankType)||"9".equals(rankType)||"10".equals(rankType)){
            rankType="10";
            ((ChoiceDetailPresenter)presenter).loadChoiceRanking("",rankType);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
