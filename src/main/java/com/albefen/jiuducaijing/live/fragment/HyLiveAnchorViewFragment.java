/*
 * Shows a paged, clickable list of one anchor's program items in a RecyclerView, fed through
 * UserHomepagePresenter. initViews builds the adapter over anchorList, subscribes to bus event
 * 1016 and asks for page 1. The presenter answers through onUserPrograms, showProgramError and
 * onProgramStatus. A refresh replaces anchorList and resets pageIndex, while load-more appends to
 * the list and advances the index. anchorList is shared by the adapter and by the click handlers,
 * which index it by adapter position, and onProgramStatus applies a like or unlike to one row.
 */
package com.albefen.jiuducaijing.live.fragment;

import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.bean.UserHomepageProgramBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.presenter.UserHomepagePresenter;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.UserProgramView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HyLiveAnchorViewFragment extends BaseMvpFragment implements UserProgramView {

    @BindView(R.id.rlv_live_anchor)
    RecyclerView mRlvLiveAnchor;

    /**
     * Created by dismissLoading and null until it runs, so listeners can only be bound after that
     * call.
     */
    private FinancialCircleAdapter adapter;
    private String anchorId;
    /**
     * Holds the subscriber returned for the latest praise request; each allowed tap replaces it.
     */
    private BaseSubscriber praiseCall;

    /**
     * Next page to ask for on load-more. Page 1 comes from refreshes, so this starts at 2, goes
     * back to 2 on each refresh and rises by one after every non-empty appended page, e.g. from 2
     * to 3 once the second page arrives.
     */
    private int pageIndex = 2;
    /**
     * Backing list handed to the adapter; click handlers and onProgramStatus read it by adapter
     * position, which matches only while the adapter keeps this same list.
     */
    private ArrayList<UserHomepageInfoBean> anchorList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newAnchorPresenter();
    }

    protected UserHomepagePresenter newAnchorPresenter() {
        return new UserHomepagePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_anchor_view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            // Stays null when the key is absent, and then requestAnchors sends nothing.
            anchorId = arguments.getString("anchorId", null);
        }
    }

    @Override
    protected void initViews() {
        // Must run first: it creates the adapter that bindListeners and onUserPrograms use.
        dismissLoading();

        // Event 1016 asks for the first page to be reloaded
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(1016, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        onLikeEvent(((Boolean) object));
                    }

                    // Only true triggers a reload; this fragment itself posts false after each
                    // page or error, so its own posts never loop back into another request.
                    public void onLikeEvent(Boolean object) {
                        if (object) {
                            requestAnchors(1);
                        }
                    }
                }));

        requestAnchors(1);

        bindListeners();
    }

    private void bindListeners() {
        // Load-more asks for pageIndex, which onUserPrograms advances only when a page brings
        // items.
        adapter.setOnLoadMoreListener(() -> requestAnchors(pageIndex), mRlvLiveAnchor);
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> {
            UserHomepageInfoBean infoBean = anchorList.get(i);
            switch (view.getId()) {
                case R.id.ll_item_praise:
                    // Throttled so rapid taps don't send repeated like requests; the row index is
                    // passed along with the article id.
                    if (ClickThrottle.isClickAllowed())
                        praiseCall = ((UserHomepagePresenter) presenter).loadStringData(infoBean.getArtid(), i);
                    break;
            }
        });

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            UserHomepageInfoBean item = anchorList.get(position);
            Intent intent = new Intent(context, HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            // The token and extra parameters are appended with '&', so the H5 URL is expected to
            // already carry a query string; UserInfo.getPerson() must be non-null here.
            bundle.putString("url", anchorList.get(position).getH5_url() + "&accesstoken=" + UserInfo.getPerson().getToken() + "&appType=2&versionCode=3.2.28");
            bundle.putString("title", "观点");
            bundle.putBoolean("isShare", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    private void requestAnchors(int i) {
        if (anchorId != null)
            ((UserHomepagePresenter) presenter).loadHomepagePrograms(anchorId, i);
    }

    @Override
    public void dismissLoading() {
        mRlvLiveAnchor.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FinancialCircleAdapter(anchorList);
        mRlvLiveAnchor.setAdapter(adapter);
        adapter.bindToRecyclerView(mRlvLiveAnchor);
        adapter.setEmptyView(R.layout.item_empty_view);
    }

    @Override
    public void onUserPrograms(UserHomepageProgramBean programBean, boolean isRefresh) {
        List<UserHomepageInfoBean> list = programBean.getResult();

        if (isRefresh) {
            pageIndex = 2;
            // An empty first page keeps the old rows and ends load-more through the 4000 path
            // instead of clearing the list.
            if (list == null || list.size() < 1) {
                showProgramError("4000");
                return;
            }
            anchorList.clear();
            anchorList.addAll(list);
            adapter.setNewData(anchorList);
            // Turns load-more off when the first page does not fill the screen, so a short list
            // doesn't keep asking for page 2.
            adapter.disableLoadMoreIfNotFullPage(mRlvLiveAnchor);
            adapter.loadMoreComplete();
            // Signals that the refresh has finished; false never triggers a reload.
            RxBus.getInstance().postWithCode(1016, false);
        } else {
            // A null or empty page ends load-more, e.g. page 3 returning nothing stops further
            // paging while pageIndex stays at 3.
            if (list != null && list.size() >= 1) {
                adapter.addData((Collection) list);
                adapter.loadMoreComplete();
                pageIndex++;
            } else {
                showProgramError("4000");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested again on every resume, which resets the list to the first page.
        requestAnchors(1);
    }

    @Override
    public void showProgramError(String errorCode) {
        // 4000 is treated as no more data and ends load-more; any other code marks the load as
        // failed.
        if ("4000".equals(errorCode)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreFail();
        }
        RxBus.getInstance().postWithCode(1016, false);
    }

    @Override
    public void showProgramCount(int count) {
    }

    @Override
    public void onProgramStatus(String status, int position) {
        // Counts are kept as strings, so parseInt throws on a non-numeric count; e.g. "12" with
        // status "1" becomes "13" and isLike "1". Any other status changes nothing but still
        // redraws the row.
        UserHomepageInfoBean infoBean = anchorList.get(position);
        if (status.equals("-1")) {
            infoBean.setIsLike("-1");
            infoBean.setAgreenNum((Integer.parseInt(infoBean.getAgreenNum()) - 1) + "");
        } else if (status.equals("1")) {
            infoBean.setAgreenNum((Integer.parseInt(infoBean.getAgreenNum()) + 1) + "");
            infoBean.setIsLike("1");
        }
        adapter.notifyItemChanged(position);
    }
}
