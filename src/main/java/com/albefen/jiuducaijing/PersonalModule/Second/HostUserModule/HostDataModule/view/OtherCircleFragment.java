/*
 * Shows the circle timeline of the user whose id arrives in the fragment arguments, and loads more
 * pages as the list is scrolled. onCreateView reads the id, builds the presenter and asks it for
 * the first batch. The OtherCircleView callbacks then update the screen: showCircles builds the
 * adapter and layout manager, and appendCircles adds later pages. The scroll listener shares
 * canLoadMore and pageIndex with appendCircles, so only one next-page request is sent at a time.
 * Item clicks open IssueActivity with a detail URL chosen by the item's type, and StopRefreshing
 * is posted to EventBus when data is shown and on every resume.
 */
package com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.albefen.jiuducaijing.Bean.StopRefreshing;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.adapter.OtherCircleAdapter;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.presenter.OtherCirclePresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 他人主页圈子界面
 */
public class OtherCircleFragment extends Fragment implements OtherCircleView {

    @BindView(R.id.dragGridView)
    RecyclerView dragGridView;
    @BindView(R.id.circle_t)
    NestedScrollView circleT;
    @BindView(R.id.activity_nickname)
    FrameLayout activityNickname;
    //圈子时间轴数据
    ArrayList<CirclePage> circlePages;
    //圈子Adapter
    OtherCircleAdapter adapter;
    //P层
    OtherCirclePresenter presenter;
    //用来存放根Id
    String userId;
    View view;
    public LoadingDialog helper;
    LinearLayoutManager layoutManager;

    /**
     * Paging gate. It is cleared when a next-page request is sent and set back to true only by a
     * successful appendCircles, so repeated onScrolled calls at the list end send one request.
     */
    private boolean canLoadMore = true;
    /**
     * Page number for the next request made by scrolling. The first such request sends p=2, and
     * each successful append moves it on, for example to 3.
     */
    private int pageIndex = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without the "useidto" key, userId is null and the initial load below is skipped.
        userId = bundle.getString("useidto");
        helper = new LoadingDialog(getActivity());
        presenter = new OtherCirclePresenter(this);

        dragGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View topView = null;
                int top = 0;
                // With no children, top stays 0 and circleT is enabled. Otherwise circleT is
                // enabled only while the first visible row's top edge is at or below the top of
                // the list.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    topView = recyclerView.getChildAt(0);
                    top = topView.getTop();
                }
                circleT.setEnabled(top >= 0);

                // Uses the layout manager created in showCircles. Reaching the last adapter
                // position triggers the next page, for example item 19 of 20.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                LogUtils.logDebug("hostDataPresenter", "hostDataPresenter");
                //滑到最后一项时加载下一页
                if (canLoadMore && lastVisibleItem == totalItemCount - 1) {
                    // Cleared before the request, so further scroll callbacks do not send the same
                    // page again before appendCircles runs.
                    canLoadMore = false;
                    StringBuffer stringBuffer = new StringBuffer();
                    // The query carries the page index, the cached access token, this fragment's
                    // userId, and fixed app type and version values.
                    stringBuffer.append("http://api.newsapp.example/Api/Tpersonal/getcirclelist?p=")
                            .append(pageIndex)
                            .append("&accesstoken=")
                            .append(AppApplication.cachedName)
                            .append("&userid=").append(userId)
                            .append("&apptype=2&versionCode=")
                            .append("2.2.4");


                    presenter.loadMoreCircles(stringBuffer.toString());
                }
            }
        });

        if (userId != null) {
            presenter.loadCircles(userId);

        }
        return view;
    }

    @Override
    public void showCircles(ArrayList<CirclePage> list) {
        LogUtils.logDebug("请求圈子", userId + "||" + list.toString());
        //避免页面数据混乱，先清除，再重新赋值
        if (circlePages != null) {
            circlePages.clear();
        }
        circlePages = list;
        adapter = new OtherCircleAdapter(circlePages, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dragGridView.setLayoutManager(layoutManager);
        dragGridView.setHasFixedSize(true);
        dragGridView.setAdapter(adapter);

        //通过RecyclerView的对外接口实现
        adapter.setOnItemClickListener(new OtherCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position indexes circlePages, the same list the adapter was built with, so a
                    // click maps to the row that was shown.
                    CirclePage circlePage = circlePages.get(position);
                    LogUtils.logDebug("msgs", circlePage.getTitleid());
                    Intent intent = new Intent(getActivity(), IssueActivity.class);
                    Bundle bundle = new Bundle();
                    // Type "15" gets the question-detail URL and title, and "10" gets the
                    // article-detail ones. Any other type leaves the bundle without url and title.
                    if ("15".equals(circlePage.getType())) {
                        bundle.putString("url", "http://www.newsapp.example/Appfinac/probdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "问题详情");
                    } else if ("10".equals(circlePage.getType())) {
                        bundle.putString("url", "http://www.newsapp.example/Appfinac/artdetail?id=" + circlePage.getTitleid() + "&accesstoken=" + AppApplication.cachedName + "&apptype=2&versionCode=2.2.4");
                        bundle.putString("title", "文章详情");
                    }

                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Posts StopRefreshing to the default EventBus once the data is shown, then hides circleT.
        // showContent is what makes circleT visible again.
        EventBus.getDefault().post(new StopRefreshing());
        circleT.setVisibility(View.GONE);

    }

    @Override
    public void appendCircles(ArrayList<CirclePage> circlePages) {
        if (circlePages != null) {
            try {
                // oldCount is read before the additions, so the inserted range is exact. For
                // example, 20 rows plus 10 new ones report 10 items inserted at position 20.
                int oldCount = adapter.getItemCount();
                for (int i = 0; i < circlePages.size(); i++) {
                    this.circlePages.add(circlePages.get(i));
                }
                if (adapter != null) {

                    adapter.setData(this.circlePages);
                    int newCount = adapter.getItemCount();
                    adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                }
                // Paging resumes only after the page has been added. An exception skips both
                // lines, so pageIndex is not advanced.
                canLoadMore = true;
                pageIndex++;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showContent() {
        circleT.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        // Posts StopRefreshing on every resume, before the superclass call.
        EventBus.getDefault().post(new StopRefreshing());
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event held by the default EventBus, not only events this fragment
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
