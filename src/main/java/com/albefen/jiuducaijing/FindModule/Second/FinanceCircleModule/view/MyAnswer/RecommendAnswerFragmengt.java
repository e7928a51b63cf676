/*
 * Shows one tab's answer list, with pull-to-refresh and paging when the user scrolls to the end.
 * onActivityCreated calls onPageHidden, which creates the presenter and requests page 1. The
 * presenter answers through the view callbacks: showAnswers replaces the list, appendAnswers adds
 * a page, and showEmpty and markLoadFailed record a failure. loadData adds the refresh and scroll
 * listeners, which use the presenter and layout manager made in onPageHidden. The fields page,
 * canLoadMore and status tie the requests and callbacks together.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.AnswerItem;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.adapter.AnswerAdapter;
import com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.article.AnswerPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;

import java.util.ArrayList;

public class RecommendAnswerFragmengt extends PageFragment implements AnswerView {
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.zwgz_attention)
    ImageView zwgzAttention;
    @BindView(R.id.zwgz)
    NestedScrollView zwgz;
    /**
     * Shared by onPageHidden and setUserVisibleHint, which both rebuild it from scratch before
     * use.
     */
    StringBuffer urlBuilder;
    @BindView(R.id.refresh_choice)
    PullRefreshLayout refreshChoice;
    private View rootView;
    private LinearLayoutManager layoutManager;
    ArrayList<AnswerItem> answerItems;
    AnswerAdapter adapter;
    public LoadingDialog dialog;

    /**
     * Blocks a second load-more request while one is pending; reset by appendAnswers or
     * showRequestFailed.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to fetch. Page 1 comes from full loads, so this starts at 2, goes back to 2 in
     * showAnswers and goes up after each appended page.
     */
    private int page = 2;
    /**
     * "200" after a successful load; "fail" after an empty or failed one, which makes
     * setUserVisibleHint reload.
     */
    private String status="200";
    String type;
    AnswerPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void loadData() {
        // A pull always asks for page 1; the result comes back through showAnswers, which replaces
        // the list and resets page.
        refreshChoice.setOnRefreshListener(new PullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                StringBuffer urlBuilder = new StringBuffer();
                urlBuilder.append("https://api.app.example/Api/Appfinac/proble").append("?accesstoken=");
                urlBuilder.append(AppApplication.cachedName);
                urlBuilder.append("&type=").append(type).append("&page=1");
                urlBuilder.append("&apptype=2&versionCode=").append("2.2.4");
                presenter.loadAnswers(urlBuilder.toString());
            }
        });
