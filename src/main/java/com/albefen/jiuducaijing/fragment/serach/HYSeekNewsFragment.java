/*
 * Shows paged news search results for a keyword broadcast on the RxBus, inside a tab that may be
 * off screen. A keyword event stores the term and loads page 1 at once if the tab is visible;
 * otherwise it marks a pending reload that setUserVisibleHint runs when the tab appears. onResume
 * reloads whenever a keyword is set. Requests go through the GenericRequestPresenter, and the
 * ItemListView callbacks showItem, hideItems and showItemCount switch between the results list and
 * the empty placeholder and drive the adapter's load-more state. pageIndex holds the next page to
 * fetch.
 */
package com.albefen.jiuducaijing.fragment.serach;

import rx.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.StockNewsAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.SeekNewsBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.GenericRequestPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.ItemListView;

import java.util.Collection;
import java.util.List;

public class HYSeekNewsFragment extends BaseMvpFragment implements ItemListView<SeekNewsBean> {
    @BindView(R.id.seek_circle_view)
    RecyclerView seekCircleView;
    @BindView(R.id.zwgz)
    NestedScrollView zwgzAttention;
    @BindView(R.id.progressBar_Login)
    ProgressBar progressBarLogin;
    @BindView(R.id.seek_frame)
    FrameLayout seekFrame;
    @BindView(R.id.seek_no_data)
    TextView seekNoData;

    private StockNewsAdapter newsAdapter;
    /**
     * Stays null until the first keyword event; while it is null no request is made and only the
     * placeholder is shown.
     */
    private String keyword = null;

    /**
     * userVisible mirrors the last visibility hint. needsReload is set by each keyword change and
     * cleared once page 1 has been requested for that keyword, so showing the tab again without a
     * new keyword does not reload.
     */
    private boolean userVisible;
    private boolean needsReload = true;

    private int pageIndex = 2;//页码索引，用于请求数据。起始值为2，第1页在刷新时加载

