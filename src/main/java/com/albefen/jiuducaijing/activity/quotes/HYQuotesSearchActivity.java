/*
 * Searches stocks as the user types and lists the results in pages, with search history shown
 * while the field is empty. Every text change cancels the running request and asks the presenter
 * for page 1. Replies arrive in showSearchResult, which replaces the rows on a refresh and appends
 * them on load-more while advancing pageIndex. searchResults is the list behind the adapter and
 * the click handlers, so adapter positions index straight into it. Tapping a row opens its detail
 * page, and a row's add button asks the presenter to add that stock.
 */
package com.albefen.jiuducaijing.activity.quotes;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscriber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.adapter.QuotesSearchAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.presenter.QuotesSearchPresenter;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.view.StockSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 Activity
 */

public class HYQuotesSearchActivity extends BaseActivity<QuotesSearchPresenter> implements StockSearchView {
    public static final String TAG = "HYQuotesSearchActivity";

    @BindView(R.id.iv_quotes_search_delete)
    ImageView mIvQuotesSearchDelete;
    @BindView(R.id.et_quotes_search)
    EditText mEtQuotesSearch;
    @BindView(R.id.tv_quotes_search_cancel)
    TextView mTvQuotesSearchCancel;
    @BindView(R.id.rlv_quotes_search)
    RecyclerView mRlvQuotesSearch;
    @BindView(R.id.rl_quotes_search_history)
    RelativeLayout mRlQuotesSearchHistory;
    @BindView(R.id.tv_quotes_search_history_delete)
    TextView mTvQuotesSearchHistoryDelete;
    private QuotesSearchAdapter searchAdapter;
    private PageNavigator2 navigator;
    private ArrayList<QuotesSearchBean.ResultBean> searchResults = new ArrayList<>();
    /**
     * The next page to request on load-more. Page 1 always comes from a refresh, so this restarts
     * at 2. For example, after a refresh, load-more asks for "2" and the reply moves this to 3. A
     * failed page keeps it, so the retry asks for that page again; a new search restarts it at 2.
     */
    private int pageIndex = 2;
    /**
     * True while the field is empty. The first non-empty text then clears the old rows once, and
     * later keystrokes keep the rows until a reply replaces them.
     */
    private boolean needClearResults = true;
    /**
     * The request whose reply should count. Text changes and history loads cancel it before
     * starting a new one.
     */
    private Subscriber<QuotesSearchBean> searchSubscription;

    @Override
    protected void initViews() {
        // Setup runs through dismissLoading straight after the presenter exists.
        presenter = new QuotesSearchPresenter(this, context2);
        dismissLoading();
    }

