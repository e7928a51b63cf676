/*
 * Shows a pull-to-refresh, paged list for the category named by the "type" extra, with a banner
 * carousel as the list header, and lets the user follow or unfollow an entry or open their
 * homepage. The presenter created in initViews is called from dismissLoading and from the
 * listeners it installs, and it reports back through the ClassificationView methods below. The
 * page field is the shared cursor: requests read it, a refresh resets it and each delivered result
 * advances it. A "type" of "-1" uses loadClassificationList; any other value uses
 * loadClassificationPage.
 */
package com.albefen.jiuducaijing.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.BigCoffeeAdapter2;
import com.albefen.jiuducaijing.adapter.ChoiceBannerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.presenter.CoffeeClassificationPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.ClassificationView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYBigCoffeeActivity extends BaseActivity<CoffeeClassificationPresenter> implements ClassificationView {


    @BindView(R.id.big_coffee_title)
    TextView bigCoffeeTitle;
    @BindView(R.id.big_coffee_rv)
    PullRecyclerView bigCoffeeRv;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;
    @BindView(R.id.big_coffee_PullRefreshLayout)
    PullRefreshLayout bigCoffeePullRefreshLayout;
    BigCoffeeAdapter2 adapter;
    LinearLayoutManager layoutManager;
    private String type, title, stockId;
    /**
     * Next page to request. Each refresh resets it to 1, and showClassification adds one after
     * every result, so once page 1 arrives a load more asks for page 2.
     */
    private int page = 1;
    private Bundle extras;
    private View headerView;
    RollPagerView rollPagerView;
    ChoiceBannerAdapter bannerAdapter;
    /**
     * Same instance is handed to bannerAdapter, so showBanner refills it in place rather than
     * replacing it.
     */
    private ArrayList<ChoiceBanner> banners;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_big_coffee;
    }

    /**
     * Does the screen's one-time setup: reads the extras, wires the list, header and listeners,
     * then requests page 1. It calls the presenter, so initViews must have set it first. The
     * Intent must carry extras, because getExtras is dereferenced directly.
     */
    @Override
    public void dismissLoading() {
        extras = getIntent().getExtras();
        type = extras.getString("type");
        title = extras.getString("title");
        stockId = extras.getString("stockid");
        bigCoffeeTitle.setText(title);
        layoutManager = new LinearLayoutManager(context2);
        adapter = new BigCoffeeAdapter2();
        bigCoffeeRv.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(bigCoffeeRv);
        bigCoffeeRv.setPullFreshLayout(bigCoffeePullRefreshLayout);
        // Inflated against the list so its layout params fit, but not attached; addHeaderView adds
        // it at the end of setup.
        headerView = LayoutInflater.from(this).inflate(R.layout.course_list_header, bigCoffeeRv, false);
        rollPagerView = headerView.findViewById(R.id.find_live_rollPagerView);
        banners = new ArrayList<>();
        bannerAdapter = new ChoiceBannerAdapter(rollPagerView, this, banners);
        rollPagerView.setAdapter(bannerAdapter);

        if ("-1".equals(type)) {
            page = 1;
            presenter.loadClassificationList(type, page);
        } else {
            page = 1;
            presenter.loadClassificationPage(type, page);
        }

        bigCoffeePullRefreshLayout.setOnRefreshListener(() -> {
            if ("-1".equals(type)) {
                page = 1;

                presenter.loadClassificationList(type, page);
            } else {
                page = 1;
                presenter.loadClassificationPage(type, page);
            }

        });
        // Load more leaves page alone and reuses what showClassification left, for example 3 once
        // pages 1 and 2 have arrived.
        adapter.setOnLoadMoreListener(() -> {
            if ("-1".equals(type)) {
                presenter.loadClassificationList(type, page);
            } else {
                presenter.loadClassificationPage(type, page);
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // position counts data items only, so it indexes getData directly; the presenter later
            // hands it back to setTabIndex or setPageIndex.
            BigCoffeeClassificationInfo.ResultBean.ListBean listBean = (BigCoffeeClassificationInfo.ResultBean.ListBean) baseQuickAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.big_coffee_attention:
                    // The item's isfocus chooses the request: "1" sends unsubscribe, any other
                    // value subscribe; getIsfocus must not return null.
                    if (ClickThrottle.isClickAllowed()) {
//                        关注
                        if (listBean.getIsfocus().equals("1")) {
                            presenter.unsubscribeClassification(listBean.getUserid(), position);
                        } else {
                            presenter.subscribeClassification(listBean.getUserid(), position);
                        }

                    }
                    break;
                default:
                    break;

            }
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            UserHomepageUtils.openUserHomepage(HYBigCoffeeActivity.this, ((BigCoffeeClassificationInfo.ResultBean.ListBean) baseQuickAdapter.getData().get(position)).getUserid(), true);
        });
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initViews() {
        // The presenter is given this activity, which implements ClassificationView, so its
        // answers arrive through the methods below.
        presenter = new CoffeeClassificationPresenter(this, context2);
        presenter.onStart2();
    }


    @OnClick({R.id.big_coffee_seek, R.id.out_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.big_coffee_seek:
                startActivity(new Intent(this, HYSeekActivity.class));
                break;
            case R.id.out_log:
                finish();
                break;

        }
    }

    /**
     * Handles one delivered page. A refresh rebuilds the banner and replaces the list, or falls
     * back to showEmptyView when no items came; a load more appends items, or ends load more when
     * none came. Example: page is 1 and a refresh brings 10 items, so the list is replaced, page
     * becomes 2 and the empty hint hides.
     */
    @Override
    public void showClassification(BigCoffeeClassificationInfo.ResultBean result, boolean isRefresh1) {
        List<BigCoffeeClassificationInfo.ResultBean.ListBean> list = result.getList();

        if (isRefresh1) {
            showBanner(result);
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
                // Turns load more off when the first page does not fill the screen, then clears
                // the loading footer.
                adapter.disableLoadMoreIfNotFullPage();
                adapter.loadMoreComplete();
            } else {
                showEmptyView();
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addData((Collection<? extends BigCoffeeClassificationInfo.ResultBean.ListBean>) list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }

        }
        // Advances after every result, whether or not it held items.
        page++;

        // The empty hint stays visible only after a refresh with no items, where showEmptyView has
        // just shown it.
        if (!isRefresh1 || (list != null && list.size() > 0)) {
            alreadyBj.setVisibility(View.GONE);
        }
        bigCoffeePullRefreshLayout.setRefreshing(false);

    }

    /**
     * Clears the list, shows the empty hint and marks load more as ended.
     */
    @Override
    public void showEmptyView() {
        bigCoffeePullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        adapter.setNewData((List<BigCoffeeClassificationInfo.ResultBean.ListBean>) null);
        adapter.loadMoreEnd();
    }

    /**
     * Leaves the list and page unchanged, so a retried load more asks for the same page.
     */
    @Override
    public void showErrorView() {
        bigCoffeePullRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    /**
     * Marks the row as followed: isfocus "1" makes the next tap on its button unsubscribe, and
     * setData rebinds the row.
     */
    @Override
    public void setTabIndex(int position) {
        BigCoffeeClassificationInfo.ResultBean.ListBean listBean = adapter.getItem(position);
        listBean.setIsfocus("1");
        adapter.setData(position, listBean);
    }

    /**
     * Sets isfocus to "0" so the next tap subscribes again, then rebinds the row.
     */
    @Override
    public void setPageIndex(int position) {
        BigCoffeeClassificationInfo.ResultBean.ListBean listBean = adapter.getItem(position);
        listBean.setIsfocus("0");
        adapter.setData(position, listBean);
    }


    /**
     * Refills banners and sets the carousel by count: null or 0 hides it; 1 shows it without dot
     * hints; 2 or more shows it with dots, auto-play every 7000 ms and a 500 ms transition.
     */
    private void showBanner(BigCoffeeClassificationInfo.ResultBean list) {
        banners.clear();
        if (list.getBanner() != null) {
            banners.addAll(list.getBanner());
            if (list.getBanner().size() == 0) {

                rollPagerView.setVisibility(View.GONE);
            } else if (list.getBanner().size() == 1) {

                rollPagerView.setVisibility(View.VISIBLE);
                rollPagerView.setHintView(null);
            } else {

                rollPagerView.setVisibility(View.VISIBLE);
                rollPagerView.setPlayDelay(7000);
                rollPagerView.setAnimationDurtion(500);
                rollPagerView.setHintView(new ColorPointHintView(this, Color.WHITE, Color.parseColor("#80ffffff")));
            }
        } else {

            rollPagerView.setVisibility(View.GONE);
        }

        bannerAdapter.notifyDataSetChanged();
    }
}
