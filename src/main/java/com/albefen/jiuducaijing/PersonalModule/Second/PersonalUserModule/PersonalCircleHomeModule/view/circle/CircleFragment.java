/*
 * Shows circle posts in a vertical list, replaces the list with the circleT placeholder when there
 * is nothing to show, and fetches further pages as the user scrolls to the end. Loading starts in
 * onActivityCreated: it builds a CirclePresenter with this fragment as its CircleView, registers
 * on EventBus and posts RefreshCircle, which getCircle answers by calling presenter.refresh. A
 * list handed to showCircleList is re-posted as CircleListEvent, and setCircle handles it on the
 * main thread by building a new adapter. The scroll listener and appendCircles share the paging
 * state in canLoadMore and pageNumber.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.view.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.Activity.IssueActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.CirclePage;
import com.albefen.jiuducaijing.bean.RefreshCircle;
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.adapter.CircleAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PersonalCircleHomeModule.presenter.CirclePresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.CircleListEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleFragment extends PageFragment implements CircleView {
    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.circle_t)
    NestedScrollView circleT;
    @BindView(R.id.activity_nickname)
    FrameLayout activityNickname;
    CirclePresenter presenter;
    ArrayList<CirclePage> circlePages;
    CircleAdapter adapter;
    View rootView;
    LinearLayoutManager layoutManager;
    /**
     * Stops a second page request from going out while one is pending. The scroll listener clears
     * it, and appendCircles or showRequestFailed sets it again.
     */
    private boolean canLoadMore = true;
    public LoadingDialog loadingDialog;
    /**
     * Page number for the next request. setCircle resets it to 2 whenever a new list arrives, and
     * each successful append adds one.
     */
    private int pageNumber = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, rootView);
        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // layoutManager is created in setCircle, so this listener relies on a list having
                // been set first.
                int position = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                LogUtils.logDebug("CourseListFragment", position + "【】" + itemCount);
                // Request the next page once the last item is reached.
                if (canLoadMore && position == itemCount - 1) {
                    // The flag drops before the request so further scroll events at the bottom
                    // don't repeat it. With 10 rows, the request goes out when row 9 becomes the
                    // last visible one.
                    canLoadMore = false;
                    StringBuffer stringBuffer = new StringBuffer().append("https://api.finance-app.example/Api/Tpersonal/getcirclelist?p=").append(pageNumber).append("&accesstoken=").append(AppApplication.cachedName).append("&apptype=2&versionCode=").append("2.2.4");
                    presenter.loadMore(stringBuffer.toString());
                }
            }
        });
        return rootView;
    }

    @Override
    public void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCircle(final CircleListEvent event) {
        // The previous list is emptied before it is replaced. The new list object is shared with
        // the new adapter, so later additions to circlePages reach that adapter directly.
        if (circlePages != null) {
            circlePages.clear();
        }
        circlePages = event.getCirclePages();
        pageNumber = 2;
        // Every event builds a new adapter and layout manager rather than updating the old ones.
        // setHasFixedSize tells the RecyclerView that its own size doesn't depend on the adapter's
        // content.
        adapter = new CircleAdapter(circlePages, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dragGridView.setLayoutManager(layoutManager);
        dragGridView.setHasFixedSize(true);
        dragGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped row opens IssueActivity with a URL and a title chosen by type. Types
                // "15" and "10" each get their own detail URL, built from getTitleid() and the
                // cached token; any other type starts the activity with an empty bundle. Errors,
                // such as a position no longer in the list, are printed and swallowed.
                try {
                    CirclePage circlePage = circlePages.get(position);
                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                    Bundle bundle = new Bundle();
                    if ("15".equals(circlePage.getType())) {
                        bundle.putString("url", "https://www.finance-app.example/Appfinac/probdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "问题详情");
                    } else if ("10".equals(circlePage.getType())) {
                        bundle.putString("url", "https://www.finance-app.example/Appfinac/artdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "文章详情");
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Subscribed in EventBus's default mode, so it runs on whichever thread posted RefreshCircle.
     * The list reloads only when AppApplication.cachedValue is "2"; otherwise the placeholder
     * replaces the list.
     */
    @Subscribe
    public void getCircle(RefreshCircle refreshCircle) {
        if ("2".equals(AppApplication.cachedValue)) {
            presenter.refresh();
            LogUtils.logDebug("GGGG", "2");
        } else {
            circleT.setVisibility(View.VISIBLE);
            dragGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the activity exists, taking the same path as onPageHidden.
        onPageHidden();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        presenter = new CirclePresenter(this);
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and this method can run more than once.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshCircle());
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onPageHidden, so EventBus no longer holds the destroyed
        // fragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void appendCircles(ArrayList<CirclePage> circlePage) {
        if (circlePage != null) {
            try {
                int size1 = adapter.getItemCount();
                for (int i = 0; i < circlePage.size(); i++) {
                    circlePages.add(circlePage.get(i));
                }
                if (adapter != null) {
                    adapter.setCirclePages(circlePages);
                    int allCount = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(size1, allCount - size1);
                }
                canLoadMore = true;
                pageNumber++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showRequestFailed() {
        // Setting canLoadMore again lets the next scroll to the bottom retry the same pageNumber,
        // which was not advanced.
        canLoadMore = true;
        ToastUtils.show(getActivity(), "请求失败，请稍后再试。");
    }

    @Override
    public void showMessage(String code) {
        ToastUtils.show(getActivity(), "" + code);
    }

    @Override
    public void refreshAccessToken() {
        // The token request uses the loading dialog created in onPageHidden.
        AccessTokenRequester requester = new AccessTokenRequester();
        requester.request(getActivity(), "http://api.finance-app.example/Api/TAccount/accesstoken?versionCode=2.2.4&apptype=2", loadingDialog);
    }

    @Override
    public void stopRefreshing() {
        // StopRefreshing goes to whatever subscriber owns the refresh indicator; this fragment
        // does not subscribe to it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new StopRefreshing());
    }

    @Override
    public void showCircleList(ArrayList<CirclePage> circlePage) {
        // The list travels through EventBus instead of going straight to setCircle, so the adapter
        // is rebuilt on the main thread whatever thread calls this.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CircleListEvent(circlePage));
        circleT.setVisibility(View.GONE);
        dragGridView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new StopRefreshing());
        circleT.setVisibility(View.VISIBLE);
        dragGridView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new StopRefreshing());
    }
}