    @Override
    public void dismissLoading() {
        mEtQuotesSearch.addTextChangedListener(searchTextWatcher);
        // initListeners must come after initRecyclerView, which creates the adapter it attaches
        // to.
        loadSearchHistory();
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        searchAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            switch (view.getId()) {
                // Asks for the stock to be added, then sets the row's iscollect to "0" and redraws
                // only that row.
                case R.id.tv_quotes_search_add:
                    //添加自选
                    presenter.loadStockInfo(searchResults.get(position).getStockid());
                    searchResults.get(position).setIscollect("0");
                    searchAdapter.notifyItemChanged(position);
                    break;
            }

        });
        mTvQuotesSearchCancel.setOnClickListener(v -> finish());
        mTvQuotesSearchHistoryDelete.setOnClickListener(v -> presenter.loadMarketStatus());
        // Clearing the text goes through the watcher, which shows the history panel and sends a
        // new empty request.
        mIvQuotesSearchDelete.setOnClickListener(v -> mEtQuotesSearch.setText(""));

    }

    private void loadSearchHistory() {
        navigator = new PageNavigator2();
        //获取搜索历史加载进来，首次刷新，拉取数据: a start loads it twice (initViews, onResume), and the
        // first load's late reply must not replace a search typed meanwhile
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // The empty keyword, page "1" and refresh flag make the reply replace all rows in
        // showSearchResult.
        searchSubscription = presenter.searchQuotes("", "1", true);
    }

    private void initRecyclerView() {
        mRlvQuotesSearch.setLayoutManager(new LinearLayoutManager(context2));
        // Built on searchResults, which the click handlers index by adapter position.
        searchAdapter = new QuotesSearchAdapter(searchResults, true);
        mRlvQuotesSearch.setAdapter(searchAdapter);
        searchAdapter.setOnLoadMoreListener(() -> {
            // Paging runs only for a typed keyword. With an empty field, which shows history, no
            // load-more request is sent.
            String trim = mEtQuotesSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                //加载下一页
                searchSubscription = presenter.searchQuotes(trim, pageIndex + "", false);
            }
        }, mRlvQuotesSearch);
        searchAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            QuotesSearchBean.ResultBean resultBean = searchResults.get(position);
            StockPageBean stockBean =
                    new StockPageBean(resultBean.getStockid(), resultBean.getStockname(),resultBean.getStockno(),resultBean.getIsMarketStock(),
                            "2");
            navigator.openPage(this, HYIndividualShareDetailActivity.class, stockBean);
        });
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text also falls through to the request below, so clearing the field sends the
            // same empty page-1 refresh that loadSearchHistory sends.
            if (TextUtils.isEmpty(s.toString())) {
                needClearResults = true;
                mRlQuotesSearchHistory.setVisibility(View.VISIBLE);
                mIvQuotesSearchDelete.setVisibility(View.GONE);
            } else {
                if (needClearResults) {
                    needClearResults = false;
                    // Dropping the old rows here keeps history rows from showing under a typed
                    // keyword until the first reply arrives.
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();

                }
                mRlQuotesSearchHistory.setVisibility(View.GONE);
                mIvQuotesSearchDelete.setVisibility(View.VISIBLE);
            }
            //以最新输入的内容进行请求: the previous search's late reply must not replace this one's
            if (searchSubscription != null) {
                searchSubscription.unsubscribe();
            }
            pageIndex = 2;
            searchSubscription = presenter.searchQuotes(s.toString(), "1", true);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quotes_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an empty field reloads history, so a typed search keeps its results when the user
        // comes back from a detail page.
        if (TextUtils.isEmpty(mEtQuotesSearch.getText().toString())) {
            loadSearchHistory();
        }
    }

    @Override
    public void showSearchResult(QuotesSearchBean result, boolean isRefresh) {
        List<QuotesSearchBean.ResultBean> data = result.getResult();
        // A reply with no result list changes nothing, not even pageIndex.
        if (data != null) {

            //显示加载结果，刷新后，直接提示，加载更多后，判断后提示
            if (isRefresh) {
                pageIndex = 2;
                searchResults.clear();
                searchResults.addAll(data);
                searchAdapter.setNewData(searchResults);
                // Load-more is switched off when page 1 does not fill the list, so a short result
                // never asks for page 2.
                searchAdapter.disableLoadMoreIfNotFullPage(mRlvQuotesSearch);
            } else {
                // Advanced on every load-more reply, even an empty one. The empty case calls
                // loadMoreEnd, so no further page is requested.
                pageIndex++;
                if (data.size() > 0) {
                    // The adapter holds searchResults itself, so addData fills both.
                    searchAdapter.addData(data);
                    searchAdapter.loadMoreComplete();
                } else {
                    searchAdapter.loadMoreEnd();
                }
            }
        }


    }

    @Override
    public void showSearchItem(BaseInfo data) {

    }

    @Override
    public void showSearchCount(int result) {
        // On 1 the pending load-more is marked failed; its retry asks for the same page again.
        if(1==result){
            searchAdapter.loadMoreFail();
        }
    }

    @Override
    public void hideSearch() {
        // Empties the rows in place. needClearResults and pageIndex are left as they are.
        searchResults.clear();
        searchAdapter.notifyDataSetChanged();
    }
}
