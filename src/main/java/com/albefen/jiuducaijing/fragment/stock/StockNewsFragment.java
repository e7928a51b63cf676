/*
 * Shows a paged list of news for the stock given by the "stock_id" argument, loaded through
 * StockNewsPresenter. A tapped item opens either as a PDF announcement or as an H5 article page.
 * loadData uses the stockId that handleArguments read.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.activity.HYPdfActivity;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.RelatedNewsAdapter;
import com.albefen.jiuducaijing.base.BaseListFragment;
import com.albefen.jiuducaijing.bean.StockNewsBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.StockNewsPresenter;
import com.albefen.jiuducaijing.utils.ActivityStack;

public class StockNewsFragment extends BaseListFragment {
    private String stockId;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        stockId = arguments.getString("stock_id");
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // Asks ActivityStack to finish HYViewWebActivity before the next page is started.
        ActivityStack.finishActivity(HYViewWebActivity.class);
        Intent intent = new Intent(activity, HYViewWebActivity.class);
        Bundle bundle = new Bundle();

        StockNewsBean.News news = (StockNewsBean.News) getItem(position);
        // Items whose newsource is "1" are redirected to HYPdfActivity, with the raw URL passed as
        // "pdfUrl". All other items stay on HYViewWebActivity, get the user token appended and
        // allow sharing.
        if ("1".equals(news.getNewsource())) {
            intent.setClass(activity, HYPdfActivity.class);
            bundle.putString("title", "公告");
            bundle.putString("pdfUrl", news.getNews_h5());
        } else {
            bundle.putString("title", "资讯详情");
            // This branch reads the token without a check, so it needs UserInfo.getPerson() to be
            // non-null.
            bundle.putString("url", news.getNews_h5() + "&accesstoken=" + UserInfo.getPerson().getToken());
            bundle.putBoolean("isShare", true);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The page index is sent as a string, so pageIndex 2 becomes "2".
     */
    @Override
    protected void loadData() {
        ((StockNewsPresenter) presenter).loadStockNews(stockId, "" + pageIndex);
    }



    protected RelatedNewsAdapter newAdapter() {
        return new RelatedNewsAdapter();
    }

    protected StockNewsPresenter buildPresenter() {
        return new StockNewsPresenter(this, context);
    }

    @Override
    public void refreshIfVisible() {
        onRetry();
    }
}
