/*
 * A quote search screen that loads an empty-query first page and restarts a first-page search on
 * every change to the search box. Scrolling to the end of the list requests further pages. Tapping
 * a row posts that row on RxBus with code 1017 and closes the screen. The presenter reports
 * replies through showResultList, with isFirst telling whether the reply is for a page-1 search,
 * and failures through hideResultList. Those callbacks share results, page and searchRequest with
 * the listeners. initViews only creates and starts the presenter; the list, adapter and listeners
 * are built in dismissLoading, and showResultList needs the adapter to be set.
 */
package com.albefen.jiuducaijing.activity.stock;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import rx.Subscriber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.QuotesSearchAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.QuotesSearchBean;
import com.albefen.jiuducaijing.view.QuotesSearchResultView;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.presenter.QuotesSearchPresenter2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYStockCommentSeekActivity extends BaseActivity<QuotesSearchPresenter2> implements QuotesSearchResultView {
    @BindView(R.id.et_quotes_search)
    EditText etQuotesSearch;
    @BindView(R.id.iv_quotes_search_delete)
    ImageView ivQuotesSearchDelete;
    @BindView(R.id.tv_quotes_search_cancel)
    TextView tvQuotesSearchCancel;
    @BindView(R.id.rlv_quotes_search)
    RecyclerView rlvQuotesSearch;
    /**
     * This is the list the adapter shows. A first page clears and refills it in place, and later
     * pages are appended to it through the adapter.
     */
    private ArrayList<QuotesSearchBean.ResultBean> results = new ArrayList<>();
    private QuotesSearchAdapter adapter;
    /**
     * Next page to request. The first load asks for "1", so this starts at 2, advances only when a
     * later page's reply arrives, and resets when a new search starts and on a first-page reply. A
     * failed page keeps it, so the retry asks for that page again.
     */
    private int page = 2;
    /**
     * The subscription of the newest search, which the text watcher cancels before starting
     * another.
     */
    private Subscriber<QuotesSearchBean> searchRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hystock_comment_seek;
    }

    @Override
    protected void initViews() {
        presenter = new QuotesSearchPresenter2(this, context2);
        presenter.onStart2();
    }

    @Override
    public void dismissLoading() {
        etQuotesSearch.addTextChangedListener(searchTextWatcher);
        // Initial load: empty query, page "1", isFirst true, so the reply takes the first-page
        // branch of showResultList.
        searchRequest = presenter.searchQuotes("", "1", true);
        rlvQuotesSearch.setLayoutManager(new LinearLayoutManager(context2));
        adapter = new QuotesSearchAdapter(results, false);
        rlvQuotesSearch.setAdapter(adapter);
        // Load-more sends the trimmed text with the current page. For example, after the first
        // page and one later reply, page is 3 and "3" is requested.
        adapter.setOnLoadMoreListener(() -> {
            String str = etQuotesSearch.getText().toString().trim();
            searchRequest = presenter.searchQuotes(str, page + "", false);
        }, rlvQuotesSearch);
        // position indexes results directly, which holds because results is the adapter's own data
        // list, filled by setNewData and addData. Subscribers pick the bean up under code 1017.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter1, view, position) -> {
            QuotesSearchBean.ResultBean resultBean = results.get(position);
            RxBus.getInstance().postWithCode(1017, resultBean);
            finish();
        });

        // Clearing the text fires onTextChanged, which hides this button and starts a fresh
        // empty-query search.
        ivQuotesSearchDelete.setOnClickListener(v -> etQuotesSearch.setText(""));
        tvQuotesSearchCancel.setOnClickListener(v -> finish());
    }

    //搜索框监听
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is shown only while the box holds at least one character.
            if (TextUtils.isEmpty(s.toString())) {
                ivQuotesSearchDelete.setVisibility(View.GONE);
            } else {
                ivQuotesSearchDelete.setVisibility(View.VISIBLE);
            }
            // Every change starts a new first-page search with the untrimmed text and drops the
            // one before, so an earlier query's late reply does not replace this one's rows.
            if (searchRequest != null) {
                searchRequest.unsubscribe();
            }
            page = 2;
            searchRequest = presenter.searchQuotes(s.toString(), "1", true);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public void showResultList(QuotesSearchBean searchBean, boolean isFirst) {
        // A reply with a null result list is ignored entirely: page, the rows and the load-more
        // state all stay as they were.
        List<QuotesSearchBean.ResultBean> result = searchBean.getResult();
        if (result != null) {
            if (isFirst) {
                page = 2;
                results.clear();
                results.addAll(result);
                adapter.setNewData(results);
                // When the first page does not fill the list, load-more is turned off, so a short
                // list does not trigger a page-2 request.
                adapter.disableLoadMoreIfNotFullPage(rlvQuotesSearch);
            } else {
                // Every later-page reply advances page, even an empty one. An empty page calls
                // loadMoreEnd, which stops further load-more requests.
                page++;
                if (result.size() > 0) {
                    // The adapter holds results itself, so addData fills both.
                    adapter.addData((Collection) result);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }
    }

    @Override
    public void hideResultList() {
        // The failed state goes to the load-more footer only; rows already in results stay on
        // screen.
        adapter.loadMoreFail();
    }
}