    /**
     * The base class keeps this as presenter; requestData and the click listener cast it back to
     * GenericRequestPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected GenericRequestPresenter<SeekNewsBean, ItemListView> buildPresenter() {
        return new GenericRequestPresenter<SeekNewsBean, ItemListView>(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seek_financial_circle;
    }

    /**
     * initAdapter must run before setListeners, which dereferences newsAdapter.
     */
    @Override
    protected void initViews() {
        subscribeEvents();
        initAdapter();
        setListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dismissLoading does nothing here but install a vertical LinearLayoutManager, so the list
        // gets its layout manager once the views exist.
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes page 1 on every resume once a keyword exists; with none, only the placeholder
        // is shown.
        if(keyword != null){
            requestData(1,true);
            progressBarLogin.setVisibility(View.VISIBLE);
        }else{
            seekCircleView.setVisibility(View.GONE);
            seekFrame.setVisibility(View.GONE);
            zwgzAttention.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getActivity());
        seekCircleView.setLayoutManager(contentLayoutManager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The hint can arrive while the bound view fields are still null; the NullPointerException
        // catch absorbs that case.
        try {
            // Example: a keyword arrives while the tab is hidden, leaving needsReload true.
            // Showing the tab requests page 1 and clears the flag. Showing it again takes the else
            // branch, which sends the exit event if statsShown is set. With no keyword,
            // needsReload stays true, so every visible hint only shows the placeholder and sends
            // the open event.
            if (isVisibleToUser && needsReload) {
                if(keyword != null){
                    requestData(1,true);
                    needsReload = false;

                    seekCircleView.setVisibility(View.VISIBLE);
                    seekFrame.setVisibility(View.VISIBLE);
                    zwgzAttention.setVisibility(View.GONE);
                    progressBarLogin.setVisibility(View.VISIBLE);
                }else{
                    seekCircleView.setVisibility(View.GONE);
                    seekFrame.setVisibility(View.GONE);
                    zwgzAttention.setVisibility(View.VISIBLE);
                }

                BuriedPointTracker.sendBuriedPoint(
                        1,
                        9,
                        3); //打开
                // statsShown pairs the events: the exit event is sent only after an open and then
                // clears the flag, so hides without a prior open send nothing.
                statsShown = true;
            } else if (statsShown) {
                BuriedPointTracker.sendBuriedPoint(
                        2,
                        9,
                        3); //退出
                statsShown = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    // 打点时，判断本页面是否已经显示过的标志
    boolean statsShown = false;

    /**
     * Keyword changes arrive as NameBean events with code 10. They are observed on the main thread
     * so the handler can touch views, and the subscription is handed to the base class through
     * addSubscription.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(10,NameBean.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        handleNameEvent((NameBean) o);
                    }

                    public void handleNameEvent(NameBean bean) {
                        keyword = bean.getName();
                        needsReload = true; // 只要切换了关键字，即可始终重新加载一次新数据
                        // Visible tab: load now and clear needsReload. Hidden tab: needsReload
                        // stays set, so the next visible hint performs the load.
                        if (userVisible) {
                            needsReload = false;

                            requestData(1,true);
                            seekCircleView.setVisibility(View.VISIBLE);
                            seekFrame.setVisibility(View.VISIBLE);
                            zwgzAttention.setVisibility(View.GONE);
                            progressBarLogin.setVisibility(View.VISIBLE);
                        }
                    }
                })
        );
    }

    private void initAdapter() {
        // Load-more starts disabled so the empty list cannot request a page before the first
        // response; each view callback below turns it back on.
        newsAdapter = new StockNewsAdapter();
        newsAdapter.openLoadAnimation();
        newsAdapter.setEnableLoadMore(false);                       // 禁止自动加载更多
        newsAdapter.bindToRecyclerView(seekCircleView);
    }

    private void setListeners() {
        // 预加载下一页数据，并自动判断是否启用
        newsAdapter.setOnLoadMoreListener(() -> requestData(pageIndex,false), seekCircleView);

        // A click first reports the item's search id and news id to the presenter with type "8".
        // It then opens HYViewWebActivity with the item's H5 URL plus the user token and fixed
        // query parameters, the title 要闻 and sharing enabled.
        newsAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SeekNewsBean.ResultBean bean = newsAdapter.getItem(position);
            ((GenericRequestPresenter) presenter).postAction("8",bean.getSearchId(),bean.getStocknewsId());
            if (bean != null) {
                //当单击某个条目的时候，打开一个webview来显示这个内容
                Intent intent = new Intent(getActivity(),HYViewWebActivity.class);
                Bundle bundle = new Bundle();
                String mUrl = bean.getH5_url()+"&accesstoken=" + UserInfo.getPerson().getToken() +
                        "&appType=2&versionCode=3.2.28";
                bundle.putString("url",mUrl);
                bundle.putString("title","要闻");
                bundle.putBoolean("isShare",true);
                intent.putExtras(bundle);
                // CLEAR_TOP makes Android finish the activities above an existing
                // HYViewWebActivity in the task instead of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                progressBarLogin.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showItem(SeekNewsBean data, boolean clear) {
        newsAdapter.setEnableLoadMore(true); // 启用自动加载更多

        List<SeekNewsBean.ResultBean> result = data.getResult();

        if(clear) {   // 是否清空原有数据？
            pageIndex = 2;
            // The adapter receives the keyword only with a replacing page, together with the new
            // data.
            newsAdapter.setKeyword(keyword);
            newsAdapter.setNewData(result);
            progressBarLogin.setVisibility(View.GONE);
        }else if(result != null){
            newsAdapter.addData((Collection) result);
            pageIndex++;
        }

        newsAdapter.loadMoreComplete();
    }

    @Override
    public void hideItems() {
        seekNoData.setText("暂无内容");
        newsAdapter.setNewData((List) null);

        newsAdapter.setEnableLoadMore(true); // 启用自动加载更多
        progressBarLogin.setVisibility(View.GONE);
        seekCircleView.setVisibility(View.GONE);
        seekFrame.setVisibility(View.GONE);
        zwgzAttention.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItemCount(int errcode) {
        newsAdapter.setEnableLoadMore(true); // 启用自动加载更多
        // 100、101 为 presenter 中定义的状态码
        if (errcode == 100) {
            newsAdapter.loadMoreEnd();
        } else if (errcode == 101) {
            newsAdapter.loadMoreFail();
        }
        progressBarLogin.setVisibility(View.GONE);
    }

    /**
     * Sends the keyword, the fixed type "8" (the same value postAction uses), the page, the
     * response class SeekNewsBean and the clear flag.
     */
    private void requestData(int pageIndex,boolean clear){
        ((GenericRequestPresenter) presenter).request(keyword, "8", pageIndex,SeekNewsBean.class, clear);
    }
}
