/*
 * Shows the user-category search results for a keyword as a vertical list, with a spinner while a
 * request runs and the zwgz view when there is nothing to show. The keyword arrives as a sticky
 * VideoInfoEvent: getVideoinfo searches at once if the page is visible, and otherwise needLoad
 * makes setUserVisibleHint run the search when the page comes into view. SeekUserPresenter answers
 * through SeekUserView: showUsers installs page 1 and a scroll listener, appendUsers adds later
 * pages, and resetLoading or showEmpty end a request. startThirdPartyLogin runs a social login and
 * repeats the search if it succeeds.
 */
package com.albefen.jiuducaijing.SeekModule.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albefen.jiuducaijing.bean.SeekUserItem;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.PersonalModule.Second.HostUserModule.HostDataModule.view.HostDataActivity;
import com.albefen.jiuducaijing.PersonalModule.Second.PersonalUserModule.PeronalDataModule.view.PersonalDataActivity;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.SeekModule.contract.SeekUserView;
import com.albefen.jiuducaijing.SeekModule.presenter.SeekUserPresenter;
import com.albefen.jiuducaijing.SeekModule.view.adapter.SeekUserAdapter;
import com.albefen.jiuducaijing.Utils.ThirdPartyLoginTask;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.base.PageFragment;
import com.albefen.jiuducaijing.event.VideoInfoEvent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索模块-用户
 */
public class SeekUserFragment extends PageFragment implements SeekUserView {
    @BindView(R.id.seek_user_view)
    RecyclerView seekUserView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    /**
     * Umeng share API for the host activity. It is obtained in onCreateView and handed to the
     * login task in startThirdPartyLogin.
     */
    UMShareAPI shareApi;
    /**
     * Last value given to setUserVisibleHint; getVideoinfo uses it to decide whether to search
     * immediately.
     */
    private boolean userVisible;

    private SeekUserPresenter presenter;
    private LinearLayoutManager layoutManager;
    ArrayList<SeekUserItem> userList;

