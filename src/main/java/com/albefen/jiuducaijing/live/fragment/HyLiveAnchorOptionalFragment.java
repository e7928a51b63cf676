/*
 * Lists an anchor's optional stocks, letting the user add a stock or open its detail page.
 * initViews builds the recycler with an adapter over optionalList, subscribes to event code 1016,
 * requests the list for anchorId, then binds click listeners. Every response or error replaces
 * optionalList's contents, refreshes the adapter and posts 1016 with false, while a true 1016
 * event triggers another request. A successful add marks that row's self-select flag and redraws
 * only that row.
 */
package com.albefen.jiuducaijing.live.fragment;

import rx.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import rx.Subscription;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.stock.HYIndividualShareDetailActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.bean.StockPageBean;
import com.albefen.jiuducaijing.view.QuotesOptionalView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.adapter.LiveAnchorOptionalAdapter;
import com.albefen.jiuducaijing.live.presenter.QuotesPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.PageNavigator2;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HyLiveAnchorOptionalFragment extends BaseMvpFragment implements QuotesOptionalView {
    @BindView(R.id.rlv_live_anchor)
    RecyclerView mRlvLiveAnchor;

    private LiveAnchorOptionalAdapter adapter;
    /**
     * Read from the "anchorId" argument; while null, requestOptionalList sends nothing.
     */
    private String anchorId;

    /**
     * The same instance backs the adapter; it is changed in place followed by notify calls rather
     * than replaced, so the adapter keeps seeing current data.
     */
    private ArrayList<QuotesOptionalBean.ResultBean> optionalList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createAnchorPresenter();
    }

    protected QuotesPresenter createAnchorPresenter() {
        return new QuotesPresenter(this, context);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_anchor_view;
    }


    @Override
    protected void handleArguments(Bundle args) {
        if (args != null) {
            anchorId = args.getString("anchorId", null);
        }
    }

    @Override
    protected void initViews() {
        // The adapter must exist before the first response arrives and before bindListeners uses
        // it.
        dismissLoading();

        // Only true triggers a reload; responses post false, so they do not start another request.
        Subscription subscription = RxBus.getInstance().toObservableWithCode(1016, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    public void onEvent(Boolean result) {
                        if(result) {
                            requestOptionalList();
                        }
                    }
                });
        addSubscription(subscription);
        requestOptionalList();
        bindListeners();

    }

    @Override
    public void dismissLoading() {
        setupRecycler();
    }

    private void requestOptionalList() {
        if(anchorId != null) {
            ((QuotesPresenter)presenter).loadQuotesOptional(anchorId);
        }
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener((baseAdapter, view1, position) -> {
            // Indexes optionalList by adapter position, which lines up because no header views are
            // added.
            QuotesOptionalBean.ResultBean item = optionalList.get(position);
            if (item != null) {
                switch (view1.getId()) {
                    case R.id.tv_quotes_search_add:
                        ((QuotesPresenter) presenter).loadQuoteDetail(item.getStockId(), position);
                        break;

                    default:
                        break;
                }
            }
        });

        adapter.setOnItemClickListener((baseAdapter, view1, position) -> {
            QuotesOptionalBean.ResultBean item = optionalList.get(position);
            // Opens the stock detail page with the item's id, symbol, code and market flag.
            new PageNavigator2().navigate(activity, HYIndividualShareDetailActivity.class,
                    new StockPageBean(item.getStockId(), item.getSymbol(), item.getStockCode(), item.getIsMarketStock()));
        });
    }

    private void setupRecycler() {
        mRlvLiveAnchor.setLayoutManager(new LinearLayoutManager(context));

        adapter = new LiveAnchorOptionalAdapter(optionalList);
        mRlvLiveAnchor.setAdapter(adapter);
        adapter.bindToRecyclerView(mRlvLiveAnchor);
        adapter.setEmptyView(R.layout.item_empty_view);
    }


    @Override
    public void onQuotesOptional(QuotesOptionalBean baseBean) {
        List<QuotesOptionalBean.ResultBean> result = baseBean.getResult();
        optionalList.clear();
        optionalList.addAll(result);
        adapter.notifyDataSetChanged();
        RxBus.getInstance().postWithCode(1016, false);
    }

    @Override
    public void onQuotesOptionalError(int errorCode, String msg) {
        // On error the list is emptied, so the empty view appears.
        optionalList.clear();
        adapter.notifyDataSetChanged();
        RxBus.getInstance().postWithCode(1016, false);
    }

    @Override
    public void onQuotesOptionalChanged(BaseInfo baseBean, int position) {
        ToastUtils.showToast("添加自选成功");
        // "1" is written into the row's own bean, and only that position is redrawn.
        optionalList.get(position).setIsSelfSelect("1");
        adapter.notifyItemChanged(position);
    }
}
