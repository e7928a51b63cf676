/*
 * Lists paged entries from AskCofficePresenter for one category, with pull-to-refresh, load-more,
 * and taps that open a homepage, a chat dialog or a private chat. initViews creates a new
 * AskCofficePresenter in place of the one from createPresenter and requests the page in pageIndex.
 * showListData either replaces or extends the masters list and then advances pageIndex. The click
 * handlers index masters by adapter position, so it has to match what the adapter shows. Refresh
 * resets pageIndex to the first page before reloading.
 */
package com.albefen.jiuducaijing.fragment.serach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.adapter.AskMasterAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AskCofficeBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.live.widget.MechanismDialog;
import com.albefen.jiuducaijing.presenter.AskCofficePresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.ListDataView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HYFindmatersFragment extends BaseMvpFragment implements ListDataView {
    private AskMasterAdapter masterAdapter;
    @BindView(R.id.big_coffee_rv)
    PullRecyclerView bigCoffeeRv;
    private static final int FIRST_PAGE = 1;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;
    @BindView(R.id.big_coffee_PullRefreshLayout)
    PullRefreshLayout bigCoffeePullRefreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * Sent with every request; set from the "id" argument and null when no bundle or key was
     * given.
     */
    public String categoryId;
    /**
     * Next page to request. showListData increments it after every result, empty or not, so after
     * page 1 arrives the next load-more asks for page 2.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * Data read by the click handlers through masters.get(position). Later pages are merged into
     * it in place, followed by notifyDataSetChanged.
     */
    private List<AskCofficeBean.ResultBean> masters = new ArrayList<AskCofficeBean.ResultBean>();
    private List<AskCofficeBean.ResultBean> newMasters = new ArrayList<AskCofficeBean.ResultBean>();
    private String pendingKey;
    private Bundle savedArgs;
    private MechanismDialog chatDialog;
    @Override
    protected BasePresenter createPresenter() {
        return newMasterPresenter();
    }
    /**
     * Fixed third argument on every submitAskCoffice call.
     */
    public static final String CATEGORY_MASTER = "15";
    public static final String FROM_TAG = "HYFindMasterFragment";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyfindmaster;
    }

    @Override
    protected void initViews() {
        // Requests the current pageIndex, which is 1 on first creation, right after onStart2.
        presenter = new AskCofficePresenter(this, context);
        ((AskCofficePresenter) presenter).onStart2();
        ((AskCofficePresenter) presenter).submitAskCoffice(String.valueOf(pageIndex), categoryId, CATEGORY_MASTER);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            categoryId = bundle.getString("id");
        }
    }

    @Override
    public void dismissLoading() {
        layoutManager = new LinearLayoutManager(context);
        masterAdapter = new AskMasterAdapter();
        bigCoffeeRv.setLayoutManager(layoutManager);
        masterAdapter.bindToRecyclerView(bigCoffeeRv);
        bigCoffeeRv.setPullFreshLayout(bigCoffeePullRefreshLayout);
        bigCoffeePullRefreshLayout.setOnRefreshListener(() -> {
            // Refresh goes back to page 1, so the next showListData replaces the list instead of
            // appending.
            pageIndex = FIRST_PAGE;
            ((AskCofficePresenter) presenter).submitAskCoffice(pageIndex + "", categoryId, CATEGORY_MASTER);
        });
        // Asks for pageIndex as it stands, which showListData has already moved past the last page
        // received.
        masterAdapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) () -> {
            ((AskCofficePresenter) presenter).submitAskCoffice(pageIndex + "", categoryId, CATEGORY_MASTER);
        });

        masterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {   // 问大咖点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = null;
                Class targetClass = null;
                // Both child taps are ignored unless ClickThrottle allows the click.
                if (ClickThrottle.isClickAllowed()) {
                    switch (view.getId()) {
                        case R.id.user_icon_img:
                            UserHomepageUtils.openUserHomepage(getActivity(),masters.get(position).getUserId(),true);
                            break;
                        case R.id.ask_master_ll:
                            // An anchor user only gets a toast. teacherType "3" opens a
                            // MechanismDialog with the room id, nickname and a single tab; anyone
                            // else gets a private chat bundle for HYPrivateChatActivity.
                            if (UserInfo.isAnchor()) {
                                ToastUtils.showToast("您已经是大咖，请前往消息中心回复您的用户！");
                            } else if ("3".equals(masters.get(position).getTeacherType())) {
                                chatDialog = new MechanismDialog(getChildFragmentManager());
                                bundle = new Bundle();
                                bundle.putString("group_type", "baishi");
                                bundle.putString("roomid", masters.get(position).getRoomId());
                                bundle.putString("from",FROM_TAG);
                                bundle.putString("title", masters.get(position).getNickname());//标题
                                bundle.putStringArray("mTitles", new String[]{"全部"});
                                bundle.putString("bottom_buy_text", "问大咖");
                                chatDialog.setArguments(bundle);
                                chatDialog.showDialog();

                            } else {
                                targetClass = HYPrivateChatActivity.class;
                                bundle = new Bundle();
                                bundle.putString("to_user_id", masters.get(position).getUserId());//用户id
                                bundle.putString("to_user_name", masters.get(position).getNickname());//成员名字
                                bundle.putString("tacher_head_img", masters.get(position).getHeadImage());//成员头像
                                bundle.putString("roomid",masters.get(position).getRoomId());//房间id
                            }
                            Intent intent = new Intent();
                            // Only the private chat branch sets both bundle and targetClass, so
                            // the toast and dialog branches start no activity here.
                            if (null != bundle && targetClass != null) {
                                intent.putExtras(bundle);
                                intent.setClass(activity,
                                        targetClass);
                                startActivity(intent);
                            }
                            break;

                    }
                }
            }

        });

        masterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (masters != null && masters.size() > 0) {
                    UserHomepageUtils.openUserHomepage(getActivity(),masters.get(position).getUserId(),true);
                }
            }
        });
    }
    @Override
    public void showListData(List list) {
        // A non-empty first page replaces masters and the adapter data and turns load-more off
        // when the page does not fill the screen. An empty or null first page shows the empty view
        // and ends load-more.
        if (pageIndex == FIRST_PAGE) {
            if (null != list && list.size() > 0) {
                masters = list;
                masterAdapter.setNewData(masters);
                masterAdapter.disableLoadMoreIfNotFullPage();
                alreadyBj.setVisibility(View.GONE);
            } else {
                bigCoffeePullRefreshLayout.setRefreshing(false);
                alreadyBj.setVisibility(View.VISIBLE);
                masterAdapter.setNewData((List) null);
                masterAdapter.loadMoreEnd();
            }
        } else {
            Log.d("alreadyBj", new Gson().toJson(list));
            alreadyBj.setVisibility(View.GONE);
            if (null != list && list.size() > 0) {
                newMasters = list;
                // Before appending, any existing entry with the same user id as an incoming one is
                // removed, so a repeated user moves to the end. Example: masters [A, B] with page
                // [B, C]: B matches at index 1 and is removed, leaving [A], then addAll gives [A,
                // B, C].
                for (int j = 0; j < newMasters.size(); j++) {
                    for (int k = 0; k < masters.size(); k++) {
                        if (newMasters.get(j).getUserId().equals(masters.get(k).getUserId())) {
                            masters.remove(k);
                        }
                    }
                }
                masters.addAll(newMasters);
                masterAdapter.loadMoreComplete();
                masterAdapter.notifyDataSetChanged();
            } else {
                masterAdapter.loadMoreEnd();
            }
        }
        // Runs for empty pages too, so pageIndex keeps growing after loadMoreEnd.
        pageIndex++;
        bigCoffeePullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void detach() {
        bigCoffeePullRefreshLayout.setRefreshing(false);
        masterAdapter.loadMoreFail();

    }

    @Override
    public void showListEmpty() {
        bigCoffeePullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        masterAdapter.setNewData((List) null);
        masterAdapter.loadMoreEnd();
    }


    protected AskCofficePresenter newMasterPresenter() {
        return new AskCofficePresenter(this, context);
    }
}
