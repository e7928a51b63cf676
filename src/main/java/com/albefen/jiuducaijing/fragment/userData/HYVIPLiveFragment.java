/*
 * Shows a paged VIP list for one user, loaded through UserHomepageProgramPresenter with the type
 * argument "5". initViews subscribes to RxBus code 8, reads the user id, anchor type and room id
 * from the arguments, builds the list in dismissLoading and requests page pageNum. Results arrive
 * through showHomepageInfoList, hideHomepageInfo and showHomepageInfoError. Every delivered list
 * advances pageNum. A refresh event resets pageNum to 1, but only while setUserVisibleHint reports
 * the fragment visible. Tapping a row opens HYVipDetailsActivity with the room id and the row's
 * vipid.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.adapter.VIPLiveAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.UserHomepageProgramPresenter;
import com.albefen.jiuducaijing.utils.ActivityNavigator;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.view.UserHomepageInfoView;

import java.util.Collection;
import java.util.List;

/**
 * VIP
 */
public class HYVIPLiveFragment extends BaseMvpFragment implements UserHomepageInfoView {
    VIPLiveAdapter adapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.host_VIP)
    RecyclerView hostVIP;
    @BindView(R.id.article_not)
    LinearLayout articleNot;
    /**
     * Next page to request. It is incremented after every delivered list, so after the first load
     * it is 2.
     */
    private int pageNum = 1;

    String userId;
    String anchorType;
    /**
     * Updated by setUserVisibleHint. It gates onRefreshEvent so hidden tabs ignore refresh events.
     */
    private boolean visible;
    String VIProomID;




    @Override
    protected BasePresenter createPresenter() {
        return createProgramPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viplive;
    }

    @Override
    protected void initViews() {
        addSubscription(RxBus.getInstance().toObservableWithCode(8, Boolean.class)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<Boolean>) this::onRefreshEvent));
        // Arguments must be set before initViews, because getString is called on them directly.
        Bundle arg = getArguments();
        userId = arg.getString("useidto");
        anchorType = arg.getString("AnchorTypeTO");
        VIProomID = arg.getString("VIProomID");
        dismissLoading();
        ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "5", anchorType, pageNum);


    }

    @Override
    public void dismissLoading() {
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new VIPLiveAdapter(getActivity());
        adapter.openLoadAnimation();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hostVIP.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(hostVIP);
        // Load-more asks for the current pageNum, which showHomepageInfoList has already advanced.
        adapter.setOnLoadMoreListener(() -> {
            ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "5", anchorType, pageNum);
        }, hostVIP);

        adapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener) (t, view, position) -> {
            UserHomepageInfoBean bean = adapter.getItem(position);
            Bundle bundle = new Bundle();
            // Every row opens with the same room id from the arguments. Only courseId varies per
            // row.
            bundle.putString("roomid",VIProomID);
            bundle.putString("courseId", bean.getVipid());
            new ActivityNavigator<>().startActivity(getActivity(), HYVipDetailsActivity.class, bundle);
        });
    }

    protected UserHomepageProgramPresenter createProgramPresenter() {
        return new UserHomepageProgramPresenter<>(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears every sticky event on the shared RxBus, not just those this fragment
        // subscribed to.
        RxBus.getInstance().removeAllStickyEvents();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
    }

    /**
     * The Boolean payload is ignored. Any code-8 event reloads page 1 when visible.
     */
    public void onRefreshEvent(Boolean isRefresh) {
        if (visible) {
            pageNum = 1;
            ((UserHomepageProgramPresenter) presenter).loadUserPrograms(userId, "5", anchorType, pageNum);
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
        pageNum++;
        adapter.loadMoreComplete();
    }

    @Override
    public void hideHomepageInfo() {
        articleNot.setVisibility(View.VISIBLE);
    }

    /**
     * "4000" ends load-more and "error" marks it failed. Any other message leaves the load-more
     * state as it is.
     */
    @Override
    public void showHomepageInfoError(String msg) {
        if("4000".equals(msg)){
            adapter.loadMoreEnd();
        }else if("error".equals(msg)) {
            adapter.loadMoreFail();
        }
    }
}
