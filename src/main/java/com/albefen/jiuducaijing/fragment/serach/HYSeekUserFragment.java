/*
 * Shows user search results for a keyword as a paged list, and lets a row's child view trigger an
 * action for that user. The keyword arrives on RxBus code 10 as a NameBean. If the fragment is
 * visible, page 1 loads at once; otherwise it loads on the next visibility hint or resume.
 * loadPage sends the keyword, type "3", page and refresh flag to an ActionPresenter2 bound to this
 * fragment. Results return through showItem, hideItems and showItemCount. A child-click action
 * returns through showEmptyResult with the same row position.
 */
package com.albefen.jiuducaijing.fragment.serach;

import rx.android.schedulers.AndroidSchedulers;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.SeekUserAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.SeekUserBean;
import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.ActionPresenter2;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.EmptyResultView2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYSeekUserFragment extends BaseMvpFragment implements EmptyResultView2<SeekUserBean> {

    @BindView(R.id.seek_user_view)
    RecyclerView seekUserView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    @BindView(R.id.seek_no_data)
    TextView seekNoData;

    private SeekUserAdapter adapter;

    /**
     * Null until the first NameBean event; while it is null, onResume and setUserVisibleHint show
     * the zwgz placeholder.
     */
    private String keyword = null;
    /**
     * Reset to true by each new keyword and cleared once a visible page-1 load starts.
     */
    private boolean firstLoad = true;
    // next page to request when loading more
    private int pageIndex = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seek_user;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        subscribeEvents();
    }

    protected ActionPresenter2<SeekUserBean> newPresenter() {
        return new ActionPresenter2<>(this, context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    /**
     * Set after the tracker call with first argument 1, so that the next hint sends the paired
     * call with first argument 2 once.
     */
    boolean statsSent = false;

    @Override
    public void onResume() {
        super.onResume();
        if (keyword != null) {
            loadPage(1, true);
            progressBarLogin.setVisibility(View.VISIBLE);
        } else {
            seekUserView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        seekUserView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SeekUserAdapter(R.layout.item_seek_user, SeekUserAdapter.UserListType.SingleUser);
        adapter.openLoadAnimation();
        // Load more stays off until a presenter result enables it, so scrolling cannot request
        // page 2 early.
        adapter.setEnableLoadMore(false);
        seekUserView.setAdapter(adapter);
        setListeners();
    }

    private void setListeners() {
        adapter.setOnLoadMoreListener(() -> loadPage(pageIndex, false), seekUserView);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (quickAdapter, view, position) -> {
            // The click is posted with type "3" first. The homepage opens with a flag that is true
            // only when usertype is "2".
            SeekUserItem user = (SeekUserItem) quickAdapter.getItem(position);
            ((ActionPresenter2) presenter).postAction("3", user.getSearchId(), user.getUserid());
            UserHomepageUtils.openUserHomepage(context, user.getUserid(), "2".equals(user.getUsertype()));
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (quickAdapter, view, position) -> {
            // The row position is passed along so showEmptyResult can update the same row.
            SeekUserItem user = adapter.getItem(position);
            ((ActionPresenter2) presenter).performAction(user.getUserid(), position);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint that arrives before the views are bound throws NullPointerException; it is logged
        // and the tracker call is skipped.
        try {
            if (isVisibleToUser && firstLoad) {
                if (keyword != null) {
                    firstLoad = false;
                    loadPage(1, true);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    seekUserView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                } else {
                    seekUserView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }
                BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1), Integer.valueOf(9), Integer.valueOf(2));
                statsSent = true;
            } else if (statsSent) {
                BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2), Integer.valueOf(9), Integer.valueOf(2));
                statsSent = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last visibility hint, read by the event handler to decide whether to load immediately.
     */
    private boolean userVisible;

    public void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservableWithCode(10, NameBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleName((NameBean) o);
                    }

                    public void handleName(NameBean nameBean) {
                        keyword = nameBean.getName();
                        firstLoad = true;
                        if (userVisible) {
                            firstLoad = false;
                            // Disables load more before refreshing, so a scroll cannot fetch a
                            // next page for the old keyword until showItem enables it again.
                            adapter.setEnableLoadMore(false);
                            loadPage(1, true);
                            progressBarLogin.setVisibility(View.VISIBLE);
                            seekUserView.setVisibility(View.VISIBLE);
                            seekFrame.setVisibility(View.VISIBLE);
                            zwgzAttention.setVisibility(View.GONE);

                        }
                    }
                }));
    }

    public void showItem(SeekUserBean result, boolean refresh) {
        adapter.setEnableLoadMore(true);
        ArrayList<SeekUserItem> dataList = result.getResult();
        if (refresh) {
            // After a refresh, the next load-more asks for page 2; each non-null appended page
            // advances it, e.g. 2 → 3.
            pageIndex = 2;
            adapter.setKeyword(keyword);
            adapter.setNewData(dataList);
            progressBarLogin.setVisibility(View.GONE);
        } else {
            // A null list on append keeps pageIndex, so the next load-more retries that page.
            if (dataList != null) {
                ++pageIndex;
                adapter.addData((Collection) dataList);
            }
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void showEmptyResult(EmptyBean result, int position) {
        SeekUserItem user = adapter.getItem(position);
        user.setIsfocus("1");
        adapter.setData(position, user);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void hideItems() {
        seekNoData.setText("暂无内容");
        // Clears the rows; the cast selects the List overload of setNewData for a null argument.
        adapter.setNewData((List<SeekUserItem>) null);
        adapter.setEnableLoadMore(true);
        progressBarLogin.setVisibility(View.GONE);
        seekUserView.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
        seekFrame.setVisibility(View.GONE);
    }

    @Override
    public void showItemCount(int status) {
        adapter.setEnableLoadMore(true);
        // 100 ends load more and 101 marks the page as failed; other statuses only re-enable it
        // and hide the progress bar.
        switch (status) {
            case 100:
                adapter.loadMoreEnd();
                break;

            case 101:
                adapter.loadMoreFail();
                break;
        }
        progressBarLogin.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field: 1 for a refresh, pageIndex for load more.
     */
    private void loadPage(int pageIndex, boolean refresh) {
        ((ActionPresenter2) presenter).request(keyword, "3", pageIndex, SeekUserBean.class, refresh);
    }

    @Override
    public void dismissLoading() {
    }
}
