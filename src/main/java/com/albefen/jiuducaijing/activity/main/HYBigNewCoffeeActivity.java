/*
 * Shows a pull-to-refresh, paged list for the category named by the "type" extra, with a banner
 * carousel as the list header, and lets the user follow or unfollow an entry or open their
 * homepage. Every request goes through loadClassificationPage on the presenter created in
 * initViews, and the answers come back through the ClassificationView methods below. The page
 * field is the shared cursor: a refresh resets it to 1, each result advances it, and load more
 * reuses it. A follow change sets the item's isfocus flag, restyles the visible button in place
 * and shows a toast.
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
import com.albefen.jiuducaijing.adapter.BigCoffeeNewAdapter;
import com.albefen.jiuducaijing.adapter.ChoiceBannerAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.bean.ChoiceBanner;
import com.albefen.jiuducaijing.presenter.CoffeeClassificationPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.view.ClassificationView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYBigNewCoffeeActivity extends BaseActivity<CoffeeClassificationPresenter> implements ClassificationView {


    @BindView(R.id.big_coffee_title)
    TextView bigCoffeeTitle;
    @BindView(R.id.big_coffee_rv)
    PullRecyclerView bigCoffeeRv;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;
    @BindView(R.id.big_coffee_PullRefreshLayout)
    PullRefreshLayout bigCoffeePullRefreshLayout;
    BigCoffeeNewAdapter adapter;
    LinearLayoutManager layoutManager;
    private String type, title, stockId;
    /**
     * Next page to request; after page 1 arrives it is 2, so the next load more asks for page 2.
     */
    private int page = 1;
    private Bundle extras;
    private View headerView;
    RollPagerView rollPagerView;
    ChoiceBannerAdapter bannerAdapter;
    /**
     * Same instance is handed to bannerAdapter, so showBanner refills it in place.
     */
    private ArrayList<ChoiceBanner> banners;
    String keyword = "";

    @Override
    protected int getLayoutId() {

        return R.layout.activity_big_coffee;
    }

    /**
     * Does the screen's one-time setup and requests page 1. It calls the presenter, so initViews
     * must have set it first, and the Intent must carry extras because getExtras is dereferenced
     * directly.
     */
    @Override
    public void dismissLoading() {
        extras = getIntent().getExtras();
        type = extras.getString("type");
        title = extras.getString("title");
        stockId = extras.getString("stockid");
        bigCoffeeTitle.setText(title);
        layoutManager = new LinearLayoutManager(context2);
        adapter = new BigCoffeeNewAdapter();
        bigCoffeeRv.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(bigCoffeeRv);
        bigCoffeeRv.setPullFreshLayout(bigCoffeePullRefreshLayout);
        // Inflated against the list for correct layout params but not attached; addHeaderView adds
        // it at the end of setup.
        headerView = LayoutInflater.from(this).inflate(R.layout.course_list_header, bigCoffeeRv, false);
        rollPagerView = headerView.findViewById(R.id.find_live_rollPagerView);
        banners = new ArrayList<>();
        bannerAdapter = new ChoiceBannerAdapter(rollPagerView, this, banners);
        rollPagerView.setAdapter(bannerAdapter);

        page = 1;
        presenter.loadClassificationPage(type, page);

        bigCoffeePullRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            presenter.loadClassificationPage(type, page);

        });
        // Load more does not reset page; it uses the value showClassification left after the
        // previous result.
        adapter.setOnLoadMoreListener(() -> {

            presenter.loadClassificationPage(type, page);
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // position counts data items, not the header, and the presenter hands it back to
            // setTabIndex or setPageIndex.
            BigCoffeeClassificationInfo.ResultBean.ListBean listBean = (BigCoffeeClassificationInfo.ResultBean.ListBean) baseQuickAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.big_coffee_attention:
                    // isfocus "1" sends unsubscribe and any other value subscribe; getIsfocus must
                    // not return null.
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
            UserHomepageUtils.openUserHomepage(HYBigNewCoffeeActivity.this, ((BigCoffeeClassificationInfo.ResultBean.ListBean) baseQuickAdapter.getData().get(position)).getUserid(), true);
        });
        adapter.addHeaderView(headerView);
    }

    @Override
    protected void initViews() {
        // The presenter is given this activity as its ClassificationView.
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
     * A refresh rebuilds the banner and replaces the list, or shows the empty state; a load more
     * appends, or ends load more when nothing came. Example: a refresh with 10 items replaces the
     * list and moves page from 1 to 2.
     */
    @Override
    public void showClassification(BigCoffeeClassificationInfo.ResultBean result, boolean isRefresh1) {
        List<BigCoffeeClassificationInfo.ResultBean.ListBean> list = result.getList();

        if (isRefresh1) {
            showBanner(result);
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
                // Turns load more off when the first page does not fill the screen.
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
        // Advances after every result, including an empty one.
        page++;

        // The empty hint stays only after a refresh with no items, where showEmptyView just showed
        // it.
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
     * Leaves the list and page as they are, so a retried load more asks for the same page.
     */
    @Override
    public void showErrorView() {
        bigCoffeePullRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    /**
     * Shows the row as followed without rebinding it. The item's flag is always set, while the
     * button is restyled only if its view is found, which happens only when the row is laid out.
     */
    @Override
    public void setTabIndex(int position) {
        // position + 1 skips the banner header row
        TextView textView = (TextView) adapter.getViewByPosition(position + 1, R.id.big_coffee_attention);
        BigCoffeeClassificationInfo.ResultBean.ListBean listBean = adapter.getData().get(position);
        // With isfocus "1", the next tap on this row's button sends unsubscribe.
        listBean.setIsfocus("1");
        if (textView != null) {
            textView.setText("已关注");
            textView.setBackground(context2.getResources().getDrawable(R.drawable.shape_quiz_option_gray));

        }

        // Shown whether or not the button view was found.
        ToastUtils.showToast("关注成功");

    }

    /**
     * Reverses setTabIndex: sets isfocus "0" so the next tap subscribes, restyles the button if
     * its view is found, and shows a toast.
     */
    @Override
    public void setPageIndex(int position) {
        TextView textView = (TextView) adapter.getViewByPosition(position + 1, R.id.big_coffee_attention);
        BigCoffeeClassificationInfo.ResultBean.ListBean listBean = adapter.getData().get(position);
        listBean.setIsfocus("0");
        if (textView != null) {
            textView.setText("+关注");
            textView.setBackground(context2.getResources().getDrawable(R.drawable.shape_att_select));
        }

        ToastUtils.showToast("取消关注成功");
    }


    /**
     * Refills banners and sets the carousel by count: null or 0 hides it; 1 shows it without dot
     * hints; 2 or more adds dots, auto-play every 7000 ms and a 500 ms transition.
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

        // Runs in every branch, so the carousel matches the cleared or refilled list.
        bannerAdapter.notifyDataSetChanged();
    }
}