    private SeekUserAdapter adapter;
    /**
     * Keyword from VideoInfoEvent.getVideoId(). While it is null, loadData and setUserVisibleHint
     * show zwgz instead of searching.
     */
    private String keyword = null;
    /**
     * Set by each new keyword and cleared when a page-1 search is started, so the search runs once
     * per keyword.
     */
    private boolean needLoad = true;
    /**
     * Blocks further loadMore calls from the scroll listener until appendUsers or resetLoading
     * sets it again.
     */
    private boolean loadingMore = true;
    /**
     * Next page that loadMore requests. It starts at 2 because showUsers holds page 1, and
     * showUsers resets it to 2.
     */
    private int pageIndex = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seek_user, container, false);
        ButterKnife.bind(this, view);
        presenter = new SeekUserPresenter(this);
        // Registration follows binding and presenter creation, because a sticky event delivered
        // during register runs getVideoinfo, which uses both. The check prevents a
        // duplicate-registration exception from EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shareApi = UMShareAPI.get(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list gets its layout manager before any adapter is set; without one, RecyclerView
        // shows no items.
        onPageHidden();
    }

    @Override
    public void loadData() {
        // Searches category "3" from page 1 when a keyword exists; otherwise only zwgz stays
        // visible. needLoad is not touched here.
        if (keyword != null) {
            presenter.search(getActivity(), keyword, "3", 1);
            progressBarLogin.setVisibility(View.VISIBLE);
        } else {
            seekUserView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageHidden() {
        // A single-column list. The scroll listener reads this field at scroll time, so it uses
        // the manager set here most recently.
        layoutManager = new LinearLayoutManager(getActivity());
        seekUserView.setLayoutManager(layoutManager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // If this runs before onCreateView, the null presenter or views throw a
        // NullPointerException, which is printed and not rethrown.
        try {
            // Acts only once per keyword. Other visibility changes just log.
            if (isVisibleToUser && needLoad) {
                LogUtils.logDebug("测试", "可见1");
                if (keyword != null) {
                    LogUtils.logDebug("测试", keyword);
                    needLoad = false;
                    presenter.search(getActivity(), keyword, "3", 1);
                    progressBarLogin.setVisibility(View.VISIBLE);
                    seekUserView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                } else {
                    seekUserView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }

            } else {
                LogUtils.logDebug("测试", "可见2");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky delivery hands over the latest keyword even if it was posted before this fragment
     * registered; MAIN runs the view changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfo(VideoInfoEvent event) {
        keyword = event.getVideoId();
        needLoad = true;
        // While the page is hidden, the keyword and needLoad are only stored until
        // setUserVisibleHint(true).
        if (userVisible) {
            needLoad = false;
            presenter.search(getActivity(), keyword, "3", 1);
            progressBarLogin.setVisibility(View.VISIBLE);
            seekUserView.setVisibility(View.VISIBLE);
            seekFrame.setVisibility(View.VISIBLE);
            zwgzAttention.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all sticky events on the default bus, including the keyword event, so a
        // recreated page starts without a keyword.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void showUsers(ArrayList<SeekUserItem> userList) {
        progressBarLogin.setVisibility(View.GONE);
        this.userList = userList;
        // A new adapter is built for each result set and also receives this fragment and the
        // current keyword. pageIndex then returns to 2, since this list is page 1.
        adapter = new SeekUserAdapter(getActivity(), this.userList, this,keyword);
        seekUserView.setAdapter(adapter);
        pageIndex = 2;
        // Request the next page once the last item is visible
        seekUserView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the last visible position despite its name. For example, with 15 users,
                // position 14 equals 15 - 1 and sends loadMore for pageIndex.
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = layoutManager.getItemCount() - 1;
                if (loadingMore && firstVisibleItem == lastVisibleItem) {
                    loadingMore = false;
                    presenter.loadMore(keyword, "3", pageIndex);
                }
            }
        });
        adapter.setOnItemClickListener(new SeekUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes userList, the list the adapter was built from and refreshed with.
                // Each branch passes the user id under the key "useid".
                SeekUserItem useritem = SeekUserFragment.this.userList.get(pos);
                Bundle bundle = new Bundle();
                bundle.putString("useid", useritem.getUserid());
                // User types 1 and 4 open the personal page, type 2 opens the host page
                if ("1".equals(useritem.getUsertype())) {
                    Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("2".equals(useritem.getUsertype())) {
                    Intent intent = new Intent(getActivity(), HostDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("4".equals(useritem.getUsertype())) {
                    Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void hideProgress() {
        progressBarLogin.setVisibility(View.GONE);
    }

    @Override
    public void startThirdPartyLogin() {
        // The anonymous subclass supplies both outcomes. Success repeats the page-1 search for the
        // current keyword and toasts that login worked and data is being fetched; failure only
        // toasts a request-failed message.
        ThirdPartyLoginTask task = new ThirdPartyLoginTask(getActivity()) {

            @Override
            public void onLoginSuccess() {
                LogUtils.logDebug("seekUserPresent", "seekUserPresent");
                // Unlike the other search calls, this one does not show the spinner or change
                // needLoad.
                presenter.search(getActivity(), keyword, "3", 1);
                ToastUtils.show(getActivity(), "登录成功，拉取信息中。");
            }

            @Override
            public void onLoginFailure() {
                ToastUtils.show(getActivity(), "请求失败，请稍后再试。");
            }
        };
        // The task is set up with the host activity, shareApi and the third-party login endpoint,
        // then started; its result arrives in the two callbacks above.
        task.create().setActivity(getActivity()).configure(shareApi, getActivity(), "https://api.finance.example/Api/TAccount/thirdlogin").start();
    }

    @Override
    public void showEmpty() {
        // Hides the spinner, list and frame and shows zwgz, the same state as when there is no
        // keyword.
        progressBarLogin.setVisibility(View.GONE);
        seekUserView.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
        seekFrame.setVisibility(View.GONE);
    }

    /**
     * Adds one page to userList and hands the old item count and the number of added items to the
     * adapter. For example, 15 items plus 15 new ones gives 15 and 15. With a null page, loadingMore stays false until
     * resetLoading is called.
     */
    @Override
    public void appendUsers(ArrayList<SeekUserItem> userList) {
        if (userList != null) {
            // Taken before the loop, because growing userList may already change the adapter's
            // count when the adapter holds this same list.
            int startPosition = adapter.getItemCount();
            for (int i = 0; i < userList.size(); i++) {
                this.userList.add(userList.get(i));
            }
            if (adapter != null) {
                adapter.setSeekUserItems(this.userList);
                int endPosition = adapter.getItemCount();
                adapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);
            }
            loadingMore = true;
            pageIndex++;
        }
    }

    @Override
    public void resetLoading() {
        // Lets the scroll listener fire again without appending. pageIndex is unchanged, so the
        // same page is requested again.
        loadingMore = true;
    }
}
