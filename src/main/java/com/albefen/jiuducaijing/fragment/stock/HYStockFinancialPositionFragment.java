/*
 * Shows up to three financial tables for one stock, each a title, a date and a list of rows.
 * handleArguments reads the stock id and code, initViews builds the three list adapters and asks
 * the presenter to load data, and the presenter's result comes back through showFinancialPosition,
 * which refills the shared item lists. The visibility and lifecycle callbacks send tracking events
 * and keep userVisible current, which refreshIfVisible checks before reloading.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.StockFinancialAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.StockFinancialPositionBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.StockFinancialPresenter;
import com.albefen.jiuducaijing.view.FinancialPositionView;
import com.albefen.jiuducaijing.widget.ExpandableStockWidget;

import java.util.ArrayList;
import java.util.List;

public class HYStockFinancialPositionFragment extends BaseMvpFragment implements FinancialPositionView , ExpandableStockWidget.ListLoadListener{


    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;
    @BindView(R.id.rlv_stock_fin_1)
    RecyclerView rlvStockFin1;
    @BindView(R.id.rlv_stock_fin_2)
    RecyclerView rlvStockFin2;
    @BindView(R.id.rlv_stock_fin_3)
    RecyclerView rlvStockFin3;

    private StockFinancialAdapter adapterFin1;
    private StockFinancialAdapter adapterFin2;
    private StockFinancialAdapter adapterFin3;
    /**
     * The adapters are built on these lists, and showFinancialPosition clears and refills them in
     * place before passing them back to setNewData.
     */
    private ArrayList<StockFinancialPositionBean.ResultBean.ListBean> items1 = new ArrayList<>();
    private ArrayList<StockFinancialPositionBean.ResultBean.ListBean> items2 = new ArrayList<>();
    private ArrayList<StockFinancialPositionBean.ResultBean.ListBean> items3 = new ArrayList<>();

    private String stockId;

    private String stockCode;
    private boolean userVisible;

    /**
     * hiddenOnce and resumedOnce make the first hide and the first resume skip their tracking
     * event; requestSent records that handleArguments has already sent one.
     */
    private Boolean hiddenOnce = false;
    private Boolean resumedOnce = false;
    private Boolean requestSent = false;

    @Override
    protected BasePresenter createPresenter() {
        return createFinancialPresenter();
    }


    /**
     * Subclasses may override this, but requestData casts the presenter to
     * StockFinancialPresenter, so any override must still return one.
     */
    protected StockFinancialPresenter createFinancialPresenter() {
        return new StockFinancialPresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_financial_position;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        stockId = arguments.getString("stock_id");
        stockCode = arguments.getString("stock_code");
        //埋点逻辑
        if(!requestSent){
            HYStockFinancialPositionFragment.this.requestSent = true;
            BuriedPointTracker.sendBuriedPoint(1, 12, 7, stockCode, "1", stockId);
        }
    }

    @Override
    protected void initViews() {
        // The adapters must exist before showFinancialPosition calls setNewData on them, so they
        // are set up before the load is requested.
        dismissLoading();
        requestData();

    }

    @Override
    public void dismissLoading() {
        // Turning off nested scrolling leaves scrolling to the enclosing NestedScrollView, which
        // getScrollableView exposes.
        rlvStockFin1.setNestedScrollingEnabled(false);
        rlvStockFin2.setNestedScrollingEnabled(false);
        rlvStockFin3.setNestedScrollingEnabled(false);

        setupAdapters();
    }

    private void setupAdapters() {//初始化适配器
        rlvStockFin1.setLayoutManager(new LinearLayoutManager(context));
        adapterFin1 = new StockFinancialAdapter(items1);
        rlvStockFin1.setAdapter(adapterFin1);
        rlvStockFin2.setLayoutManager(new LinearLayoutManager(context));
        adapterFin2 = new StockFinancialAdapter(items2);
        rlvStockFin2.setAdapter(adapterFin2);
        rlvStockFin3.setLayoutManager(new LinearLayoutManager(context));
        adapterFin3 = new StockFinancialAdapter(items3);
        rlvStockFin3.setAdapter(adapterFin3);
    }

    /**
     * The cast relies on createPresenter having returned the StockFinancialPresenter from
     * createFinancialPresenter.
     */
    private void requestData() {
        ((StockFinancialPresenter) presenter).loadFinancialPosition(stockId);
    }


    @Override
    public View getScrollableView() {
        return nestedScrollView;
    }

    @Override
    public void refreshIfVisible() {
        // A reload happens only while the last setUserVisibleHint call marked the page visible.
        if (userVisible){
            requestData();
        }
    }

    @Override
    public void showFinancialPosition(StockFinancialPositionBean bean) {

        List<StockFinancialPositionBean.ResultBean> result = bean.getResult();
        // Tables fill in order, one per result entry. With two entries, tables 1 and 2 are
        // replaced and table 3 keeps its earlier contents; with a null or empty result nothing
        // changes.
        if(result!=null && result.size()>0){
            items1.clear();
            StockFinancialPositionBean.ResultBean bean1 = result.get(0);
            items1.addAll(bean1.getList());
            tvTitle1.setText(bean1.getTable()+"");
            tvTime1.setText(bean1.getDate()+"");
            adapterFin1.setNewData(items1);

            if(result.size()>1){
                items2.clear();
                StockFinancialPositionBean.ResultBean bean2 = result.get(1);
                items2.addAll(bean2.getList());
                tvTitle2.setText(bean2.getTable()+"");
                tvTime2.setText(bean2.getDate()+"");
                adapterFin2.setNewData(items2);

                if(result.size()>2){
                    items3.clear();
                    StockFinancialPositionBean.ResultBean bean3 = result.get(2);
                    items3.addAll(bean3.getList());
                    tvTitle3.setText(bean3.getTable()+"");
                    tvTime3.setText(bean3.getDate()+"");
                    adapterFin3.setNewData(items3);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super rather than taken from the argument, so the base
        // class's stored value decides.
        if(this.getUserVisibleHint()){
            this.userVisible = true;
            // Before handleArguments has set requestSent, becoming visible sends nothing.
            if(requestSent){
                BuriedPointTracker.sendBuriedPoint(1, 12, 7, stockCode, "1", stockId);
            }
        }else {
            this.userVisible = false;
            // The first hide is skipped and each later hide sends the event with 2 as its first
            // argument.
            if(!hiddenOnce){
                hiddenOnce = true;
            }else {
                BuriedPointTracker.sendBuriedPoint(2, 12, 7, stockCode, "1", stockId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume is skipped; each later resume resends the event that
        // handleArguments sent.
        if(!resumedOnce){
            resumedOnce = true;
        }else {
            BuriedPointTracker.sendBuriedPoint(1, 12, 7, stockCode, "1", stockId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike hiding, every pause sends the closing event, including the first.
        BuriedPointTracker.sendBuriedPoint(2, 12, 7, stockCode, "1", stockId);
    }
}
