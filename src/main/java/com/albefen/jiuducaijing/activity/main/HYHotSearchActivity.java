/*
 * Shows a hot-search topic as a list under a header image, with pull-to-refresh, paged load-more,
 * item taps that open a web page, and a share dialog. initViews creates a SearchPresenter and
 * calls its onStart2. The screen itself is built in dismissLoading, which reads title, image and
 * sourceId from the launching Intent, wires the list, then asks the presenter for page 1 and for a
 * share link. Results arrive through the HotSearchView callbacks, which fill the adapter and
 * advance page. Share outcomes arrive through the ShareUtils.ShareCallback methods.
 */
package com.albefen.jiuducaijing.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.FindViewAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.HotSearchInfo;
import com.albefen.jiuducaijing.bean.ShareBean;
import com.albefen.jiuducaijing.view.HotSearchView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.SearchPresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * 热搜详情
 */

public class HYHotSearchActivity extends BaseActivity<SearchPresenter> implements HotSearchView, ShareUtils.ShareCallback {

    @BindView(R.id.hot_search_title)
    TextView hotSearchTitle;
    @BindView(R.id.out_log)
    LinearLayout outLog;
    @BindView(R.id.hot_search_seek)
    LinearLayout hotSearchSeek;
    @BindView(R.id.hot_search_rv)
    PullRecyclerView hotSearchRv;
    @BindView(R.id.already_bj)
    LinearLayout alreadyBj;
    @BindView(R.id.hot_search_PullRefreshLayout)
    PullRefreshLayout hotSearchPullRefreshLayout;


    FindViewAdapter hotSearchAdapter;
    /**
     * Next page number to request. It is reset to 1 by the first load and by every refresh, and
     * bumped after each batch arrives in onHotSearchList. Example: the first load asks for page 1;
     * when that list arrives page becomes 2, so load-more then asks for page 2.
     */
    private int page = 1;
    private Bundle extras;
    private String title;
    private String image;
    private String sourceId;
    LinearLayoutManager layoutManager;
    private View headerView;
    ImageView headerImageView;

    @Override
    protected void initViews() {
        presenter = new SearchPresenter(this,context2);
        presenter.onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyhot_search;
    }


    /**
     * Created in dismissLoading, so onViewClicked, the share callbacks and onDestroy all depend on
     * dismissLoading having run first.
     */
    private ShareDialog shareHelper;

    @Override
    public void dismissLoading() {
        // The share button is made unclickable here and only re-enabled in onHotSearchShare, so
        // the dialog cannot open before a share link exists.
        setShareEnabled(true);
        shareHelper = new ShareDialog(this).setShareListener(this);
        hotSearchSeek.setClickable(false);

        // The Intent must carry these three string extras. title labels the screen and the share,
        // image fills the header and the share picture, and sourceId selects which list and share
        // link to load.
        extras = getIntent().getExtras();
        title = extras.getString("title");
        image = extras.getString("image");
        sourceId = extras.getString("sourceId");

        hotSearchTitle.setText(title);


        layoutManager = new LinearLayoutManager(context2);
        hotSearchAdapter = new FindViewAdapter();
        hotSearchRv.setLayoutManager(layoutManager);
        hotSearchAdapter.bindToRecyclerView(hotSearchRv);
        hotSearchRv.setPullFreshLayout(hotSearchPullRefreshLayout);
        // Inflated against the RecyclerView so it gets proper layout params, but not attached; the
        // adapter adds it as a header at the end of this method.
        headerView = LayoutInflater.from(context2).inflate(R.layout.hot_search_header, hotSearchRv, false);
        headerImageView = (ImageView) headerView.findViewById(R.id.hot_search_iv);
        // With no image URL the header ImageView stays as inflated. Otherwise Glide shows the hctp
        // placeholder until the image loads, with no fade-in.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context2).load(image)
                    .placeholder(R.mipmap.hctp).dontAnimate()
                    .into(headerImageView);
        }


        // The assignment inside the call both resets page to 1 and passes 1, so the first load and
        // every pull-to-refresh start from the top.
        presenter.loadHotSearch(sourceId, page = 1);
        //分享链接获取
        presenter.shareSearch(sourceId);

        hotSearchPullRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadHotSearch(sourceId, page = 1);
        });
        // Passes the current page, which onHotSearchList has already advanced past the last batch
        // received.
        hotSearchAdapter.setOnLoadMoreListener(() -> {
            presenter.loadHotSearch(sourceId, page);
        });
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityStack.finishActivity(HYViewWebActivity.class);
            Intent intent = new Intent(HYHotSearchActivity.this, HYViewWebActivity.class);
            Bundle bundle = new Bundle();
            HotSearchInfo.ResultBean _front = (HotSearchInfo.ResultBean) adapter.getData().get(position);
            // Both branches build the same URL: the item's h5_url plus the user's token (empty
            // when no one is logged in), appType and versionCode. Flag "1" only changes the page
            // title and turns sharing on.
            if (_front.getFlag().equals("1")) {
                bundle.putString("url", _front.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" :UserInfo.getPerson().getToken())+ "&appType=2&versionCode=" + "3.2.28");
                bundle.putString("title", "观点");
                bundle.putBoolean("isShare", true);
            } else {
                bundle.putString("title", "要闻详情");
                bundle.putString("url", _front.getH5_url() + "&accesstoken=" + (UserInfo.getPerson() == null ? "" :UserInfo.getPerson().getToken())+ "&appType=2&versionCode=" + "3.2.28");
                bundle.putBoolean("isShare", false);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        });
        hotSearchAdapter.addHeaderView(headerView);
    }


    @OnClick({R.id.hot_search_seek, R.id.out_log})
    public void onViewClicked(View view) {
        // hot_search_seek only reaches here once onHotSearchShare has made it clickable again.
        switch (view.getId()) {
            case R.id.hot_search_seek:
                shareHelper.show();
                break;
            case R.id.out_log:
                finish();
                break;
        }
    }


    @Override
    public void onHotSearchList(List<HotSearchInfo.ResultBean> resultBeans, boolean isRefresh) {
        // A refresh replaces the data and turns off load-more when the first page does not fill
        // the screen; any other batch is appended. In both cases page advances, the empty
        // placeholder is hidden, and the refresh spinner and load-more footer are stopped.
        if (isRefresh) {
            hotSearchAdapter.setNewData(resultBeans);
            hotSearchAdapter.disableLoadMoreIfNotFullPage();
        } else {
            hotSearchAdapter.addData((Collection) resultBeans);
        }
        page++;
        alreadyBj.setVisibility(View.GONE);
        hotSearchPullRefreshLayout.setRefreshing(false);
        hotSearchAdapter.loadMoreComplete();
    }

    @Override
    public void showHotSearchEmpty() {
        // Stops the spinner, shows the empty placeholder and clears the list by setting null data.
        hotSearchPullRefreshLayout.setRefreshing(false);
        alreadyBj.setVisibility(View.VISIBLE);
        hotSearchAdapter.setNewData((List) null);
    }


    @Override
    public void refreshHotSearch() {
        // Ends paging: stops the spinner and marks load-more as finished, so the footer stops
        // requesting further pages.
        hotSearchPullRefreshLayout.setRefreshing(false);
        hotSearchAdapter.loadMoreEnd();
    }

    @Override
    public void onHotSearchShare(ShareBean.ResultBean beanResult) {
        // Enables the share button now that a link exists, and copies the screen's title and
        // header image into the share content.
        hotSearchSeek.setClickable(true);
        shareHelper.setShareUrl(beanResult.getShareLink());
        shareHelper.getShareAction().setImageUrl(image).setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shareHelper.release();
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onResult2(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        shareHelper.dismiss();
        // The platform is matched by enum name. Saving to WeChat favourites gets its own toast;
        // every other platform gets the generic success toast.
        if ("WEIXIN_FAVORITE".equals(platform.name())) {
            ToastUtils.show(getApplicationContext(), " 收藏成功啦");
        } else {
            ToastUtils.showToast("分享成功啦");
        }
    }

    @Override
    public void onCancel2() {
        shareHelper.dismiss();
    }

    @Override
    public void onError2() {
        shareHelper.dismiss();
        ToastUtils.show(this, " 分享失败啦");

    }
}