//关联下拉刷新界面和RecyclerView，只有列表滑动到顶部时才允许下拉刷新；滑到最后一项时加载下一页
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView = recyclerView == null
                        || recyclerView.getChildCount() == 0 ? null : recyclerView.getChildAt(0);
                int topEdge = topView == null ? 0 : topView.getTop();
                // Refresh is allowed only while the first shown row is not scrolled above the top,
                // so an upward drag inside the list scrolls it instead of refreshing.
                refreshChoice.setEnabled(topEdge >= 0);

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastIndex = layoutManager.getItemCount();
                lastIndex -= 1;
                // Fires when the last adapter row is visible: with 10 rows, index 9 being visible
                // loads the next page.
                if (canLoadMore && lastVisibleItem == lastIndex) {
                    // Cleared before the request so later scroll events cannot send the same page
                    // again.
                    canLoadMore = false;
                    StringBuffer urlBuilder = new StringBuffer();
                    urlBuilder.append("https://api.app.example/Api/Appfinac/proble").append("?accesstoken=");
                    urlBuilder.append(AppApplication.cachedName);
                    urlBuilder.append("&type=").append(type).append("&page=");
                    urlBuilder.append(page).append("&apptype=2&versionCode=").append("2.2.4");

                    presenter.loadMoreAnswers(urlBuilder.toString());
                }
            }

        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The one-time setup lives in onPageHidden, so it runs here once the activity exists.
        onPageHidden();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // The presenter, the layout manager and the dialog are made here; the listeners in
        // loadData and requestAccessToken need them.
        presenter = new AnswerPresenter(this);
        type = getArguments().getString("type");
        dialog = new LoadingDialog(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        urlBuilder = new StringBuffer();
        urlBuilder.append("https://api.app.example/Api/Appfinac/proble").append("?accesstoken=");
        urlBuilder.append(AppApplication.cachedName);
        urlBuilder.append("&type=").append(type).append("&page=1");
        urlBuilder.append("&apptype=2&versionCode=");
        urlBuilder.append("2.2.4");

        presenter.loadAnswers(urlBuilder.toString());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads page 1 when the tab becomes visible after a failed or empty load; a successful
        // load sets status to "200" and stops this.
        if (isVisibleToUser&&!status.equals("200")) {
            refreshChoice.setRefreshing(true);
            urlBuilder = new StringBuffer();
            urlBuilder.append("https://api.app.example/Api/Appfinac/proble").append("?accesstoken=");
            urlBuilder.append(AppApplication.cachedName);
            urlBuilder.append("&type=").append(type).append("&page=1");
            urlBuilder.append("&apptype=2&versionCode=");
            urlBuilder.append("2.2.4");

            presenter.loadAnswers(urlBuilder.toString());
        }
    }

    @Override
    public void appendAnswers(ArrayList<AnswerItem> answerItems) {
        if (answerItems != null)
            try {
                // Count before the new rows are added, so only the added range is reported.
                int beforeAdd = adapter.getItemCount();
                for (int i = 0; i < answerItems.size(); i++) {
                    this.answerItems.add(answerItems.get(i));
                }
                if (adapter != null) {
                    adapter.setItems(this.answerItems);
                    int afterAdd = adapter.getItemCount();
                    // With 10 rows and 5 added, this reports 5 rows inserted at position 10.
                    adapter.notifyItemRangeInserted(beforeAdd, afterAdd - beforeAdd);
                }
                canLoadMore = true;

                // Incremented only after a page is added, so a failed request asks for the same
                // page again.
                page++;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void showRequestFailed() {
        // Allows another load-more try after a failed request.
        canLoadMore = true;
        ToastUtils.show(getActivity(), "请求失败，请稍后再试。");

    }

    @Override
    public void showMessage(String errorMsg) {
        ToastUtils.show(getActivity(), "" + errorMsg);
    }


    @Override
    public void requestAccessToken() {
        // Asks for a new access token, showing the loading dialog made in onPageHidden.
        AccessTokenRequester accessTokenRequester = new AccessTokenRequester();
        accessTokenRequester.request(getActivity(), "http://api.app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", dialog);
    }

    @Override
    public void showAnswers(String status,ArrayList<AnswerItem> answerItems) {
        // Kept for setUserVisibleHint, which reloads whenever this is not "200".
        this.status=status;
        dragGridView.setVisibility(View.VISIBLE);
        zwgzAttention.setVisibility(View.GONE);
        // Empties the previous list before the reference is replaced with the new one.
        if (this.answerItems != null) {
            this.answerItems.clear();
        }
        this.answerItems = answerItems;
        if (this.answerItems != null) {
            dragGridView.setLayoutManager(layoutManager);
            // Each full load gets a new adapter, so the item click listener below is attached
            // again every time.
            adapter = new AnswerAdapter(this.answerItems, getActivity());
            dragGridView.setAdapter(adapter);
            refreshChoice.setRefreshing(false);
            //点击条目打开问题详情页
            adapter.setOnItemClickListener(new AnswerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    LogUtils.logDebug("msgs","点击了");
                    try {
                        // Reads the current list when clicked, so the position refers to the rows
                        // shown now.
                        AnswerItem answerItem = RecommendAnswerFragmengt.this.answerItems.get(postion);
                        Intent intent = new Intent(getActivity(), IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", answerItem.getZ_url() + "&accesstoken=" + AppApplication.cachedName + "&versionCode=2.2.4");
                        bundle.putString("title", "问题");
                        bundle.putString("type", "2");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }
        // The next load-more after a full load asks for page 2.
        page = 2;
    }

    @Override
    public void showEmpty() {
        // Marks the load as failed so the tab retries when it becomes visible again; the empty
        // image replaces the list.
        status="fail";
        refreshChoice.setRefreshing(false);

        zwgzAttention.setVisibility(View.VISIBLE);
        dragGridView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtils.show(getActivity(), "" + errorMsg);
    }

    @Override
    public void markLoadFailed() {
        // Records a failure without touching the views; the reload happens in setUserVisibleHint.
        status="fail";
    }

}
